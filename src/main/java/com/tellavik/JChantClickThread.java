package com.tellavik;

/**
 * Clicks a control for JCommandTable.doClick, on a thread of its own.
 */
class JChantClickThread extends Thread {
	private JCommandTable m_oJCommandTable;
	private java.awt.Component m_pComponent;
	private int m_nJavaClass;
	private JChantControl m_pControl;
	private int m_nJavaSuperClass;

	JChantClickThread(JCommandTable oJCommandTable, java.awt.Component pComponent,
			int nJavaClass, JChantControl pControl, int nJavaSuperClass) {
		m_oJCommandTable = oJCommandTable;
		m_pComponent = pComponent;
		m_nJavaClass = nJavaClass;
		m_pControl = pControl;
		m_nJavaSuperClass = nJavaSuperClass;
	}

	/**
	 * AbstractButton.doClick sleeps while it shows the button pressed; on this thread that wait
	 * holds up neither the caller nor the worker.
	 */
	public void run() {
		// Swing buttons click themselves; any other control gets a mouse click.
		if (m_nJavaSuperClass == JChantControl.AbstractButtonControl)
			((javax.swing.AbstractButton) m_pComponent).doClick();
		else
			m_oJCommandTable.doMouseClick(m_pControl);
	}
}
