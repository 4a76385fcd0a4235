package com.tellavik;

/**
 * A domain resource of a JChantSR object.
 */
public class JChantDomain {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantSR with the ID of one of its resources.
	 */
	public JChantDomain(JChantSR oJChantSR, int nResourceID) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
	}
}
