package com.tellavik;

/**
 * For every resource with speech enabled there is an argument called
 * JCTArg which holds the arguments of the resource.  Important arguments
 * are the resource ID, the collection index and the option.
 */
public class JCTArg {

    private int m_controlStyle;
    private  int m_eChantSpeechResource;
    private  int m_eChantResourceFunction;
    private  JChantControl m_oJChantControl;
    private int  m_option;
    private int m_scrollMessage;
    private int m_menuIndex;
    private int m_nCollectionIndex;
    private int m_vKey;
    private int m_aVKey;
    private int m_x;
    private int m_y;
    private  String m_sDescriptor;
    private String m_sCollectionName;
    private int m_nNextResourceID;
    private int m_nResourceID;
    private int m_nVocabID;
    private int m_eCSRVocabType;

    /**
     * Creates an argument for a resource; all other values start at zero.
     */
    public  JCTArg(int eChantSpeechResource, String sDescriptor,
                   int eChantResourceFunction, int nNextResourceID) {
        // Only these four values come from the caller; the rest are reset so that a reused field
        // layout never carries earlier state.
        m_eChantSpeechResource = eChantSpeechResource;
        m_sDescriptor = sDescriptor;
        m_eChantResourceFunction = eChantResourceFunction;
        m_nNextResourceID = nNextResourceID;
        m_controlStyle = 0;
        // A null control means no native component has been attached yet; getChantControl returns
        // null until setChantControl is called.
        m_oJChantControl = null;
        m_option = 0;
        m_scrollMessage = 0;
        m_menuIndex = 0;
        m_nCollectionIndex = 0;
        m_vKey = 0;
        m_aVKey = 0;
        m_x = 0;
        m_y = 0;
        m_nResourceID = 0;
        m_nVocabID = 0;
        m_eCSRVocabType = 0;
    }

    /**
     * The no-argument constructor leaves every int field at zero and the descriptor, collection
     * name and control at null, so callers must set what they read.
     */
    public JCTArg() {
    }

    /**
     * Get the ChantResourceFunction of the object.  This corresponds
     * to the menu item or action performed on a resource.
     *
     * @return Integer representing definitions found in JChantResourceFunction.
     */
    public int getChantResourceFunction() {
        return m_eChantResourceFunction;
    }

    /**
     * Get the ChantSpeechResource of the object.
     *
     * @return Integer representing definitions found in JChantSpeechResource.
     */
    public int getChantSpeechResource() {
        return m_eChantSpeechResource;
    }

    /**
     * Get the collection index of the object.
     */
    public int getCollectionIndex() {
        return m_nCollectionIndex;
    }

    /**
     * Get the name of the collection that this object belongs to.
     */
    public String getCollectionName() {
        // Never set by either constructor, so this is null until setCollectionName is called.
        return m_sCollectionName;
    }

    /**
     * Get the control style of the object.
     */
    public int getControlStyle() {
        return m_controlStyle;
    }

    /**
     * Get a description of the object.
     */
    public String getDescriptor() {
        return m_sDescriptor;
    }

    /**
     * This returns an instance of the JChantControl associated with
     * the command table entry.
     */
    public JChantControl getChantControl() {
        return m_oJChantControl;
    }

    /**
     * Get the menu index of the object.  The number represents the index
     * of the menu that this object is located in.
     */
    public int getMenuIndex() {
        return m_menuIndex;
    }

    /**
     * Get the next resource ID of the JCTArg structure.
     */
    public int getNextResourceID() {
        return m_nNextResourceID;
    }

    /**
     * Get the option of the object.
     */
    public int getOption() {
        return m_option;
    }

    /**
     * Stays zero from both constructors until setResourceID is called, so zero means no resource
     * ID has been assigned.
     */
    public int getResourceID() {
        return m_nResourceID;
    }

    /**
     * Get the vocabulary ID for the object.
     */
    public int getVocabID() {
        return m_nVocabID;
    }

    /**
     * Get the vocabulary type for the object.
     */
    public int getVocabType() {
        return m_eCSRVocabType;
    }

    /**
     * Get the scroll message.
     */
    public int getScrollMessage() {
        return m_scrollMessage;
    }

    /**
     * Get the virtual key code.
     */
    public int getVKey() {
        return m_vKey;
    }

    /**
     * Get the function key code.
     */
    public int getAVKey() {
        return m_aVKey;
    }

    /**
     * Get the x coordinate of a click
     */
    public int getx() {
        // The click coordinates start at zero, which cannot be told apart from a real click at the
        // origin.
        return m_x;
    }

    /**
     * Get the y coordinate of a click
     */
    public int gety() {
        return m_y;
    }

    /**
     * Set the JChantControl associated with the JCTArg.
     */
    public void setChantControl(JChantControl oJChantControl) {
        m_oJChantControl = oJChantControl;
    }

    /**
     * Set the control style of the object.
     */
    public void setControlStyle(int controlStyle) {
        m_controlStyle = controlStyle;
    }

    /**
     * Set the Collection index for the object.
     */
    public void setCollectionIndex(int nCollectionIndex) {
        m_nCollectionIndex = nCollectionIndex;
    }

    /**
     * Set the name of the collection.
     */
    public void setCollectionName(String sCollectionName) {
        m_sCollectionName = sCollectionName;
    }

    /**
     * Set the index of the menu in the application from which this
     * resource will be activated.
     */
    public void setMenuIndex(int menuIndex) {
        m_menuIndex = menuIndex;
    }

    /**
     * Set the next resource ID for the object.
     */
    public void setNextResourceID(int nNextResourceID) {
        // Overwrites the value given to the four-argument constructor.
        m_nNextResourceID = nNextResourceID;
    }

    /**
     * Set the resource ID for the object.
     */
    public void setResourceID(int nResourceID) {
        m_nResourceID = nResourceID;
    }

    /**
     * Set the vocabulary ID for the object.
     */
    public void setVocabID(int nVocabID) {
        m_nVocabID = nVocabID;
    }

    /**
     * Set the vocab type for the object.
     */
    public void setVocabType(int eCSRVocabType) {
        m_eCSRVocabType = eCSRVocabType;
    }

    /**
     * Set the option for the object.
     */
    public void setOption(int  option) {
        m_option = option;
    }

    /**
     * Set the scroll message for the object.
     */
    public void setScrollMessage(int scrollMessage) {
        m_scrollMessage = scrollMessage;
    }

    /**
     * Set the function key for a command
     */
    public void setAVKey(int aVKey) {
        m_aVKey = aVKey;
    }

    /**
     * Set the virtual key for a command
     */
    public void setVKey(int vKey) {
        m_vKey = vKey;
    }
    /**
     * Set the x coordinate for a click
     */
    public void setx(int x) {
        m_x = x;
    }
    /**
     * Set the y coordinate for a click
     */
    public void sety(int y) {
        m_y = y;
    }
}
