package com.tellavik;

/**
 * A dictation topic resource of a JChantSR object.
 */
public class JChantDictationTopic {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantSR with the ID of one of its resources.
	 */
	public JChantDictationTopic(JChantSR oJChantSR, int nResourceID) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
	}
}
