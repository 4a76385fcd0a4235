package com.tellavik;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;

/**
 * Selects a menu item for JCommandTable.selectMenuItem, on a thread of its own.
 */
class JChantMenuItemThread extends Thread {
	private JCommandTable m_oJCommandTable;
	private JChantControl m_pControl;

	JChantMenuItemThread(JCommandTable oJCommandTable, JChantControl pControl) {
		m_oJCommandTable = oJCommandTable;
		m_pControl = pControl;
	}

	/**
	 * Only JMenuItem and AWT MenuItem controls are handled; a control of any other class is left
	 * untouched.
	 */
	public void run() {
		if (m_pControl.getJavaClass() == JChantControl.JMenuItemControl) {
			((javax.swing.JMenuItem) m_pControl.getComponent()).doClick();
		} else if (m_pControl.getJavaClass() == JChantControl.MenuItemControl) {
			// An AWT menu item cannot be clicked; its ActionListeners get the event instead.
			MenuItem pMenuItem = m_pControl.getMenuItem();
			// dispatchEvent runs the item's ActionListeners on this thread before returning; with
			// no action command set, AWT uses the item's label.
			pMenuItem.dispatchEvent(new ActionEvent(pMenuItem,
					ActionEvent.ACTION_PERFORMED, pMenuItem.getActionCommand()));
		}
	}
}
