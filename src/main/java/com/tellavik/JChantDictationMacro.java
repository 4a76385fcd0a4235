package com.tellavik;

/**
 * A dictation macro resource of a JChantSR object, or a dictation template when m_bTemplate is
 * true.
 */
public class JChantDictationMacro {
	private JChantSR m_oJChantSR;
	private int m_nResourceID;
	private boolean m_bTemplate;

	/**
	 * bTemplate decides which of the two kinds of resource nResourceID names.
	 */
	public JChantDictationMacro(JChantSR oJChantSR, int nResourceID, boolean bTemplate) {
		m_oJChantSR = oJChantSR;
		m_nResourceID = nResourceID;
		m_bTemplate = bTemplate;
	}
}
