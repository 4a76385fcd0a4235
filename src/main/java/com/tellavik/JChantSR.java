package com.tellavik;

import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

public class JChantSR {
    
    // Thread that forwards the calls to the native side
    private JChantThread oJChantThread;
    /**
     * Each operation stores its last result code here and getLastError returns it. Operations that
     * succeed through the posted path do not reset it here.
     */
    private int chantResult;

    //Workers for firing callback events   
    Object callbackParm1;
    Object callbackParm2;
    JChantSREvents jCallback;
    
    JCommandTable jCommandTable;
    
    //Workers for returning values from methods to MAIN
    public int inboundint1;
    public long inboundlong1;
    public boolean inboundboolean1;
    public byte[] inboundbytearray1;
    public String inboundstring1;

    public JChantSR(){
        super();
        Init(false);
    }

/**
	 * Constructor for the JChantSR object that also creates the command table
	 */
    public JChantSR(boolean serverVersion) {
		super();
		Init(serverVersion);
        // Only this constructor creates the command table. With the no-argument constructor, the
        // table-based branches are skipped and those kinds go to the native side.
        jCommandTable = new JCommandTable(this);
	}

    /**
	 * Delete the JChantSR object and associated resources
	 */
    public void finalize(){    
        //Post message to delete the object
        oJChantThread.postJChantThread(JChantThread.ChantSRDelete, this);
        
        //Unregister the object
        oJChantThread.unregister(this);
        
        //Release the thread
        oJChantThread.postJChantThread();
        // The thread reference is cleared last. Any method called on this object afterwards takes
        // the null branch and only sets the error code.
        oJChantThread = null;
    }

    /**
     * Both constructors run this. When JChantThread.Init leaves no shared thread, oJChantThread
     * stays null, and every operation then only sets chantResult to the same error code.
     */
    private void Init(boolean serverVersion) {
        // Callback events init
        this.jCallback = null;
        
        JChantThread.Init(serverVersion);
        oJChantThread = JChantThread.oJChantThread;
        if (oJChantThread != null)
            oJChantThread.register(this);
    }
    

    /**
	 *  Adds a resource
	 */
     public void addResource(int kind, int parent, String character){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(kind),
            new Integer(parent),
            character};
		oJChantThread.postJChantThread(JChantThread.ChantSRAddResource, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Answers a call in an Interactive Voice Response (IVR) application.
	 */
     public void answerCall(int callID){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(callID) };
		oJChantThread.postJChantThread(JChantThread.ChantSRAnswerCall, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Corrects the text for the recognition session that is specified by the 
		parameter.
	 */
     public void correctWords(int sessionID, int wordIndex, String correctedText, int phraseIndex){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(sessionID),	// 1
			new Integer(wordIndex),//2
            correctedText, //3
            new Integer(phraseIndex) }; //4 
		oJChantThread.postJChantThread(JChantThread.ChantSRCorrectWords, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Creates a new JChantGrammarElement object based on the specified input.
	 */
    public JChantGrammarElement createGrammarElement(int gramType, String attrValue){
       
        return new JChantGrammarElement(this, gramType, attrValue);
     }

 /*
  * Defines a resource. Controls, commands, menus and windows are kept in the
  * command table; every other kind is passed on to the native side.
  */
    public int defineResource(int isdkResource, String character){
        return defineResource(isdkResource, character, 0, null, null, 0, 0);
    }

    public int defineResource(int isdkResource, String character, int parent, Object control, Object tag, int indexInt, int aFlags){
	this.inboundint1 = 0; // reset this here each time
	int mainCommand = 0;
        if (oJChantThread != null) {

            // Kinds 5, 32, 6, 17, 33 and 46 are handled by jCommandTable when it exists and return
            // before anything is posted. Every other kind, and these kinds when no table exists,
            // falls through to the native post below.
            switch(isdkResource) {
                case 5:
                case 32:
				if (jCommandTable != null) {
					// Control and tag must be AWT Components or null; anything else throws
					// ClassCastException.
					int h = jCommandTable.addListControl(character,parent,(Component)control,(Component)tag, indexInt, aFlags);
					chantResult = 0;
					return h; }
               break;

                case 6:
				if (jCommandTable != null) {
				JCTArg jArg = jCommandTable.addCommand(6,character,parent,aFlags);
					if (jArg != null)
						{
						// The resource ID from the table is what this call returns for commands.
						mainCommand = jArg.getResourceID();
					//create a JChantControl object from control and tag that's passed in 
                       if (control != null && tag != null)
                        {
						// A JChantControl is attached only when both control and tag are given.
						JChantControl jChantControl = new JChantControl(control, tag);
						jArg.setChantControl(jChantControl);
                       }
                            // In this switch, parent picks how indexInt is stored on the command.
                            // For parents 5 to 8 it is the virtual key, and the second key code is
                            // fixed per parent (0, 18, 17, 16).
                            switch (parent) {
                            case 5:
                                jArg.setVKey(indexInt);
                            	jArg.setAVKey(0);
                                break;

                            case 6:
                                jArg.setVKey(indexInt);
                            	jArg.setAVKey(18);
                                break;

                            case 7:
                                jArg.setVKey(indexInt);
                            	jArg.setAVKey(17);
                                break;

                            case 8:
                                jArg.setVKey(indexInt);
                            	jArg.setAVKey(16);
                                break;

                            case 9:
                            case 10:
                            case 11:
                            	jArg.setOption(indexInt);
                                // For parents 9 to 11, control must be an Integer or this cast
                                // throws ClassCastException. The same value is used for both x and
                                // y.
                                jArg.setx((Integer)control);
                            	jArg.sety((Integer)control);
                                break;

                            case 14:
                            case 15:
                                jArg.setScrollMessage(indexInt);
                                break;

                            case 20:
                                // A vocabulary is bound only when indexInt is positive; 0 or a
                                // negative value leaves the command without a vocabulary.
                                if (indexInt > 0) {
                                    jArg.setVocabID(indexInt);
                                    inboundint1 = 0;
                                    Object[] parms1 = new Object[] {
                                    new Integer(indexInt) };
                                    // The vocabulary type is read back through inboundint1 right
                                    // after this post. inboundint1 is zeroed just before, so a
                                    // post that sets nothing stores 0 as the type.
                                    oJChantThread.postJChantThread(JChantThread.ChantSRGetVocabType, this, parms1);
                                    jArg.setVocabType(this.inboundint1);
                                }
                                break;

                            default:
                                break;
                            }
			// A null character throws here. An empty name is kept in the table but is not added to
			// the vocabulary.
			if (character.length() > 0) 
				jCommandTable.addCommandToVocab(character);
			chantResult = 0; 
			return mainCommand; }
		        	// Reached only when addCommand returns null. The method returns 0 and leaves
		        	// the error code in chantResult.
		        	chantResult = -2147024882;
					return 0;
                }
               break;

                case 17:
				if (jCommandTable != null) {
					int h = jCommandTable.addEditControl(character,parent,(Component)control,(Component)tag, indexInt, aFlags);
					chantResult = 0;
					return h; }
                break;

                case 33:
				if (jCommandTable != null) {
					String resourceName;
					if (character.length() == 0)
						resourceName = "CSRMenu" + control.toString();
					else
						resourceName = character;
					int h = jCommandTable.addMenu(resourceName, parent, control, (Component)tag, aFlags);
					chantResult = 0;
					return h; }
                break;

                case 46:
				if (jCommandTable != null) {
					String resourceName;
					if (character.length() == 0)
						resourceName = toString();
					else
						resourceName = character;
					int h = jCommandTable.parseWindow(resourceName, parent, (Component)tag, indexInt);
					chantResult = 0;
					return h; }
                break;

                default:
                break;
            	}
     
			Object[] parms = new Object[] {
			new Integer(isdkResource),	// 1
			character,//2
			new Integer(parent), //3
			new Integer(indexInt),//4
			new Integer(aFlags) }; //5 
			oJChantThread.postJChantThread(JChantThread.ChantSRDefineResource, this, parms);
        }
        else
	        chantResult = -2147467262;
	
		return this.inboundint1;
    }

/**
     * Disables a TellaVik resource
     *
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
     */
     public void disableResource(int rKind, int resourceID){
        if (oJChantThread != null) {
				switch(rKind) {
                case 5:
                case 17:
                case 32:
                if (jCommandTable != null) {
                	chantResult = jCommandTable.disableControl(resourceID);
                	return;
                }
                break;

                case 6:
					if (jCommandTable != null) {
					chantResult = jCommandTable.disableCommand(resourceID);
                      return; }
            	   break;

               case 33:
               case 46:
               if (jCommandTable != null) {
					chantResult = jCommandTable.disableChildCommands(resourceID);
					JCTArg jArg = jCommandTable.getCommandByResourceID(resourceID);
					if (jArg != null && jArg.getVocabID() > 0)
					{
						// Mirrors enableResource: the linked vocabulary is disabled through the
						// native path using kind 7.
						disableResource(7, jArg.getVocabID());
					}
                 return; 
                }
                break;

               default:
                break;
            }
    
	Object[] parms = new Object[] {
		new Integer(rKind),	// 1
		new Integer(resourceID) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSRDisableResource, this, parms);
        }
		else {
	        chantResult = -2147467262;
		}
     }

/**
	 * Disables a rule (grammar) for a recognition session
	 */
     public void disableRule(String ruleName, int sessionID){
        if (oJChantThread != null) {
			Object[] parms = new Object[] {
			ruleName,//1
			new Integer(sessionID) };	// 2
		oJChantThread.postJChantThread(JChantThread.ChantSRDisableRule, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Disconnects a call from an Interactive Voice Response (IVR) application
	 */
     public void disconnectCall(int callID){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(callID) };
		oJChantThread.postJChantThread(JChantThread.ChantSRDisconnectCall, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
     * Enables a TellaVik resource
     *
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
     */
     public void enableResource(int rKind, int resourceID){
        if (oJChantThread != null) {
			
			switch(rKind) {
                case 5:
                case 17:
                case 32:
                	if (jCommandTable != null) {
                	chantResult = jCommandTable.enableControl(resourceID);
                	return;
                 } // do not break

               case 33:
               case 46:
               // Kinds 5, 17 and 32 return inside the block above. When jCommandTable is null they
               // fall into this case, whose check also fails, so all of them end up at the native
               // post.
               if (jCommandTable != null) {
					chantResult = jCommandTable.enableChildCommands(resourceID);
					JCTArg jArg = jCommandTable.getCommandByResourceID(resourceID);
					if (jArg != null && jArg.getVocabID() > 0)
					{
						// A menu or window with a vocabulary (ID > 0) also enables that vocabulary
						// by calling itself with kind 7. Kind 7 is not a table kind, so that call
						// always goes to the native post.
						enableResource(7, jArg.getVocabID());
					}

               return; 
                }
                break;

                case 6:
				if (jCommandTable != null) {
					chantResult = jCommandTable.enableCommand(resourceID);
                    return; }
            	   break;

               default:
                break;
     }
	Object[] parms = new Object[] {
		new Integer(rKind),	// 1
		new Integer(resourceID) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSREnableResource, this, parms);
        }
		else {
	        chantResult = -2147467262;
		}
     }

/**
	 * Enables one TellaVik resource exclusively
     *
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
     */
     public void enableResourceExclusive(int resourceType, int resourceID){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Integer(resourceType),	// 1
		new Integer(resourceID) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSREnableResourceExclusive, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Enables a rule for a recognition session specified by the parameter 
	 */
     public void enableRule(String ruleName, int sessionID){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			ruleName,//1
			new Integer(sessionID) };	// 2
		oJChantThread.postJChantThread(JChantThread.ChantSREnableRule, this, parms);
        }
    	else
	        chantResult = -2147467262;
     }

/**
	 * Exports the resource to a file.
	 */
     public void exportResource(int resourceType, String resourceProgID, String fileName, String fileType, int index ){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
				new Integer(resourceType),	// 1
			resourceProgID,//2
			fileName,//3
            fileType, //4 
			new Integer(index) }; //5
		oJChantThread.postJChantThread(JChantThread.ChantSRExportResource, this, parms);

        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Returns the phonemes from a text string of words
	 */
     public String generatePhonemes(String words, int index, int language){
        inboundstring1 = ""; //initialize the return value
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
		words,	// 1
			new Integer(index), //2
			new Integer(language) }; //3
		oJChantThread.postJChantThread(JChantThread.ChantSRGeneratePhonemes, this, parms);

        }
    	else
	        chantResult = -2147467262;

	return this.inboundstring1;
     }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantDictationMacro getChantDictationMacro(int resourceID){
		return new JChantDictationMacro(this, resourceID,false);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantDictationMacro getChantDictationTemplate(int resourceID){
		return new JChantDictationMacro(this, resourceID,true);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantDomain getChantDomain(int resourceID){
		return new JChantDomain(this, resourceID);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantSpeaker getChantSpeaker(int resourceID){
		return new JChantSpeaker(this, resourceID);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantSREngine getChantSREngine(int resourceID){
		return new JChantSREngine(this, resourceID);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantSREvent getChantSREvent(int resourceID){
		return new JChantSREvent(this, resourceID);
    }

/**
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
	 */
    public JChantDictationTopic getChantDictationTopic(int resourceID){
		return new JChantDictationTopic(this, resourceID);
    }

 /**
	 *	Return the last error value, if any.
	 */    	
	public int getLastError() {return this.chantResult;}

/**
	 * Retrieves a number property
	 */
     public int getNumberProperty(int resourceID){
	this.inboundint1 = 0; // reset this here each time
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
		new Integer(resourceID) }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRGetNumberProperty, this, parms);

        }
    	else
	        chantResult = -2147467262;

		return this.inboundint1;
     }		

/**
	 * Retrieves the count of the resources
	 */
     public int getResourceCount(int resourceType, int vocabID, int resourceID){
        this.inboundint1 = 0; //initialize the return value
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
		new Integer(resourceType),	// 1
			new Integer(vocabID), //2
			new Integer(resourceID) }; //3
		oJChantThread.postJChantThread(JChantThread.ChantSRGetResourceCount, this, parms);

        }
    	else
	        chantResult = -2147467262;

		return this.inboundint1;
     }

/**
	 * Retrieves a byte array property from a TellaVik resource
	 */
      public byte[] getResourceByteArrayProperty(int resourceType, int vocabID, int recordIndex, int propertyID){
        this.inboundbytearray1 = null;
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(resourceType), // 1
			new Integer(vocabID), // 2
			new Integer(recordIndex), // 3
			new Integer(propertyID) }; //4 
		oJChantThread.postJChantThread(JChantThread.ChantSRGetResourceByteArrayProperty, this, parms);
        }
		else
	        chantResult = -2147467262;
        
		return this.inboundbytearray1; //returns a byte[]
     }

/**
	 * Retrieves a large number property from a TellaVik resource
	 */
     public long getResourceLargeNumberProperty(int resourceType, int vocabID, int recordIndex, int propertyID){
        this.inboundlong1 = 0; //initialize the return value
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(resourceType),// 1
			new Integer(vocabID),//2
            new Integer(recordIndex),//3
			new Integer(propertyID) }; //4 
		oJChantThread.postJChantThread(JChantThread.ChantSRGetResourceLargeNumberProperty, this, parms);
        }
		else
	        chantResult = -2147467262;
        
		return this.inboundlong1; //returns a long

     }

/**
	 * Retrieves a number property from a TellaVik resource
	 */
     public int getResourceNumberProperty(int resourceType, int vocabID, int recordIndex, int propertyID){
        this.inboundint1 = 0; //initialize the return value
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(resourceType),// 1
			new Integer(vocabID),//2
            new Integer(recordIndex),//3
			new Integer(propertyID) }; //4 
		oJChantThread.postJChantThread(JChantThread.ChantSRGetResourceNumberProperty, this, parms);
        }
    	else
	        chantResult = -2147467262;
        
		return this.inboundint1;
     }

/**
	 * Retrieves a string property from a TellaVik resource
	 */
     public String  getResourceStringProperty(int resourceType, int vocabID, int recordIndex, int propertyID){
        this.inboundstring1 = ""; //initialize the return value
        if (oJChantThread != null) {
    Object[] parms = new Object[] {
			new Integer(resourceType),// arg1
            new Integer(vocabID), //arg2
            new Integer(recordIndex), //arg3
			new Integer(propertyID) }; //arg4 
		oJChantThread.postJChantThread(JChantThread.ChantSRGetResourceStringProperty, this, parms);
        }
		else
	        chantResult = -2147467262;
        
		return this.inboundstring1; //returns a string
     }

/**
	 * Retrieves a string property
	 */
     public String getStringProperty(int stringId){
        this.inboundstring1 = ""; //initialize the return value
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(stringId) }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRGetStringProperty, this, parms);
        }
    	else
	        chantResult = -2147467262;

		return inboundstring1; //returns a string
     }

/**
	 * Adds an element to the collection of children of a container element in the data model
	 * for grammars 
	 */
    public void grammarElementAddChild(JChantGrammarElement parent, JChantGrammarElement child){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(parent.m_pGrammarElement),// arg1
			new Integer(child.m_pGrammarElement)};//arg2
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementAddChild, this, parms);

        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Creates a new element for the data model for grammars
	 */

    public int grammarElementCreate(int gramType, String attrValue){
        inboundint1 = 0; //initialize the return value
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(gramType),// arg1
            attrValue}; //arg2
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementCreate, this, parms);

        }
    	else
	        chantResult = -2147467262;
        
		return this.inboundint1;
     }

/**
	 * Deletes an element from the data model for grammars
	 */
    public void grammarElementDelete(JChantGrammarElement jChantGrammarElement){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
		new Integer(jChantGrammarElement.m_pGrammarElement)};// arg1
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementDelete, this, parms);

        }
    	else
	        chantResult = -2147467262;
     }

/**
	 * Retrieves the value of an attribute for an element in the data model for grammars
	 */
    public String grammarElementGetAttribute(JChantGrammarElement jChantGrammarElement, String strAttrName){
        inboundstring1 = ""; //initialize the return value
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(jChantGrammarElement.m_pGrammarElement),// arg1
            strAttrName};// arg2
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementGetAttribute, this, parms);

        }
    	else
	        chantResult = -2147467262;
        
		return this.inboundstring1;
     }

/**
	 * Inserts an element before a specified element in a container
	 */
    public void grammarElementInsertBefore(JChantGrammarElement jGrammarElement, JChantGrammarElement newChild, JChantGrammarElement refChild){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(jGrammarElement.m_pGrammarElement),// arg1
            new Integer(newChild.m_pGrammarElement),// arg2
            new Integer(refChild.m_pGrammarElement)};// arg3
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementInsertBefore, this, parms);

        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Saves a grammar file containing the specified grammar element
	 */
    public void grammarElementSave(JChantGrammarElement jGrammarElement, String strFilePath){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(jGrammarElement.m_pGrammarElement),// arg1
            strFilePath };// arg2
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementSave, this, parms);

        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Modifies or adds an object's attributes in an element in the data model for grammars
	 */
    public void grammarElementSetAttribute(JChantGrammarElement jGrammarElement, String strAttrName, String strAttrValue){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(jGrammarElement.m_pGrammarElement),// arg1
            strAttrName,// arg2
            strAttrValue };// arg3
		oJChantThread.postJChantThread(JChantThread.ChantSRGrammarElementSetAttribute, this, parms);

        }
    	else
	        chantResult = -2147467262;

     }
/**
	 * Imports a resource from a file
	 */
     public void importResource(int resourceType, String resourceProgID, String fileName){
        if (oJChantThread != null) {
	    Object[] parms = new Object[] {
			new Integer(resourceType),	// 1
			resourceProgID, //2
			fileName }; //3
		oJChantThread.postJChantThread(JChantThread.ChantSRImportResource, this, parms);
        }
        else
	        chantResult = -2147467262;

     }

/**
     * Invokes a resource
     *
     * @param   resourceID   a value that uniquely identifiers this resource
     *          with this instance of the JChantSR object.
     */

     public void invokeResource(int rKind, int resourceID){
        if (oJChantThread != null) {
		switch(rKind) {
                case 6:
			if (jCommandTable != null) {
					chantResult = jCommandTable.invokeCommand(resourceID);
					return; }
				break;
 
                default:
        	break; } // switch
                        	Object[] parms = new Object[] {
				new Integer(rKind),	
				new Integer(resourceID) };
				oJChantThread.postJChantThread(JChantThread.ChantSRInvokeResource, this, parms);
			}
 			else
		        chantResult = -2147467262;

		}

/**
     * Returns whether a TellaVik resource is enabled
     *
     * @param   resourceID   a value that uniquely identifiers this resource
     *          to this instance of the JChantSR object.
     */
     public boolean isResourceEnabled(int resourceType, int resourceID){
        this.inboundboolean1 = false; //initialize the return value
        if (oJChantThread != null) {
		switch(resourceType) {	
        case 6:
        case 33:
        case 46:
		                if (jCommandTable != null) {
		                	// Commands, menus and windows are checked only in jCommandTable.
		                	// Without the table the answer is false, and chantResult is left
		                	// unchanged.
		                	return jCommandTable.isEnabled(resourceID);
		                }
					return false;
        default:
                    Object[] parms = new Object[] {
			new Integer(resourceType),	// 1
			new Integer(resourceID) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSRIsResourceEnabled, this, parms);
                    break;
            }
        }
    	else {
	        chantResult = -2147467262;
		}	
        
        return this.inboundboolean1; 
     }

/**
     * Interogates the SR Engine for supported features 
     * and return a boolean value
     *
     * @param   category  the SR component type being queried
     * @param   item  the specific item of the subcategory
     *
     */
     public boolean isSupported(int category, int item){
        this.inboundboolean1 = false; //initialize the return value
        if (oJChantThread != null) {
           // For category 15, a fixed set of items (1 to 5 and 13 to 20) is reported as supported
           // without asking the engine. Any other item sets the error code and returns false.
           switch(category) {
               case 15: 
                    switch (item){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                            chantResult = 0;
                            return true;
                        default:
                            chantResult = -2147024809; 
                            return false;
                        }      
               default:
        	Object[] parms = new Object[] {
			new Integer(category),	// 1
			new Integer(item) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSRIsSupported, this, parms);
                    break;
        } 
            }
	        else
		    chantResult = -2147467262;

	return this.inboundboolean1; }

/**
	 * Asks the recognition engine to pause recognition 
	 */
     public void pauseRecording(){
        if (oJChantThread != null) {
		oJChantThread.postJChantThread(JChantThread.ChantSRPauseRecording, this);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Asks the recognition engine to play back words
	 */
     public void playbackWords(int numberOfWords){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Integer(numberOfWords) }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRPlaybackWords, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Register for the event of interest
	 */
     public void registerCallback(int eventID){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
            new Integer(eventID) }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRRegisterCallback, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Removes resources from the command grammar.
	 */
     public void removeResource(int kind, int itemID, String source ){
        if (oJChantThread != null) {

			switch(kind) {	
	        case 5:
	        case 17:
	        case 32:
	        case 6:
				if (jCommandTable != null) {
		    			chantResult = jCommandTable.removeCommand(itemID);
		        		return; }
			    break;

            case 33:
            case 46:
            	if (jCommandTable != null) {
						// This error code stays unless there are owner IDs. Each removeCommand
						// then overwrites chantResult, so only the last removal's result is kept.
						// With no owner IDs, nothing is removed and the error code stays.
						chantResult = -2147024809;
						if (jCommandTable.getOwnerResourceIDs() > 0) {
							Vector ids = jCommandTable.getResourceIDsByOwner(itemID);
                			int size = ids.size();
                			// The IDs owned by itemID are removed one by one. Each element must be
                			// an Integer.
                			for(int i=0; i < size; i++) {
                				Integer rescID = (Integer)ids.elementAt(i);
                				chantResult = jCommandTable.removeCommand(rescID);
                			}
                		return; }
						return;
	        	} 
				break;

            default:
                break;
			}

		// Unlike the other operations, removal is called directly on the calling thread instead of
		// being posted to oJChantThread.
		chantResult = RemoveResource(toString(), this, kind, itemID, source);
            }
        else {
	        chantResult = -2147467262;
		}
     }

  /**
	 * Asks the recognition engine to resume recognition 
	 */
     public void resumeRecording(){
        if (oJChantThread != null) {
		oJChantThread.postJChantThread(JChantThread.ChantSRResumeRecording, this);
        }	
    	else
	        chantResult = -2147467262;

     }

/**
	 * Retains a Chant resource
	 */
     public int retainResource(int aResourceType, int aResourceID)
     {
        this.inboundint1 = 0;
        if (oJChantThread != null) {
		// Called directly, not posted. The retained value comes back through inboundint1, which is
		// zeroed above.
		chantResult = RetainResource(toString(), this, aResourceType, aResourceID);
        }
    	else
	        chantResult = -2147467262;

		return this.inboundint1;
    }

/**
 * The first parameter is the JChantSREvents object whose hasEvent() method
 * is invoked to raise events. The second and third parameters are handed
 * back to it with each event.
 */
public void setCallbackFunction(JChantSREvents callbackRef, Object parm1, Object parm2)
{
	// The callback fields are stored even when there is no worker thread. Only the native
	// registration is skipped, and in that case the error code is set.
	this.jCallback = callbackRef;
	this.callbackParm1 = parm1;
	this.callbackParm2 = parm2;
	if (oJChantThread != null) {
		oJChantThread.postJChantThread(JChantThread.ChantSRSetCallbackFunction, this);
        }
    else {
	     chantResult = -2147467262;
		}
    
}

 
 /**
  * Opens or closes the microphone
  */
     public void setMicOn(boolean enableMic){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Boolean(enableMic)  }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRSetMicOn, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Sets a number property
	 */
     public void setNumberProperty(int propertyID, int newVal){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Integer(propertyID),	// 1
			new Integer(newVal) }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSRSetNumberProperty, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Sets a string property
	 */
     public void setStringProperty(int propertyID, String newVal){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Integer(propertyID),	// 1
			newVal }; //2
		oJChantThread.postJChantThread(JChantThread.ChantSRSetStringProperty, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

 /**
	* Shows a dialog, owned by the given Frame if one is passed
	 */
     public void showDialog(int dialogType, Object parent, String title, String description){
        if (oJChantThread != null) {
            this.inboundint1 = 0;
            // The length check is always true; only the Frame type test matters. Any other parent,
            // including null, leaves inboundint1 at 0, so the dialog is shown with no owner
            // handle.
            if (Frame.class.isInstance(parent) && ((Frame)parent).getTitle().length() >= 0) {
                String aTitle = "";
                Frame aFrame = (Frame)parent;
                aTitle = aFrame.getTitle();
                // the owner handle is delivered through inboundint1
                GetOwnerHandleFor(toString(), this, aTitle);
                }

            Object[] parms = new Object[] {
                    new Integer(dialogType), // 1
                new Integer( this.inboundint1), // 2
                title, // 3
                description}; //4 
            oJChantThread.postJChantThread(JChantThread.ChantSRShowDialog, this, parms);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	* Signals the recognition engine to start recording
	*/
     public void startRecording(){
        if (oJChantThread != null) {
		// Default capture: the same fixed values as the overloads below, with the third value 3
		// for this source and 2 for the wave file overloads. The byte-array overloads put 1 there.
		Object[] parms = new Object[] {
			new Integer(0),	// 1
			new Integer(0), //2
                    new Integer(3), //3
                    new Integer (-1),//4
			new Integer(0),  //5
			new Integer(4), //6
			new Integer(-1), //7
            new Integer(0) }; //8

		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording1, this, parms);
        }
		else
	        chantResult = -2147467262;
    }

/**
	* Signals the recognition engine to start recording
	*/
     public void startRecording(String tempFileName, int sRecordMode, int sRecognizeFlag, int options){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
			new Integer(0),	// 1
			new Integer(0), //2
			new Integer(3), // 3
		   new Integer(-1), // 4
		   tempFileName, //5
		   new Integer(sRecordMode),//6
		   new Integer(sRecognizeFlag), //7
		   new Integer(options) }; //8

		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording2, this, parms);
        }
		else
	        chantResult = -2147467262;
    }

/**
	* Signals the recognition engine to start recording from a wave file
	*/
     public void startRecording(String objectName){

        if (oJChantThread != null) {
		Object[] parms = new Object[] {
            objectName, // 1
            new Integer(0), // 2
			new Integer(2),	// 3
			new Integer(-1), // 4
			new Integer(0), // 5
			new Integer(4), // 6
			new Integer(-1), // 7
            new Integer(0) }; //8
		
		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording3, this, parms);
        }
		else
	        chantResult = -2147467262;
    }

/**
 * Signals the recognition engine to start recording from a wave file
 */
public void startRecording(String pcWaveFileName, String tempFileName, int sRecordMode, int sRecognizeFlag, int options)
{
	if (oJChantThread != null) {
		Object[] parms = new Object[] {
			pcWaveFileName,	// 1
			new Integer(0), //2
			new Integer(2), // 3
		   new Integer(-1), // 4
		   tempFileName, //5
		   new Integer(sRecordMode),//6
		   new Integer(sRecognizeFlag), //7
		   new Integer(options)}; //8
		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording4, this, parms);
        }
    	else
	        chantResult = -2147467262;

    }

/**
 * Signals the recognition engine to start recording from audio data in memory
 */
public void startRecording(byte[] audioData,int rows, int rMode)
{
	if (oJChantThread != null)
	{
    // rMode is not put in the parameters; only the audio bytes and rows are passed.
    Object[] parms = new Object[] {
		audioData,	// 1
		new Integer(rows), //2
		new Integer(1), // 3
	   new Integer(-1), // 4
	   new Integer(0), // 5
	   new Integer(4), //6
	   new Integer(-1),//7
	   new Integer(0) }; //8
		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording5, this, parms);
	}
	else
		    chantResult = -2147467262;
	
}

  /**
   * Similar to above method but also takes a file name and options
   */
     public void startRecording(byte[] audioData,int rows, int rMode, String tempFileName, int gFormat, int aQuality, int rSampleRate)
{
	if (oJChantThread != null)
	{
    // rMode is not passed here either; gFormat, aQuality and rSampleRate fill the last three
    // places.
    Object[] parms = new Object[] {
		audioData,	// 1
		new Integer(rows), //2
		new Integer(1), // 3
	   new Integer(-1), // 4
	   tempFileName, // 5
	   new Integer(gFormat), 
	   new Integer(aQuality),
	   new Integer(rSampleRate) }; 
		oJChantThread.postJChantThread(JChantThread.ChantSRStartRecording6, this, parms);
	}
	else
		    chantResult = -2147467262;
	
}

/**
	 * Signals the recognition engine to stop recording 
	 */
     public void stopRecording(){
        if (oJChantThread != null) {
		oJChantThread.postJChantThread(JChantThread.ChantSRStopRecording, this);
        }
    	else
	        chantResult = -2147467262;

     }

/**
	 * Unregister for the event of interest
	 */
     public void unregisterCallback(int eventID){
        if (oJChantThread != null) {
		Object[] parms = new Object[] {
            new Integer(eventID) }; //1
		oJChantThread.postJChantThread(JChantThread.ChantSRUnregisterCallback, this, parms);
        }
    	else
	        chantResult = -2147467262;
     }

    public void fireCommandTableEvent(String spokenAs, int index){
    if (oJChantThread != null) {
		// Unlike fireFocusControlEvent, this does not check jCommandTable. An object built with
		// the no-argument constructor has no table, so this line throws NullPointerException.
		jCommandTable.fireCommandTableEvent(spokenAs, index);
	}

}

    /**
     * Fires the focus event on a separate thread
     */
    public void fireFocusControlEvent(final String spokenAs, final int index){
      // The focus event runs on a new thread, so the caller does not wait on command table
      // listeners.
      if (oJChantThread != null) {
                (new Thread() {
                    public void run() {
                        if (jCommandTable != null) {
                            jCommandTable.fireFocusControlEvent(spokenAs, index);
                        }
                    }
                }).start();
        }
    }

    /**
	* Passes an event to the registered callback on a separate thread
	 */
     public void hasEvent(){
    		(new Thread() {
               // jCallback and its parameters are read when the thread runs, not when hasEvent is
               // called. A setCallbackFunction call in between changes which callback gets the
               // event.
               public void run() {
            		if ( jCallback != null)
    				jCallback.hasEvent( callbackParm1,callbackParm2);
                }
	     }).start();
	}

    /**
     * These static natives take an identifying string and this object. The instance methods above
     * forward calls through oJChantThread instead, apart from RemoveResource, RetainResource and
     * GetOwnerHandleFor.
     */
    public static native int AddResource(String s, com.tellavik.JChantSR jchantsr, int indexID, int parentID, String control); 

     public static native int AnswerCall(String s, com.tellavik.JChantSR jchantsr, int aCallID);

     public static native int CorrectWords(String s, com.tellavik.JChantSR jchantsr, int sessID, int startWordIndex, String correctionText, int lastWordIndex); 

     public static native int DefineResource(String s, com.tellavik.JChantSR jchantsr, int resourceID, String tagName, int indexInt3, int indexInt4, int flags, int menuOptions, int buttonOptions);

     public static native int DisableResource(String s, com.tellavik.JChantSR jchantsr, int indexID, int parentID);

     public static native int DisableRule(String s, com.tellavik.JChantSR jchantsr, String ruleName, int sessID); 

     public static native int DisconnectCall(String s, com.tellavik.JChantSR jchantsr, int aCallID);

     public static native int EnableResource(String s, com.tellavik.JChantSR jchantsr, int indexID, int parentID);
     public static native int EnableResourceExclusive(String s, com.tellavik.JChantSR jchantsr, int indexID, int parentID);

     public static native int EnableRule(String s, com.tellavik.JChantSR jchantsr, String ruleName, int sessID);

     public static native int ExportResource(String s, com.tellavik.JChantSR jchantsr, int ResourceID, String resourceProgID, String fileName, String prefix, int iLangID);

     public static native int GeneratePhonemes(String s, com.tellavik.JChantSR jchantsr, String bstrWords, int theInt, int indexInt2);

     public static native int GetNumberProperty(String s, com.tellavik.JChantSR jchantsr, int propertyCommand);
    
     public static native int GetResourceCount(String s, com.tellavik.JChantSR jchantsr, int resourceType, int vocabID, int recordIndex);

     public static native int GetResourceByteArrayProperty(String s, com.tellavik.JChantSR jchantsr, int resourceType, int vocabID, int recordIndex, int indexInt);

     public static native int GetResourceLargeNumberProperty(String s, com.tellavik.JChantSR jchantsr, int queryResultType, int vocabID, int pIndex, int propertyID); 

     public static native int GetResourceNumberProperty(String s, com.tellavik.JChantSR jchantsr, int resourceID, int indexInt3, int indexInt4, int propertyCommand); 

     public static native int GetResourceStringProperty(String s, com.tellavik.JChantSR jchantsr, int resourceID, int indexInt3, int indexInt4, int propertyCommand); 

     public static native int GetStringProperty(String s, com.tellavik.JChantSR jchantsr, int stringID);

     public static native int GetVocabType(String s, com.tellavik.JChantSR jchantsr, int itemID);

    public static native int GrammarElementAddChild(String s, com.tellavik.JChantSR jchantsr, int parentGrammarElement, int childGrammarElement); 

     public static native int GrammarElementCreate(String s, com.tellavik.JChantSR jchantsr, int gramType, String bstrValue); 

     public static native int GrammarElementDelete(String s, com.tellavik.JChantSR jchantsr, int grammarElement); 

     public static native int GrammarElementGetAttribute(String s, com.tellavik.JChantSR jchantsr, int grammarElement, String bstrAttrName); 

     public static native int GrammarElementInsertBefore(String s, com.tellavik.JChantSR jchantsr, int grammarElement, int newChild, int refChild); 

     public static native int GrammarElementSave(String s, com.tellavik.JChantSR jchantsr, int grammarElement, String bstrFilePath); 

     public static native int GrammarElementSetAttribute(String s, com.tellavik.JChantSR jchantsr, int grammarElement, String bstrAttrName, String bstrAttrValue); 

     public static native int ImportResource(String s, com.tellavik.JChantSR jchantsr, int Resource, String resourceProgID, String fileName); 

     public static native int InvokeResource(String s, com.tellavik.JChantSR jchantsr, int resourceType, int vocabID);

     public static native int IsResourceEnabled(String s, com.tellavik.JChantSR jchantsr, int resourceID, int index);

     public static native int IsSupported(String s, com.tellavik.JChantSR jchantsr, int category, int itemID);
 
     public static native int PauseRecording(String s, com.tellavik.JChantSR jchantsr);

     public static native int PlaybackWords(String s, com.tellavik.JChantSR jchantsr, int numberOfWords);

     public static native int PostVirtualKeyEvent(String s, com.tellavik.JChantSR jchantsr, int virtualKeyCode, int shiftModifierState); 

     public static native int PostVirtualMouseEvent(String s, com.tellavik.JChantSR jchantsr, int function, int ptX, int ptY, int option); 

     public static native int RegisterCallback(String s, com.tellavik.JChantSR jchantsr, int eventID);

     public static native int RemoveResource(String s, com.tellavik.JChantSR jchantsr, int itemID, int indexInt2, String indexString);

     public static native int ResumeRecording(String s, com.tellavik.JChantSR jchantsr);

     public static native int RetainResource(String s, com.tellavik.JChantSR jchantsr, int resourceID, int indexInt3); 

     public static native int SetCallbackFunction(String s, com.tellavik.JChantSR jchantsr);

     public static native int SetMicOn(String s, com.tellavik.JChantSR jchantsr, boolean isOn); 
 
     public static native int SetNumberProperty(String s, com.tellavik.JChantSR jchantsr, int indexInt, int indexInt2);

     public static native int SetStringProperty(String s, com.tellavik.JChantSR jchantsr, int indexInt, String description); 

     public static native int ShowDialog(String s, com.tellavik.JChantSR jchantsr, int indexInt, int hParent, String message, String description); 

     public static native int StartRecording1(String s, com.tellavik.JChantSR jchantsr, int source, int sourceLength, int sourceType, int device, int target, int format, int option1, int option2); 

     public static native int StartRecording2(String s, com.tellavik.JChantSR jchantsr, int source, int sourceLength, int sourceType, int device, String target, int format, int option1, int option2); 

     public static native int StartRecording3(String s, com.tellavik.JChantSR jchantsr, String source, int sourceLength, int sourceType, int device, int target, int format, int option1, int option2);

     public static native int StartRecording4(String s, com.tellavik.JChantSR jchantsr, String source, int sourceLength, int sourceType, int device, String target, int format, int option1, int option2); 

     public static native int StartRecording5(String s, com.tellavik.JChantSR jchantsr, byte[] pcmBuffer, int sourceLength, int sourceType, int device, int target, int format, int option1, int option2); 

     public static native int StartRecording6(String s, com.tellavik.JChantSR jchantsr, byte[] pcmBuffer, int sourceLength, int sourceType, int device, String target, int format, int option1, int option2);

     public static native int StopRecording(String s, com.tellavik.JChantSR jchantsr); 

     public static native int UnregisterCallback(String s, com.tellavik.JChantSR jchantsr, int eventID); 

    public static native int Delete(String s, com.tellavik.JChantSR jchantsr);

     public static native int OSDispatchMessage(String s, com.tellavik.JChantSR jchantsr);

public static native int GetOwnerHandleFor(String s, com.tellavik.JChantSR jchantsr, String aTitle);
}
