/*
 * Java front end for a native text-to-speech library: nearly every public method checks for the
 * shared JChantThread, boxes its arguments into an Object array in the order of the matching
 * native declaration, and posts them with a request code and this instance. Results come back
 * through the public inbound fields, which each getter resets before posting and returns right
 * after, so a getter relies on the post having filled the field by the time it returns. Resource
 * type 6 is kept locally in a JCommandTable when one exists, and removeResource, retainResource
 * and the owner-handle lookup call their natives directly. With no worker thread, methods only
 * record 0x80004002 for getLastError. hasEvent relays notifications to the callback given to
 * setCallbackFunction on a fresh thread.
 */
package com.tellavik;

import java.awt.Frame;

public class JChantTTS {

    /**
     * Handed back unchanged to jCallback.hasEvent on every event; both are set together in
     * setCallbackFunction.
     */
    Object callbackParm1,callbackParm2;
    
    /**
     * The inbound fields are public so that code outside this class can store results here during
     * a posted request or native call; each getter clears its field first, so an unfilled request
     * returns 0, 0L, false, null or the empty string.
     */
    public int inboundint1;
    public long inboundlong1;
    public boolean inboundboolean1;
    public byte[] inboundbytearray1;
    public String inboundstring1;
    /**
     * Status read by getLastError. In the shown code it is written only on the no-thread path, by
     * the local command table paths and by removeResource, so after a posted request it still
     * holds the previous status.
     */
    private int chantResult;

    /**
     * Copied from the static JChantThread.oJChantThread in Init; every public request method tests
     * it for null before posting.
     */
    private JChantThread oJChantThread;
    /**
     * Created only by the boolean constructor; with the no-arg constructor it stays null, so
     * resource type 6 requests take the posted path instead of the local one.
     */
    private JCommandTable jCommandTable;
    JChantTTSEvents jCallback = null;


  /**
   * Each native takes a class name and this instance; the Java methods that call one directly pass
   * this.toString() as the class name. The rest share names with the JChantThread request codes
   * posted below.
   */
  public static native int AnswerCall(String classname, JChantTTS  chantTTS,int parm_call);

  public static native int DefineResource(String classname, JChantTTS  chantTTS,int chant_resource,String cmd_obj,
                                          int resource_type,int vkey,int ctlid,
                                          int context, int state);

  public static native int DisableResource(String classname, JChantTTS  chantTTS,int chant_resource,int resource_id);

  public static native int DisconnectCall(String classname, JChantTTS  chantTTS,int parm_call);

  public static native int EnableResource(String classname, JChantTTS  chantTTS,int chant_resource, int resource_id);

  public static native int ExportResource(String classname,JChantTTS chantTTS,int chant_resource,
                                          String param_context,String lang_isocode,String lang_region, 
                                          int flags);

  public static native int ImportResource(String classname,JChantTTS chantTTS,int chant_resource,
                                          String param_context,String lang_isocode);

  public static native int InvokeResource(String classname, JChantTTS  chantTTS,int chant_resource, int resource_id);

  public static native int IsResourceEnabled(String classname, JChantTTS  chantTTS,int chant_resource, int resource_id);

  public static native int IsSupported(String classname, JChantTTS  chantTTS,int chant_resource, int property);

  public static native int PausePlayback(String classname, JChantTTS  chantTTS);

  public static native int PostVirtualKeyEvent(String classname, JChantTTS chantTTS,int key_code, int action);

  public static native int PostVirtualMouseEvent(String classname, JChantTTS chantTTS,int function,int x,int y, int option);

  public static native int RegisterCallback(String classname, JChantTTS  chantTTS,int parm_cookie);

  public static native int ResumePlayback(String classname, JChantTTS  chantTTS);

  public static native int RetainResource(String classname, JChantTTS  chantTTS,int chant_resource, int resource_id);

  public static native int SetCallbackFunction(String classname, JChantTTS  chantTTS);

  public static native int SetMuteOn(String classname, JChantTTS  chantTTS,boolean bOn);

  public static native int UnregisterCallback(String classname, JChantTTS  chantTTS,int parm_cookie);

  public static native int Delete(String classname, JChantTTS  chantTTS);

  public static native int GetOwnerHandleFor(String classname, JChantTTS  chantTTS,String title);

  public static native int GetResourceStringProperty(String classname, JChantTTS chantTTS,
                                                    int chant_resource,int resource_id,
                                                    int property);

  public static native int ShowDialog(String classname, JChantTTS chantTTS,
                                                    int operationtype,int hWnd,
                                                    String chant_resource);

  public static native int StartPlayback1(String classname, JChantTTS chantTTS,
					  String text, int sourceLength,int sourceType,int device,
					  int target,int format,int option1,int option2);

  public static native int StartPlayback2(String classname, JChantTTS chantTTS,
                          byte[] gblob,int sourceLength,int sourceType,int device,
                                                    int target,int format,int option1,int option2);
  public static native int StartPlayback3(String classname, JChantTTS chantTTS,
                          String text,int sourceLength,int sourceType,int device,
						     String target,int format,int option1,int option2);
  public static native int StartPlayback4(String classname, JChantTTS chantTTS,
					  byte[] gblob,int sourceLength,int sourceType,int device,
					  String target,int format,int option1,int option2);

  public static native int StopPlayback(String classname, JChantTTS chantTTS);

  public static native int OSDispatchMessage(String classname, JChantTTS chantTTS);


  public static native int RemoveResource(String classname, JChantTTS  chantTTS,int chant_resource, int resource_id);

  public static native int GetResourceCount(String classname, JChantTTS  chantTTS,int chant_resource, int flags);

  public static native int GetResourceLargeNumberProperty(String classname, JChantTTS chantTTS,int chant_resource, int resource_id,int property);

  public static native int GetResourceNumberProperty(String classname, JChantTTS chantTTS,int chant_resource, int resource_id,int property);

  public static native int GetResourceByteArrayProperty(String classname, JChantTTS chantTTS,int chant_resource, int resource_id,int property);

  public static native int SetStringProperty(String classname, JChantTTS  chantTTS,int property,String value);

  public static native int SetNumberProperty(String classname, JChantTTS  chantTTS,int property,int value);

  public static native int GetStringProperty(String classname, JChantTTS  chantTTS,int property);

  public static native int GetNumberProperty(String classname, JChantTTS  chantTTS,int property);

  /**
   * Posts ChantTTSDelete and unregisters before dropping the thread reference, because the posted
   * requests need oJChantThread to be set. If Init found no thread, oJChantThread is null here and
   * the first call throws.
   */
  public void finalize() {
      oJChantThread.postJChantThread(JChantThread.ChantTTSDelete,this);
      oJChantThread.unregister(this);
      oJChantThread.postJChantThread();
      oJChantThread = null;
    }

    /**
     * Resets the callback, lets JChantThread start up with the given flag, and registers only if a
     * shared thread was produced, so later null checks decide every request.
     */
    private void Init(boolean serverVersion) {
        jCallback = null;
        JChantThread.Init(serverVersion);
        oJChantThread = JChantThread.oJChantThread;
        if (oJChantThread != null) {
          oJChantThread.register(this);
        }
    }
    /**
     * Without a command table, resource type 6 is not handled locally.
     */
    public JChantTTS() {
      Init(false);
  }
    /**
     * The table is built after Init and receives this instance.
     */
    public JChantTTS(boolean serverVersion)  {
      Init(serverVersion);
      jCommandTable=new JCommandTable(this);
  }

  public void answerCall(int parm_call) {
     if (oJChantThread != null) {
          Object args[] = new Object[1];
          args[0] = new Integer(parm_call);
          oJChantThread.postJChantThread(JChantThread.ChantTTSAnswerCall,this,args);
     } else {
       chantResult=0x80004002;
     }
     return;
  }

  /**
   * Resource type 6 is kept locally in the command table and returns its id at once. Other types
   * are posted as ChantTTSDefineResource and return the id placed in inboundint1, or 0 on failure.
   */
  public int defineResource(int chant_resource,String cmd_obj,
			    int resource_type,Object control,Object state,
			    int vkey,int context) {
      // Cleared so a failed or no-thread call returns 0 as the resource id.
      inboundint1=0;
      if (oJChantThread != null) {
        // Command resources are handled locally by the command table
        if (chant_resource == 6) {
          if (jCommandTable != null) {
            JCTArg ccmdptr;
            // A null from addCommand is reported as 0x8007000E with id 0, and nothing is posted.
            ccmdptr = jCommandTable.addCommand(chant_resource,cmd_obj,resource_type,context);
            if (ccmdptr != null) {
              int x;
              x = ccmdptr.getResourceID();
              // A JChantControl is attached only when both control and state are given; with
              // either null, the command has no control.
              if (control != null && state != null) {
                  ccmdptr.setChantControl(new JChantControl(control,state));
              }
              switch (resource_type) {
                // Key actions: vkey plus modifier (none, Alt, Ctrl, Shift)
              case 5:
		ccmdptr.setVKey(vkey);
		ccmdptr.setAVKey(0);
		break;
              case 6:
		ccmdptr.setVKey(vkey);
		ccmdptr.setAVKey(18);
		break;
              case 7:
		ccmdptr.setVKey(vkey);
		ccmdptr.setAVKey(17);
		break;
              case 8:
		ccmdptr.setVKey(vkey);
		ccmdptr.setAVKey(16);
		break;
              // For types 9 to 11 the vkey argument is stored as the option, and control must be
              // an Integer, used as both x and y; any other type throws ClassCastException at the
              // cast.
              case 9:
              case 10:
              case 11:
		ccmdptr.setOption(vkey);
		ccmdptr.setx((Integer) control);
		ccmdptr.sety((Integer) control);
		break;
              default:
		break;
              }
              // If the local implementation worked, stop processing and don't do the RPC
              chantResult=0;
              return(x);
            } else {
              chantResult=0x8007000E;
              return(0);
            }
          }
        }
        // Posted path, used for types other than 6 and for 6 without a table; control and state
        // are not sent, only the five values below.
        Object args[] = new Object[5];
        args[0] = new Integer(chant_resource);
        args[1] = cmd_obj;
        args[2] = new Integer(resource_type);
        args[3] = new Integer(vkey);
        args[4] = new Integer(context);
        oJChantThread.postJChantThread(JChantThread.ChantTTSDefineResource,this,args);
      } else {
        chantResult=0x80004002;
      }
        // Holds the id stored during the posted request, or 0 when there is no thread.
        return(inboundint1);
    }

  public void disableResource(int chant_resource,int resource_id) {
      if (oJChantThread != null) {
        // With a table, the table's status is returned and nothing is posted, even when the id is
        // unknown to it.
        if (chant_resource == 6) {
          if (jCommandTable != null) {
            chantResult = jCommandTable.disableCommand(resource_id);
            // If the local implementation worked, stop processing and don't do the RPC
            return;
          }
        }
        Object args[] = new Object[2];
        args[0] = new Integer(chant_resource);
        args[1] = new Integer(resource_id);
        oJChantThread.postJChantThread(JChantThread.ChantTTSDisableResource,this,args);
      } else {
        chantResult=0x80004002;
      }
        return;
    }

  public void disconnectCall(int parm_call) {
        if (oJChantThread != null) {
          Object args[] = new Object[1];
          args[0] = new Integer(parm_call);
          oJChantThread.postJChantThread(JChantThread.ChantTTSDisconnectCall,this,args);
	} else {
	    chantResult=0x80004002;
        }
	return;
    }

  public void enableResource(int chant_resource, int resource_id) {
      if (oJChantThread != null) {
        // Same local rule as disableResource: the table's status replaces chantResult and the
        // request is not posted.
        if (chant_resource == 6) {
          if (jCommandTable != null) {
            chantResult = jCommandTable.enableCommand(resource_id);
            // If the local implementation worked, stop processing and don't do the RPC
            return;
          }
        }
        Object args[] = new Object[2];
        args[0] = new Integer(chant_resource);
        args[1] = new Integer(resource_id);
        oJChantThread.postJChantThread(JChantThread.ChantTTSEnableResource,this,args);
      } else {
        chantResult=0x80004002;
      }
        return;
    }

  public void exportResource(int chant_resource, String param_context,
			    String lang_isocode,String lang_region,
			    int flags) {
    if (oJChantThread != null) {
	Object args[] = new Object[5];
	args[0] = new Integer(chant_resource);
	args[1] = param_context;
	args[2] = lang_isocode;
	args[3] = lang_region;
	args[4] = new Integer(flags);
	oJChantThread.postJChantThread(JChantThread.ChantTTSExportResource,this,args);
    } else {
      chantResult=0x80004002;
    }
    return;
  }

  /**
   * Each call builds a new wrapper bound to this instance and the given id; nothing is cached.
   */
  public JChantTTSEngine getChantTTSEngine(int resourceID) {
    return(new JChantTTSEngine(this,resourceID));
  }

  public JChantTTSEvent getChantTTSEvent(int resourceID) {
    return(new JChantTTSEvent(this,resourceID));
  }

  /**
   * Returns whatever the last writer stored, so it reflects the current call only on the paths
   * that set chantResult.
   */
  public int getLastError() {
      return(chantResult);
  }

  /**
   * Example: with no thread, inboundint1 stays 0, chantResult becomes 0x80004002 and 0 is
   * returned.
   */
  public int getNumberProperty(int property) {
      inboundint1=0;
      if (oJChantThread != null) {
	Object [] args = new Object[1];
	args[0] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetNumberProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundint1);
  }

  public int getResourceCount( int chant_resource,int flags) {
      inboundint1=0;
      if (oJChantThread != null) {
        Object args[] = new Object[2];
        args[0] = new Integer(chant_resource);
        args[1] = new Integer(flags);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetResourceCount,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundint1);
  }

  public byte[] getResourceByteArrayProperty(int chant_resource,
                          int resource_id,int property) {
      // Null rather than an empty array means no bytes were delivered.
      inboundbytearray1=null;
      if (oJChantThread != null) {
	Object [] args = new Object[3];
	args[0] = new Integer(chant_resource);
	args[1] = new Integer(resource_id);
	args[2] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetResourceByteArrayProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundbytearray1);
  }

    public long getResourceLargeNumberProperty(int chant_resource,
                          int resource_id,int property) {
      // Uses the long field, so values beyond the int range can come back here.
      inboundlong1=0;
      if (oJChantThread != null) {
	Object [] args = new Object[3];
	args[0] = new Integer(chant_resource);
	args[1] = new Integer(resource_id);
	args[2] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetResourceLargeNumberProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundlong1);
  }

    public int getResourceNumberProperty(int chant_resource,
                          int resource_id,int property) {
      inboundint1=0;
      if (oJChantThread != null) {
	Object [] args = new Object[3];
	args[0] = new Integer(chant_resource);
	args[1] = new Integer(resource_id);
	args[2] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetResourceNumberProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundint1);
  }

    public String getResourceStringProperty(int chant_resource,int resource_id,int property) {
      // Starts as the empty string, so no thread and no result both return "".
      inboundstring1="";
      if (oJChantThread != null) {
	Object [] args = new Object[3];
	args[0] = new Integer(chant_resource);
	args[1] = new Integer(resource_id);
	args[2] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetResourceStringProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundstring1);
  }

  public String getStringProperty(int property) {
      inboundstring1="";
      if (oJChantThread != null) {
	Object [] args = new Object[1];
	args[0] = new Integer(property);
	oJChantThread.postJChantThread(JChantThread.ChantTTSGetStringProperty,this,args);
      } else {
      chantResult=0x80004002;
      }
      return(inboundstring1);
  }

  public void importResource(int chant_resource,
			    String param_context,String lang_isocode){
    if (oJChantThread != null) {
	Object args[] = new Object[3];
	args[0] = new Integer(chant_resource);
	args[1] = param_context;
	args[2] = lang_isocode;
	oJChantThread.postJChantThread(JChantThread.ChantTTSImportResource,this,args);
    } else {
      chantResult=0x80004002;
    }
    return;
  }

  public void invokeResource(int chant_resource, int resource_id) {
        if (oJChantThread != null) {
                // Local invoke for type 6: the table runs the command and its status replaces
                // chantResult.
                if (chant_resource==6) {
                if (jCommandTable != null) {
                    chantResult = jCommandTable.invokeCommand(resource_id);
                    // If the local implementation worked, stop processing and don't do the RPC
                    return;
                 }
                }
        Object args[] = new Object[2];
	args[0] = new Integer(chant_resource);
        args[1] = new Integer(resource_id);
        oJChantThread.postJChantThread(JChantThread.ChantTTSInvokeResource,this,args);
        } else {
        chantResult=0x80004002;
        }
        return;
    }

  public boolean isResourceEnabled(int chant_resource, int resource_id) {
      inboundboolean1=false;
        if (oJChantThread != null) {
         // Unlike the other type 6 methods, with no table this returns false at once instead of
         // posting.
         if (chant_resource==6) {
                if (jCommandTable != null) {
                    return(jCommandTable.isEnabled(resource_id));
                }
           return false;
         }
        Object args[] = new Object[2];
        args[0] = new Integer(chant_resource);
        args[1] = new Integer(resource_id);
        oJChantThread.postJChantThread(JChantThread.ChantTTSIsResourceEnabled,this,args);
        } else {
        chantResult=0x80004002;
        }
        return(inboundboolean1);
    }

  /**
   * The second argument fills the property slot of the IsSupported native.
   */
  public boolean isSupported(int chant_resource, int resource_id) {
      inboundboolean1=false;
        if (oJChantThread != null) {
        Object args[] = new Object[2];
        args[0] = new Integer(chant_resource);
        args[1] = new Integer(resource_id);
        oJChantThread.postJChantThread(JChantThread.ChantTTSIsSupported,this,args);
        } else {
        chantResult=0x80004002;
        }
        return(inboundboolean1);
    }


  public void pausePlayback() {
        if (oJChantThread != null) {
        oJChantThread.postJChantThread(JChantThread.ChantTTSPausePlayback,this);
        } else {
	chantResult=0x80004002;
        }
        return;
    }

  public void registerCallback(int parm_cookie) {
        if (oJChantThread != null) {
          Object args[] = new Object[1];
          args[0] = new Integer(parm_cookie);
          oJChantThread.postJChantThread(JChantThread.ChantTTSRegisterCallback,this,args);
	} else {
          chantResult=0x80004002;
        }
        return;
    }

  /**
   * Calls the native directly on the caller's thread rather than posting, and stores its return
   * code.
   */
  public void removeResource(int chant_resource, int resource_id) {
         if (oJChantThread != null) {
        if (chant_resource == 6) {
          if (jCommandTable != null) {
            chantResult = jCommandTable.removeCommand(resource_id);
            // If the local implementation worked, stop processing and don't call the native code
            return;
          }
        }
        chantResult = RemoveResource(this.toString(),this,chant_resource,resource_id);
        } else {
          chantResult=0x80004002;
        }
        return;
    }

  public void resumePlayback() {
        if (oJChantThread != null) {
        oJChantThread.postJChantThread(JChantThread.ChantTTSResumePlayback,this);
        } else {
        chantResult=0x80004002;
        }
        return;
    }

  /**
   * The native's return code is discarded; the value returned is inboundint1, which stays 0 unless
   * the native stores a count there.
   */
  public int retainResource(int chant_resource,int resource_id) {
      inboundint1=0;
      if (oJChantThread != null) {
	RetainResource(this.toString(),this,chant_resource,resource_id);
      } else {
        chantResult=0x80004002;
      }
      return(inboundint1);
  }

  /**
   * The callback and its parameters are stored before the thread check, so hasEvent can use them
   * even when no thread exists and the post is skipped.
   */
  public void setCallbackFunction( JChantTTSEvents jTTSEvent, Object oParm1, Object oParm2) {
    jCallback = jTTSEvent;
    callbackParm1 = oParm1; 
    callbackParm2 = oParm2;
    if (oJChantThread != null) {
      oJChantThread.postJChantThread(JChantThread.ChantTTSSetCallbackFunction,this);
    } else {
      chantResult=0x80004002;
    }
    return;
  }

  public void setMuteOn(boolean state) {
        if (oJChantThread != null) {
          Object args[] = new Object[1];
          args[0] = new Boolean(state);
          oJChantThread.postJChantThread(JChantThread.ChantTTSSetMuteOn,this,args);
        } else {
	chantResult=0x80004002;
        }
        return;
    }

  public void setNumberProperty(int property,int value) {
        if (oJChantThread != null) {
          Object args[] = new Object[2];
          args[0] = new Integer(property);
          args[1] = new Integer(value);
          oJChantThread.postJChantThread(JChantThread.ChantTTSSetNumberProperty,this,args);
        } else {
  	 chantResult=0x80004002;
       }
      return;
  }

  public void setStringProperty(int property,String value) {
        if (oJChantThread != null) {
          Object args[] = new Object[2];
          args[0] = new Integer(property);
          args[1] = value;
          oJChantThread.postJChantThread(JChantThread.ChantTTSSetStringProperty,this,args);
        } else {
  	 chantResult=0x80004002;
       }
      return;
  }

  /**
   * For a Frame parent the owner handle is found by its title through a direct native call; any
   * other parent, including null, sends 0 as the handle.
   */
  public void showDialog(int operationtype, Object parent,String java_text) {
        if (oJChantThread != null) {
        inboundint1=0;
        if (parent instanceof Frame) {
          if (((Frame) parent).getTitle().length()<0) {
          } else {
            String ttl=((Frame) parent).getTitle();
            // the owner window handle comes back through inboundint1
	     GetOwnerHandleFor(this.toString(),this,ttl);
          }
        }
	Object args[] = new Object[3];
	args[0] = new Integer(operationtype);
	// Read after GetOwnerHandleFor returns, so the handle it stored goes out with the request.
	args[1] = new Integer(inboundint1);
	args[2] = java_text;
	oJChantThread.postJChantThread(JChantThread.ChantTTSShowDialog,this,args);
    } else {
      chantResult=0x80004002;
    }
  }

  /**
   * Defaults: sourceType 3, option1 -1, option2 0.
   */
  public void startPlayback( String text) {
        startPlayback(text,3,-1,0);
  }

  /**
   * Fixed slots: source length 0, device -1, target 0 and format 4. Example: startPlayback("hi")
   * posts {"hi", 0, 3, -1, 0, 4, -1, 0} under StartPlayback1.
   */
  public void startPlayback( String text,int sourceType,int option1,int option2) {
        if (oJChantThread != null) {
          Object args[] = new Object[8];
	  args[0] = text;
          args[1] = new Integer(0);
          args[2] = new Integer(sourceType);
          args[3] = new Integer(-1);
          args[4] = new Integer(0);
          args[5] = new Integer(4);
          args[6] = new Integer(option1);
          args[7] = new Integer(option2);
          oJChantThread.postJChantThread(JChantThread.ChantTTSStartPlayback1,this,args);
    } else {
      chantResult=0x80004002;
    }
    return;
  }

  /**
   * Byte source with explicit length and device; target is fixed at 0 and format at 4, as in the
   * text overload.
   */
  public void startPlayback( byte[] gblob,int sourceLength,int sourceType,int device,int option1,int option2) {
        if (oJChantThread != null) {
          Object args[] = new Object[8];
	  args[0] = gblob;
          args[1] = new Integer(sourceLength);
          args[2] = new Integer(sourceType);
          args[3] = new Integer(device);
          args[4] = new Integer(0);
          args[5] = new Integer(4);
          args[6] = new Integer(option1);
          args[7] = new Integer(option2);
          oJChantThread.postJChantThread(JChantThread.ChantTTSStartPlayback2,this,args);
        } else {
	chantResult=0x80004002;
        }
        return;
    }

    /**
     * Text sent to a named target with an explicit format; the length slot is 0 and the device is
     * fixed at -1.
     */
    public void startPlayback( String text,int sourceType,String target,int format,int option1,int option2) {
        if (oJChantThread != null) {
          Object args[] = new Object[8];
	  args[0] = text;
          args[1] = new Integer(0);
          args[2] = new Integer(sourceType);
          args[3] = new Integer(-1);
          args[4] = target;
          args[5] = new Integer(format);
          args[6] = new Integer(option1);
          args[7] = new Integer(option2);
          oJChantThread.postJChantThread(JChantThread.ChantTTSStartPlayback3,this,args);
        } else {
	chantResult=0x80004002;
        }
        return;
    }

   /**
    * All eight slots come from the caller; this is the only overload where both device and target
    * are chosen.
    */
   public void startPlayback( byte[] gblob,int sourceLength,int sourceType,int device,String target,int format,int option1,int option2) {
        if (oJChantThread != null) {
          Object args[] = new Object[8];
	  args[0] = gblob;
          args[1] = new Integer(sourceLength);
          args[2] = new Integer(sourceType);
          args[3] = new Integer(device);
          args[4] = target;
          args[5] = new Integer(format);
          args[6] = new Integer(option1);
          args[7] = new Integer(option2);
          oJChantThread.postJChantThread(JChantThread.ChantTTSStartPlayback4,this,args);
        } else {
	chantResult=0x80004002;
        }
        return;
    }

    public void stopPlayback() {
        if (oJChantThread != null) {
        oJChantThread.postJChantThread(JChantThread.ChantTTSStopPlayback,this);
        } else {
    chantResult=0x80004002;
        }
        return;
    }

  public void unregisterCallback(int parm_cookie) {
        if (oJChantThread != null) {
          Object args[] = new Object[1];
          args[0] = new Integer(parm_cookie);
          oJChantThread.postJChantThread(JChantThread.ChantTTSUnregisterCallback,this,args);
	} else {
          chantResult=0x80004002;
        }
        return;
    }
    /**
     * Each event gets a new thread, so the callback never runs on the caller's thread. jCallback
     * is read when that thread runs, so a callback set to null before then is skipped.
     */
    public void hasEvent() {
	Thread hasEventThread;
	hasEventThread = new Thread() {
          public void run() {
	    if (jCallback != null) {
		jCallback.hasEvent(callbackParm1,callbackParm2);
	    }
	  }
	};
      hasEventThread.start();
    } 


} /* JChantTTS */
