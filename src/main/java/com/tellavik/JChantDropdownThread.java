package com.tellavik;

/**
 * Drops down the list of a control for JCommandTable.fireCommandTableEvent, on a thread of its
 * own: the control's onSetFocus opens the pending dropdown.
 */
class JChantDropdownThread extends Thread {
	private JCommandTable m_oJCommandTable;
	private JChantControl m_pControl;

	JChantDropdownThread(JCommandTable oJCommandTable, JChantControl pControl) {
		m_oJCommandTable = oJCommandTable;
		m_pControl = pControl;
	}

	/**
	 * Both branches reach onSetFocus: directly if the control already holds the focus, otherwise
	 * through the focus event that setFocus brings.
	 */
	public void run() {
		java.awt.Component pFocusComponent = m_pControl.getFocusComponent();

		// A control that has the focus already gets no new focus event.
		if (pFocusComponent != null && pFocusComponent.isFocusOwner())
			m_oJCommandTable.onSetFocus(m_pControl.getComponent());
		else
			m_oJCommandTable.setFocus(m_pControl);
	}
}
