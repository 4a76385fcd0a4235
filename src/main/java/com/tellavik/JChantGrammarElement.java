package com.tellavik;

/**
 * An element of the data model for grammars, created on the engine of a JChantSR object.
 */
public class JChantGrammarElement {
	/**
	 * The engine's handle for the element, passed by the grammarElement methods of JChantSR.
	 */
	public int m_pGrammarElement;

	/**
	 * The element lives on the engine; this object keeps only its handle, and a fresh JChantSR
	 * hands out 1, then 2.
	 */
	public JChantGrammarElement(JChantSR oJChantSR, int gramType, String attrValue) {
		m_pGrammarElement = oJChantSR.grammarElementCreate(gramType, attrValue);
	}
}
