package com.tellavik;

/**
 * A speaker resource of a JChantSR object.
 */
public class JChantSpeaker {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantSR with the ID of one of its resources.
	 */
	public JChantSpeaker(JChantSR oJChantSR, int nResourceID) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
	}
}
