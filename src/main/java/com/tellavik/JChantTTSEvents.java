package com.tellavik;

/**
 * Implemented by the calling program to receive JChantTTS events; see
 * JChantTTS.setCallbackFunction.
 */
public interface JChantTTSEvents {
	/**
	 * Called on its own thread with the two objects given to setCallbackFunction.
	 */
	void hasEvent(Object parm1, Object parm2);
}
