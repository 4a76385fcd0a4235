package com.tellavik;

/**
 * Implemented by the calling program to receive JChantSR events; see
 * JChantSR.setCallbackFunction.
 */
public interface JChantSREvents {
	/**
	 * Called on its own thread with the two objects given to setCallbackFunction.
	 */
	void hasEvent(Object parm1, Object parm2);
}
