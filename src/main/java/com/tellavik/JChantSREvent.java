package com.tellavik;

/**
 * An event resource of a JChantSR object.
 */
public class JChantSREvent {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantSR with the ID of one of its resources.
	 */
	public JChantSREvent(JChantSR oJChantSR, int nResourceID) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
	}
}
