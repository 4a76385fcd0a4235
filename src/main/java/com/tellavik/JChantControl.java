package com.tellavik;

import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuItem;

import javax.swing.JComboBox;

/**
 * This class contains the native Java components associated
 * with actions.  This may be used to get information about
 * the resource and to perform operations on it.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class JChantControl {

    // Each kind is a distinct power of two, so kinds can be tested as bit flags even though each
    // field holds only one at a time.
    public static final int UnknownControl = 0;
    public static final int ButtonControl = 1;
    public static final int CheckboxControl = 2;
    public static final int ChoiceControl = 4;
    public static final int FrameComponent = 8;
    public static final int ListControl = 0x10;
    public static final int MenuControl = 0x20;
    public static final int MenuItemControl = 0x40;
    public static final int ScrollPaneControl = 0x80;
    public static final int TextAreaControl = 0x100;
    public static final int TextFieldControl = 0x200;
    public static final int TextComponentControl = 0x400;
    public static final int JButtonControl = 0x800;
    public static final int JComboBoxControl = 0x1000;
    public static final int JEditorPaneControl = 0x2000;
    public static final int JFrameComponent = 0x4000;
    public static final int JListControl = 0x8000;
    public static final int JMenuControl = 0x10000;
    public static final int JMenuItemControl = 0x20000;
    public static final int JScrollPaneControl = 0x40000;
    public static final int JTextAreaControl = 0x80000;
    public static final int JTextFieldControl = 0x100000;
    public static final int JToggleButtonControl = 0x200000;
    public static final int AbstractButtonControl = 0x400000;
    public static final int JTextComponentControl = 0x800000;

    // Decided once at class load, so an application without Swing still builds controls from AWT
    // components alone.
    public static boolean swingLoaded = false; // determine if JFC/Swing is in the application

    static {
        try {
            Class.forName("javax.swing.JButton");
            swingLoaded = true;
        } catch (ClassNotFoundException e) {
            swingLoaded = false;
        }
    }

    private Object m_component;
    private Object m_componentOwner;
    private int m_javaClass;
    private int  m_javaSuperClass;
    private int  m_javaParentClass;
    private boolean m_dropdownPending;

    static Class awtButtonClass;
    static Class awtCheckboxClass;
    static Class awtChoiceClass;
    static Class awtFrameClass;
    static Class awtListClass;
    static Class awtMenuItemClass;
    static Class awtMenuClass;
    static Class awtScrollPaneClass;
    static Class awtTextAreaClass;
    static Class awtTextFieldClass;
    static Class awtTextComponentClass;

    static Class swingJButtonClass;          // JFC/Swing Java classes used for comparison
    static Class swingJComboBoxClass;
    static Class swingJEditorPaneClass;
    static Class swingJFrameClass;
    static Class swingJListClass;
    static Class swingJMenuItemClass;
    static Class swingJMenuClass;
    static Class jChantControlClass;
    static Class swingJScrollPaneClass;
    static Class swingJTextAreaClass;
    static Class swingJTextFieldClass;
    static Class swingJToggleButtonClass;
    static Class swingAbstractButtonClass;
    static Class swingJTextComponentClass;

    public JChantControl() {
    }

    /**
     * Wraps an AWT or Swing component and records its Java class type.
     */
    public JChantControl(Object component, Object componentOwner) {

        // initialize the JChantControl fields

        m_component = component;
        // All kinds start at UnknownControl; a component matching no test below keeps zero.
        m_javaClass = 0;
        m_javaSuperClass = 0;
        m_javaParentClass = 0;
        m_dropdownPending = false;

        // use the Object parameter to determine its Java object class

        if ((awtButtonClass == null ? awtButtonClass = classForName("java.awt.Button") : awtButtonClass).isInstance(component)) {
            m_javaClass = ButtonControl;
        }
        if ((awtCheckboxClass == null ? awtCheckboxClass = classForName("java.awt.Checkbox") : awtCheckboxClass).isInstance(component)) {
            m_javaClass = CheckboxControl;
        }
        if ((awtChoiceClass == null ? awtChoiceClass = classForName("java.awt.Choice") : awtChoiceClass).isInstance(component)) {
            m_javaClass = ChoiceControl;
        }
        if ((awtFrameClass == null ? awtFrameClass = classForName("java.awt.Frame") : awtFrameClass).isInstance(component)) {
            m_javaClass = FrameComponent;
        }
        if ((awtListClass == null ? awtListClass = classForName("java.awt.List") : awtListClass).isInstance(component)) {
            m_javaClass = ListControl;
        }
        if ((awtMenuItemClass == null ? awtMenuItemClass = classForName("java.awt.MenuItem") : awtMenuItemClass).isInstance(component)) {
            m_javaClass = MenuItemControl;
        }
        if ((awtMenuClass == null ? awtMenuClass = classForName("java.awt.Menu") : awtMenuClass).isInstance(component)) {
            m_javaClass = MenuControl;
        }
        if ((awtScrollPaneClass == null ? awtScrollPaneClass = classForName("java.awt.ScrollPane") : awtScrollPaneClass).isInstance(component)) {
            m_javaClass = ScrollPaneControl;
        }
        if ((awtTextAreaClass == null ? awtTextAreaClass = classForName("java.awt.TextArea") : awtTextAreaClass).isInstance(component)) {
            m_javaClass = TextAreaControl;
        }
        if ((awtTextFieldClass == null ? awtTextFieldClass = classForName("java.awt.TextField") : awtTextFieldClass).isInstance(component)) {
            m_javaClass = TextFieldControl;
        }

        // The super class is kept apart from m_javaClass, so a TextArea gets TextAreaControl as
        // its class and TextComponentControl as its super class.
        if ((awtTextComponentClass == null ? awtTextComponentClass = classForName("java.awt.TextComponent") : awtTextComponentClass).isInstance(component)) {
            m_javaSuperClass = TextComponentControl;
        }

        // The Swing tests come after the AWT ones and can override them, and are skipped entirely
        // when Swing is absent so no Swing class is touched.
        if (swingLoaded) {
            if ((swingJButtonClass == null ? swingJButtonClass = classForName("javax.swing.JButton") : swingJButtonClass).isInstance(component)) {
                m_javaClass = JButtonControl;
            }
            if ((swingJComboBoxClass == null ? swingJComboBoxClass = classForName("javax.swing.JComboBox") : swingJComboBoxClass).isInstance(component)) {
                m_javaClass = JComboBoxControl;
            }
            if ((swingJEditorPaneClass == null ? swingJEditorPaneClass = classForName("javax.swing.JEditorPane") : swingJEditorPaneClass).isInstance(component)) {
                m_javaClass = JEditorPaneControl;
            }
            if ((swingJFrameClass == null ? swingJFrameClass = classForName("javax.swing.JFrame") : swingJFrameClass).isInstance(component)) {
                m_javaClass = JFrameComponent;
            }
            if ((swingJListClass == null ? swingJListClass = classForName("javax.swing.JList") : swingJListClass).isInstance(component)) {
                m_javaClass = JListControl;
            }
            if ((swingJMenuItemClass == null ? swingJMenuItemClass = classForName("javax.swing.JMenuItem") : swingJMenuItemClass).isInstance(component)) {
                m_javaClass = JMenuItemControl;
            }
            if ((swingJMenuClass == null ? swingJMenuClass = classForName("javax.swing.JMenu") : swingJMenuClass).isInstance(component)) {
                m_javaClass = JMenuControl;
                // The parent kind is set only for a JMenu whose owner wraps another JMenu, marking
                // a submenu; any other owner leaves it zero.
                if ((jChantControlClass == null ? jChantControlClass = classForName("com.tellavik.JChantControl") : jChantControlClass).isInstance(componentOwner) &&
                        (swingJMenuClass == null ? swingJMenuClass = classForName("javax.swing.JMenu") : swingJMenuClass).isInstance(((JChantControl) componentOwner).getComponent())) {
                    m_javaParentClass = JMenuControl;
                }
            }

            if ((swingJScrollPaneClass == null ? swingJScrollPaneClass = classForName("javax.swing.JScrollPane") : swingJScrollPaneClass).isInstance(component)) {
                m_javaClass = JScrollPaneControl;
            }
            if ((swingJTextAreaClass == null ? swingJTextAreaClass = classForName("javax.swing.JTextArea") : swingJTextAreaClass).isInstance(component)) {
                m_javaClass = JTextAreaControl;
            }
            if ((swingJTextFieldClass == null ? swingJTextFieldClass = classForName("javax.swing.JTextField") : swingJTextFieldClass).isInstance(component)) {
                m_javaClass = JTextFieldControl;
            }
            if ((swingJToggleButtonClass == null ? swingJToggleButtonClass = classForName("javax.swing.JToggleButton") : swingJToggleButtonClass).isInstance(component)) {
                m_javaClass = JToggleButtonControl;
            }

            if ((swingAbstractButtonClass == null ? swingAbstractButtonClass = classForName("javax.swing.AbstractButton") : swingAbstractButtonClass).isInstance(component)) {
                m_javaSuperClass = AbstractButtonControl;
            }
            if ((swingJTextComponentClass == null ? swingJTextComponentClass = classForName("javax.swing.text.JTextComponent") : swingJTextComponentClass).isInstance(component)) {
                // JTextComponent is tested last, so for Swing text components it replaces any
                // super class set earlier.
                m_javaSuperClass = JTextComponentControl;
            }
        }
        m_componentOwner = componentOwner;
    }

    /**
     * Get a handle to an AWT or Swing component.
     */
    public Component getComponent() {
        // Throws ClassCastException if the wrapped object is not a Component, as with an AWT
        // MenuItem; use getMenuItem or getMenu for those.
        return (Component) m_component;
    }

    /**
     * In the event of a component created with JFC/Swing, a focus component may need to be found
     * to operate on the component.
     */
    public Component getFocusComponent() {
        // Only a combo box is checked; it returns null when it cannot take focus, so callers must
        // handle null here.
        if (m_javaClass == JChantControl.JComboBoxControl) {
            // isFocusable is used from Java 1.4 on, and the older isFocusTraversable before that.
            if (JChantThread.JavaVersion.compareTo(JChantThread.JavaVersion14) >= 0) {
                if (((JComboBox) m_component).isFocusable()) {
                    return (Component) m_component;
                }
            } else {
                if (((JComboBox) m_component).isFocusTraversable()) {
                    return (Component) m_component;
                }
            }
            return null;
        } else {
            return (Component) m_component;
        }
    }

    /**
     * Get the owner of the component.
     */
    public Object getComponentOwner() {
        return m_componentOwner;
    }

    /**
     * Get the status of a dropdown.
     */
    public boolean getDropdownPending() {
        return m_dropdownPending;
    }

    public MenuItem getMenuItem() {
        return (MenuItem) m_component;
    }

    public Menu getMenu() {
        return (Menu) m_component;
    }

    public int getJavaClass() {
        return m_javaClass;
    }

    /**
     * Get the Java parent class of the resource.
     */
    public int getJavaParentClass() {
        return m_javaParentClass;
    }

    /**
     * Get the Java super class of the resource.
     */
    public int getJavaSuperClass() {
        return m_javaSuperClass;
    }

    /**
     * Set to true if a dropdown in a combo box is about to appear.
     */
    public void setDropdownPending(boolean dropdownPending) {
        m_dropdownPending = dropdownPending;
    }

    // A missing class is turned into NoClassDefFoundError, an Error, so the constructor's lookups
    // need no checked exception handling.
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
