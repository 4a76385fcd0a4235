package com.tellavik;

/**
 * The synthesis engine resource of a JChantTTS object.
 */
public class JChantTTSEngine {
	private JChantTTS m_oJChantTTS;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantTTS with the ID of one of its resources.
	 */
	public JChantTTSEngine(JChantTTS oJChantTTS, int nResourceID) {
		m_oJChantTTS = oJChantTTS;
		m_nResourceID = nResourceID;
	}
}
