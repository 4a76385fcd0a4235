package com.tellavik;

/**
 * The recognition engine resource of a JChantSR object.
 */
public class JChantSREngine {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantSR with the ID of one of its resources.
	 */
	public JChantSREngine(JChantSR oJChantSR, int nResourceID) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
	}
}
