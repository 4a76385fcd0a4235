package com.tellavik;

/**
 * An event resource of a JChantTTS object.
 */
public class JChantTTSEvent {
	private JChantTTS m_oJChantTTS;
	private int m_nResourceID;

	/**
	 * Pairs the owning JChantTTS with the ID of one of its resources.
	 */
	public JChantTTSEvent(JChantTTS oJChantTTS, int nResourceID) {
		m_oJChantTTS = oJChantTTS;
		m_nResourceID = nResourceID;
	}
}
