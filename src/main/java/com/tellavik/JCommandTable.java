package com.tellavik;

import java.awt.Adjustable;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.ScrollPane;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

/**
 * Maps spoken phrases and focused components to command records (JCTArg) and carries them out
 * against AWT and Swing controls. A command's resource ID is its 1-based position in m_vResources,
 * and that position never changes once assigned.
 */
public class JCommandTable {
	private JChantSR m_oJChantSR;
	private JChantTTS m_oJChantTTS;

	/**
	 * Holds only enabled commands, keyed by descriptor. Two commands with the same descriptor
	 * share one slot, and the one enabled last wins.
	 */
	private Hashtable m_STCMCommands;//contains commands
	/**
	 * Holds only enabled controls, keyed by component. isEnabled and fireFocusControlEvent depend
	 * on an entry being present here.
	 */
	private Hashtable m_HTCMComponents;//maps component to command
	
	private Vector m_vWindows;
	private Vector m_vResources;
	private Vector m_vChildIDs;
	/**
	 * Shared empty result returned by getResourceIDsByOwner. Callers must not add to it, or the
	 * added IDs would show up for every unknown owner.
	 */
	private Vector m_vEmptyVector;

	/**
	 * Maps a container's resource ID (Integer) to a Vector of the Integer IDs of its child
	 * commands.
	 */
	private Hashtable m_RTRVMOwnerResourceIDs;
	/**
	 * Zero means the shared command-table vocabulary has not been defined yet.
	 * getCommandTableVocabID defines it lazily.
	 */
	private int m_nCommandTableVocabID;
	private JChantControl m_focusControl;
	private JChantFocusListener focusListener;
	private JChantWindowListener windowListener;
	private JChantComponentListener componentListener;

	/**
	 * Default constructor for JCommandTable; no speech object is attached.
	 *
	 */
	public JCommandTable() {
		// Creates the collections and listeners that every table needs.
		this((JChantSR) null);
		m_oJChantSR = null;
		m_oJChantTTS = null;
		m_focusControl = null;
		m_nCommandTableVocabID = 0;
	}

	/**
	 * Main constructor for JCommandTable.  Initializes all data structures
	 * 
	 * @param v the parent speech recognition object
	 */
	public JCommandTable(JChantSR v) {
		m_oJChantSR = v;
		m_oJChantTTS = null;
		m_focusControl = null;
		m_nCommandTableVocabID = 0;
		focusListener = new JChantFocusListener(this);
		windowListener = new JChantWindowListener(this);
		componentListener = new JChantComponentListener(this);
		m_STCMCommands = new Hashtable();
		m_HTCMComponents = new Hashtable();
		m_vWindows = new Vector();
		m_vResources = new Vector();
		m_vChildIDs = new Vector();
		m_vEmptyVector = new Vector();
		m_RTRVMOwnerResourceIDs = new Hashtable();
	}

	/**
	 * Main constructor for JCommandTable
	 * 
	 * @param v the parent TTS object
	 */
	public JCommandTable(JChantTTS v) {
		m_oJChantTTS = v;
		m_oJChantSR = null;
		m_focusControl = null;
		m_nCommandTableVocabID = 0;
		focusListener = new JChantFocusListener(this);
		windowListener = new JChantWindowListener(this);
		componentListener = new JChantComponentListener(this);
		m_STCMCommands = new Hashtable();
		m_HTCMComponents = new Hashtable();
		m_vWindows = new Vector();
		m_vResources = new Vector();
		m_vChildIDs = new Vector();
		m_vEmptyVector = new Vector();
		m_RTRVMOwnerResourceIDs = new Hashtable();
	}

	/**
	 * Removes all added listeners
	 */
	public void finalize() {
		// Removes the shared window listener from every window it was added to, so those windows
		// stop calling back into this table.
		for (int i = 0; i < m_vWindows.size(); i++) {
			Window w = (Window) m_vWindows.elementAt(i);
			if (w.isValid())
				removeWindowListener(w);
		}
		m_oJChantTTS = null;
		m_oJChantSR = null;
	}

	// Resource IDs are 1-based indexes into m_vResources.
	boolean isValidResource(int r) {
		return ((m_vResources.size() > 0) && (r > 0)
				&& (r <= m_vResources.size()));
	}

	JCTArg getResource(int r) {
		JCTArg arg = null;
		if (isValidResource(r)) {
			try {
				arg = (JCTArg) m_vResources.elementAt(r - 1);
			} catch (ArrayIndexOutOfBoundsException e) {
				// leave arg null
			}
		}
		return arg;
	}

	/**
	 * Out-of-range IDs are ignored silently. Setting a slot to null keeps later IDs stable.
	 */
	void setResource(int i, Object obj) {
		if (isValidResource(i))
			m_vResources.set(i - 1, obj);
	}

	/**
	 * Add a new command to the command table
	 *
	 * @param nChantResourceType JChant resource type.
	 * @param pszDescriptor String descriptor that identifies the command. For
	 *            example if user says "Click Next", the descriptor would be
	 *            "Next".
	 * @param nChantResourceFunction command table function
	 * @param nOption command option
	 * @return the new command
	 */
	public JCTArg addCommand(int nChantResourceType, String pszDescriptor,
			int nChantResourceFunction, int nOption) {
		// A constructor cannot return null, so this check always succeeds.
		JCTArg buf = new JCTArg(nChantResourceType, pszDescriptor,
				nChantResourceFunction, nOption);
		if (buf != null) {
			m_vResources.add(buf);
			buf.setResourceID(m_vResources.size());
			return buf;
		}
		return null;
	}

	// Adds a word to the command table vocabulary and reloads the vocabulary if it is active.
	void addCommandToVocab(String pszDescriptor) {
		m_oJChantSR.addResource(44,
				getCommandTableVocabID(), pszDescriptor);
		// Disabling and re-enabling the vocabulary makes the recognizer pick up the new word. An
		// inactive vocabulary is left inactive.
		if (m_oJChantSR.isResourceEnabled(7,
				m_nCommandTableVocabID)) {
			m_oJChantSR.disableResource(7,
					m_nCommandTableVocabID);
			m_oJChantSR.enableResource(7,
					m_nCommandTableVocabID);
		}
	}

	/**
	 * Add a list control to the command table
	 *
	 * @param pszDescriptor String descriptor that identifies the command.
	 * @param nChantResourceFunction command table function
	 * @param pComponent the list component
	 * @param pWindow the window that owns the component
	 * @param nOption command option
	 * @param nFlags command flags
	 *
	 * @return ResourceID that was assigned to the item.
	 */
	public int addListControl(String pszDescriptor,
			int nChantResourceFunction, java.awt.Component pComponent,
			java.awt.Component pWindow, int nOption, int nFlags) {
		JChantControl Control = new JChantControl(pComponent, pWindow);
		JCTArg pChantResourceBuffer = null;
		// The focus listener is attached before the command exists, so focus events can arrive for
		// a component that is not mapped yet. Such events are ignored by onSetFocus.
		java.awt.Component pFocusComponent = Control.getFocusComponent();

		if (pFocusComponent != null)
			pFocusComponent.addFocusListener(focusListener);

		/* Add window listener event */
		if (pWindow != null && java.awt.Window.class.isInstance(pWindow))
			addWindowListener((java.awt.Window) pWindow);

		// The flags are passed as the command option here. They are then overwritten by
		// setOption(nOption) below.
		pChantResourceBuffer = addCommand(Control.getJavaClass(),
				pszDescriptor, nChantResourceFunction, nFlags);

		if (pChantResourceBuffer != null) {
			pChantResourceBuffer.setChantControl(Control);

			if (pszDescriptor != null) {
				addCommandToVocab(pszDescriptor);
			}

			pChantResourceBuffer.setOption(nOption);

			// The item vocabulary is a snapshot of the items at this moment. Items added to the
			// control later are not recognized.
			switch (nOption) {
			case 1:
				// The list items get a vocabulary of their own.
				int r = m_oJChantSR.defineResource(
						7, pszDescriptor, 0, null,
						null, 0, 0);
				pChantResourceBuffer.setVocabID(r);
				pChantResourceBuffer.setVocabType(7);

				switch (Control.getJavaClass()) {
				case JChantControl.JListControl: {
					javax.swing.JList pList = (javax.swing.JList) Control
							.getComponent();
					ListModel lm = pList.getModel();
					int nItemCount = lm.getSize();

					// The list model elements must be Strings, or this cast throws
					// ClassCastException.
					for (int i = 0; i < nItemCount; i++)
						m_oJChantSR.addResource(44, r,
								(String) lm.getElementAt(i));
				}
					break;
				case JChantControl.JComboBoxControl: {
					JComboBox pCombo = (JComboBox) Control.getComponent();
					int nItemCount = pCombo.getItemCount();
					String Item;

					for (int i = 0; i < nItemCount; i++) {
						// The combo items must be Strings, or this cast throws ClassCastException.
						Item = (String) pCombo.getItemAt(i);
						m_oJChantSR.addResource(44, r,
								Item);
					}
				}
					break;
				case JChantControl.ChoiceControl: {
					Choice pChoice = (Choice) Control.getComponent();
					int nItemCount = pChoice.getItemCount();

					for (int i = 0; i < nItemCount; i++)
						m_oJChantSR.addResource(44, r,
								pChoice.getItem(i));
				}
					break;
				case JChantControl.ListControl: {
					java.awt.List pList = (java.awt.List) Control.getComponent();
					int nItemCount = pList.getItemCount();

					for (int i = 0; i < nItemCount; i++)
						m_oJChantSR.addResource(44, r,
								pList.getItem(i));
				}
					break;
				default: {
				}
					break;
				}

				break;
			default: {
				/* Do nothing. */
			}
				break;
			}
			// Returns 0 only if addCommand returned null, which cannot happen. Callers may still
			// treat 0 as failure.
			return pChantResourceBuffer.getResourceID();
		}
		return 0;
	}

	/**
	 * Add an edit control to the command table
	 *
	 * @param pszDescriptor not used
	 * @param nChantResourceFunction command table function
	 * @param pComponent the edit component
	 * @param pWindow the window that owns the component
	 * @param nOption command option
	 * @param nFlags command flags
	 *
	 * @return ResourceID that was assigned to the item.
	 */
	int addEditControl(String pszDescriptor, int nChantResourceFunction,
			java.awt.Component pComponent, java.awt.Component pWindow, int nOption,
			int nFlags) { /* pszDescriptor not used. */
		JChantControl Control = new JChantControl(pComponent, pWindow);
		JCTArg pChantResourceBuffer = null;
		java.awt.Component pFocusComponent = Control.getFocusComponent();

		if (pFocusComponent != null)
			pFocusComponent.addFocusListener(focusListener);

		/* Add window listener event */
		if (pWindow != null && java.awt.Window.class.isInstance(pWindow))
			addWindowListener((java.awt.Window) pWindow);

		pChantResourceBuffer = addCommand(Control.getJavaClass(), "",
				nChantResourceFunction, nFlags);

		if (pChantResourceBuffer != null) {
			pChantResourceBuffer.setChantControl(Control);
			pChantResourceBuffer.setOption(nOption);

			return pChantResourceBuffer.getResourceID();
		}
		return 0;
	}

	/**
	 * Add the items of a menu to the command table
	 *
	 * @param pszMenuTitle Name of the menu.
	 * @param nChantResourceFunction command table function
	 * @param pMenu Menu this command is associated with.
	 * @param pWindow Window this command container is associated with.
	 * @param nOption menu action
	 * @return Resource ID that was assigned to the item.
	 */
	public int addMenu(String pszMenuTitle, int nChantResourceFunction,
			Object pMenu, java.awt.Component pWindow, int nOption) {
		int r = 0;
		Vector pChantResourceBuffer = new Vector();
		if (m_oJChantSR != null)
			r = m_oJChantSR.defineResource(7,
					pszMenuTitle, 0, null, null, 0, 0);

		JChantControl Control = new JChantControl(pMenu, pWindow);
		// A Swing JMenu is parsed as one. Anything else is cast to java.awt.Menu.
		if (Control.getJavaClass() == JChantControl.JMenuControl) {
			parseJMenu((javax.swing.JMenu) pMenu, pChantResourceBuffer, r,
					pszMenuTitle, nChantResourceFunction, pWindow, nOption);
		} else {
			parseMenu((java.awt.Menu) pMenu, pChantResourceBuffer, r,
					pszMenuTitle, nChantResourceFunction, pWindow, nOption);
		}

		// The container command is added after the children, so its ID is higher than all of
		// theirs. Example: three items get IDs 5 to 7, and the menu itself gets 8.
		JCTArg p = addCommand(Control.getJavaClass(), pszMenuTitle, 0, 0);
		p.setVocabID(r);
		p.setVocabType(7);

		m_RTRVMOwnerResourceIDs.put(new Integer(p.getResourceID()),
				pChantResourceBuffer);

		return p.getResourceID();
	}

	/**
	 * Adds the listener at most once per window. On Java versions before 1.4 nothing is registered
	 * or tracked, because getWindowListeners is not available there.
	 */
	private void addWindowListener(java.awt.Window pWindow) {

		if (JChantThread.JavaVersion.compareTo(
				JChantThread.JavaVersion14) >= 0) {
			java.awt.event.WindowListener[] vWL = pWindow.getWindowListeners();
			for (int i = 0; i < vWL.length; i++) {
				if (windowListener.equals(vWL[i]))
					return;
			}
			pWindow.addWindowListener(windowListener);
			pWindow.addComponentListener(componentListener);
			// Recorded so that finalize can detach the listener later.
			m_vWindows.add(pWindow);
		}

	}

	/**
	 * Does not remove the window from m_vWindows.
	 */
	private void removeWindowListener(java.awt.Window pWindow) {
		if (JChantThread.JavaVersion.compareTo(
				JChantThread.JavaVersion14) >= 0) {
			java.awt.event.WindowListener[] vWL = pWindow.getWindowListeners();
			boolean found = false;
			for (int i = 0; i < vWL.length; i++) {
				if (windowListener.equals(vWL[i])) {
					found = true;
					break;
				}
			}
			if (found) {
				pWindow.removeWindowListener(windowListener);
				pWindow.removeComponentListener(componentListener);
			}
		}
	}

	/**
	 * Disable any commands contained in the specified command container.
	 *
	 * @param nResourceID Command container ID
	 *
	 * @return 0 on success, E_INVALIDARG if the command container ID was invalid.
	 */
	public int disableChildCommands(int nResourceID) {
		JCTArg pChantResourceBuffer = getCommandByResourceID(nResourceID);
		int hr = 0;
		if (pChantResourceBuffer != null) {
			// Unknown owners yield the shared empty vector, so an ID that is valid but has no
			// children does nothing and still returns 0.
			Vector pChantResourceIDBuffer = getResourceIDsByOwner(nResourceID);

			int nEntries = pChantResourceIDBuffer.size();
			for (int i = 0; i < nEntries; i++) {
				disableCommand(((Integer) pChantResourceIDBuffer.elementAt(i))
						.intValue());
			}
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	/**
	 * Disable the specified command.
	 *
	 * @param nResourceID Command ID
	 *
	 * @return 0 on success, E_INVALIDARG if the command ID was invalid.
	 */
	public int disableCommand(int nResourceID) {
		int hr = 0;
		JCTArg p = getCommandByResourceID(nResourceID);

		if (p != null) {
			// The descriptor must not be null, or this throws NullPointerException.
			if (p.getDescriptor().length() > 0) {
				m_STCMCommands.remove(p.getDescriptor());
			}

			if (p.getVocabID() > 0) {
				m_oJChantSR.disableResource(p.getVocabType(), p.getVocabID());
			}
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	/**
	 * Disable the specified component.
	 *
	 * @param nResourceID Command ID
	 *
	 * @return 0 on success, E_INVALIDARG if the command ID was invalid.
	 */
	public int disableControl(int nResourceID) {
		int hr = 0;
		JCTArg p = getCommandByResourceID(nResourceID);

		if (p != null) {
			if (p.getChantControl() != null) {
				m_HTCMComponents.remove(p.getChantControl().getComponent());
			}

			if (p.getDescriptor().length() > 0) {
				m_STCMCommands.remove(p.getDescriptor());
			}
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	/**
	 * Enable the commands that are part of the specified command
	 * container.
	 *
	 * @param nResourceID Command container ID
	 *
	 * @return 0 on success, E_INVALIDARG if the command container ID was invalid.
	 */
	public int enableChildCommands(int nResourceID) {
		JCTArg p = getCommandByResourceID(nResourceID);
		int hr = 0;
		if (p != null) {
			Vector pChantResourceIDBuffer = getResourceIDsByOwner(nResourceID);

			for (int i = 0; i < pChantResourceIDBuffer.size(); i++) {
				enableCommand(((Integer) pChantResourceIDBuffer.elementAt(i))
						.intValue());
			}
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	/**
	 * Enable the specified command.
	 *
	 * @param nResourceID Command ID
	 *
	 * @return 0 on success, E_INVALIDARG if the command ID was invalid.
	 */
	public int enableCommand(int nResourceID) {
		JCTArg p = getCommandByResourceID(nResourceID);
		int hr;

		if (p != null) {
			if (p.getDescriptor().length() > 0) {
				m_STCMCommands.put(p.getDescriptor(), p);
			}

			if (p.getVocabID() > 0) {
				m_oJChantSR.enableResource(p.getVocabType(), p.getVocabID());
			} else if (getCommandTableVocabID() > 0 && !m_oJChantSR
					.isResourceEnabled(7,
							m_nCommandTableVocabID)) {
				m_oJChantSR.enableResource(7,
						m_nCommandTableVocabID);
			}
			hr = 0;
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	// Performs the click on a separate thread.
	void doClick(JChantControl pControl) {
		java.awt.Component pComponent = pControl.getComponent();
		int nJavaClass = pControl.getJavaClass();
		int nJavaSuperClass = pControl.getJavaSuperClass();

		Thread DoClickThread = new JChantClickThread(this, pComponent, nJavaClass,
				pControl, nJavaSuperClass);
		DoClickThread.start();

	}

	//Mouse click event for Java controls that don't use doClick
	void doMouseClick(JChantControl pControl) {
		java.awt.Component pComponent = pControl.getFocusComponent();
		Date dDate = new Date();
		long lTime = dDate.getTime();
		MouseEvent mEvent = new MouseEvent(pComponent, MouseEvent.MOUSE_PRESSED,
				lTime, MouseEvent.BUTTON1_MASK, 0, 0, 0, false);
		pComponent.dispatchEvent(mEvent);
		mEvent = new MouseEvent(pComponent, MouseEvent.MOUSE_RELEASED, lTime,
				MouseEvent.BUTTON1_MASK, 0, 0, 0, false);
		pComponent.dispatchEvent(mEvent);
		mEvent = new MouseEvent(pComponent, MouseEvent.MOUSE_CLICKED, lTime,
				MouseEvent.BUTTON1_MASK, 0, 0, 1, false);
		pComponent.dispatchEvent(mEvent);
	}

	/**
	 * Enable the specified component.
	 *
	 * @param nResourceID Component ID
	 *
	 * @return 0 on success, E_INVALIDARG if the component ID was invalid.
	 */
	public int enableControl(int nResourceID) {
		JCTArg p = getCommandByResourceID(nResourceID);
		int hr = 0;

		if (p != null) {
			if (p.getChantControl() != null)
				m_HTCMComponents.put(p.getChantControl().getComponent(), p);

			if (p.getDescriptor().length() > 0)
				m_STCMCommands.put(p.getDescriptor(), p);

			if (getCommandTableVocabID() > 0 && !m_oJChantSR
					.isResourceEnabled(7,
							m_nCommandTableVocabID)) {
				m_oJChantSR.enableResource(7,
						m_nCommandTableVocabID);
			}
		} else
			hr = -2147024809; // E_INVALIDARG
		return hr;
	}

	/**
	 * This function processes the specified command table event.
	 *
	 * @param pszSpokenAs Descriptor phrase spoken by the user.
	 * @param nResourceID ID of associated resource.
	 * @return true if the command was processed.
	 */
	public boolean fireCommandTableEvent(String pszSpokenAs, int nResourceID) {
		JCTArg buf = null;

		/* If command pending for menu ?*/
		if (m_focusControl != null
				&& m_focusControl.getJavaClass() == JChantControl.JMenuControl) {
			raiseMenuUp(m_focusControl);
			m_focusControl = null;
		}

		// pszSpokenAs must not be null.
		if (pszSpokenAs.length() > 0) {
			if (m_STCMCommands.size() > 0)
				buf = (JCTArg) m_STCMCommands.get(pszSpokenAs);
		}

		if (buf != null) {
			switch (buf.getChantResourceFunction()) {
			case 1:
			case 20:
				setFocus(buf.getChantControl());
				invokeCommand(buf.getNextResourceID());
				return true;

			case 2: 
				doClick(buf.getChantControl());
				invokeCommand(buf.getNextResourceID());
				return true;

			// Opens menus. AWT menus cannot be opened programmatically, so their case does nothing.
			case 4: {
				JChantControl pControl = buf.getChantControl();
				switch (pControl.getJavaClass()) {
				// AWT Menu handling.
				case JChantControl.MenuControl:
					if (pControl.getMenu().isEnabled()) {
					}
					break;
				// Swing Menu handling.
				case JChantControl.JMenuControl: {
					JMenu pMenu = (JMenu) pControl.getComponent();
					if (pMenu.isEnabled()) {
						if (!pMenu.isSelected())
							pMenu.setSelected(true);
						if (!pMenu.isPopupMenuVisible())
							pMenu.setPopupMenuVisible(true);

						// Recorded so the next phrase closes this menu again.
						m_focusControl = pControl;
					}

					break;
				}
				default:
					break;
				}

				invokeCommand(buf.getNextResourceID());
				return true;
			}
			case 13: {
				doClick(buf.getChantControl());
				invokeCommand(buf.getNextResourceID());
				return true;
			}
			// A command with no control of its own scrolls whichever control has the focus, if any.
			case 14: {
				if (buf.getChantControl() == null) {
					if (m_focusControl != null)
						scrollH(m_focusControl, buf.getScrollMessage());
				} else
					scrollH(buf.getChantControl(), buf.getScrollMessage());

				invokeCommand(buf.getNextResourceID());
				return true;
			}
			case 15: {
				if (buf.getChantControl() == null) {
					if (m_focusControl != null)
						scrollV(m_focusControl, buf.getScrollMessage());
				} else
					scrollV(buf.getChantControl(), buf.getScrollMessage());

				invokeCommand(buf.getNextResourceID());
				return true;
			}
			// The dropdown-pending flag is set before the thread starts, so onSetFocus can open
			// the list once the control gains focus.
			case 16:
			case 17: {
				if (buf.getChantControl() != null) {
					buf.getChantControl().setDropdownPending(true);
				}

				JChantControl pControl = buf.getChantControl();

				// Open the dropdown on a separate thread.
				Thread oDropdownCombo = new JChantDropdownThread(this,
						pControl);
				oDropdownCombo.start();
				// No chained command is invoked for dropdown commands.
				return true;
			}
			case 18: {
				selectMenuItem(buf.getChantControl());
				invokeCommand(buf.getNextResourceID());
				return true;
			}
			case 5:
			case 6:
			case 7:
			// SR takes precedence over TTS when posting the key.
			case 8: {
				if (m_oJChantSR != null)
					JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
							m_oJChantSR, buf.getVKey(), buf.getAVKey());
				else if (m_oJChantTTS != null)
					JChantTTS.PostVirtualKeyEvent(m_oJChantTTS.toString(),
							m_oJChantTTS, buf.getVKey(), buf.getAVKey());

				invokeCommand(buf.getNextResourceID());
				return true;
			}
			case 9:
			case 10:
			case 11: {
				if (m_oJChantSR != null)
					JChantSR.PostVirtualMouseEvent(m_oJChantSR.toString(),
							m_oJChantSR, buf.getChantResourceFunction(),
							buf.getx(), buf.gety(), buf.getOption());
				else if (m_oJChantTTS != null)
					JChantTTS.PostVirtualMouseEvent(m_oJChantTTS.toString(),
							m_oJChantTTS, buf.getChantResourceFunction(),
							buf.getx(), buf.gety(), buf.getOption());
				invokeCommand(buf.getNextResourceID());
				return true;
			}
			default: {
				break;
			}
			}
		} else {
			return fireFocusControlEvent(pszSpokenAs, nResourceID);
		}
		return false;
	}

	/**
	 * Processes spoken text for the control that has the input focus.
	 *
	 * @param pszSpokenAs Text spoken by the user.
	 * @param nResourceID Resource ID.
	 *
	 * @return true if the text was handled by the focused control.
	 */
	public boolean fireFocusControlEvent(String pszSpokenAs, int nResourceID) {
		/* If command pending for menu ?*/
		if (m_focusControl != null)
			if (m_focusControl.getJavaClass() == JChantControl.JMenuControl) {
				raiseMenuUp(m_focusControl);
				m_focusControl = null;
			}

		if (m_focusControl != null) {
			JCTArg buf = lookupCommandByComponent(m_focusControl.getComponent());

			if (buf != null) {
				JChantControl pControl = buf.getChantControl();
				if (pControl != null) {
					switch (buf.getChantResourceFunction()) {
					case 1: {
						// Option 0 appends with a space, 1 appends directly,
						// anything else replaces the text.
						switch (pControl.getJavaClass()) {
						case JChantControl.TextAreaControl:
						case JChantControl.TextFieldControl: {
							String pszText;
							TextComponent pEdit = (TextComponent) m_focusControl
									.getComponent();
							pszText = pEdit.getText();

							// Example: for existing text "abc" and spoken "def", option 0 gives
							// "abc def", option 1 gives "abcdef", and option 2 gives "def".
							if (pszText.length() == 0
									|| buf.getOption() > 1) {
								pEdit.setText(pszSpokenAs);
							}
							else if (buf
									.getOption() == 0)
								pEdit.setText(pszText + " "
										+ pszSpokenAs);
							else
								pEdit.setText(pszText + pszSpokenAs);

							// Moves the caret to the end, so later dictation is appended after the
							// inserted text.
							pEdit.setCaretPosition(pEdit.getText().length());
							invokeCommand(buf.getNextResourceID());
							return true;
						}
						case JChantControl.JEditorPaneControl:
						case JChantControl.JTextAreaControl:
						case JChantControl.JTextFieldControl: {
							String pszText;
							JTextComponent pEdit = (JTextComponent) m_focusControl
									.getComponent();
							pszText = pEdit.getText();

							if (pszText.length() == 0
									|| buf.getOption() > 1) {
								pEdit.setText(pszSpokenAs);
							}
							else if (buf
									.getOption() == 0)
								pEdit.setText(pszText + " "
										+ pszSpokenAs);
							else
								pEdit.setText(pszText + pszSpokenAs);

							pEdit.setCaretPosition(pEdit.getText().length());
							invokeCommand(buf.getNextResourceID());
							return true;
						}
						default: {
							break;
						}
						}
						break;
					}
					// ComboBox handling
					case 16:
					case 17:

					{
						switch (pControl.getJavaClass()) {
						case JChantControl.JComboBoxControl: {
							JComboBox pCombo = (JComboBox) pControl
									.getComponent();
							String Item;
							int nItemCount = pCombo.getItemCount();

							for (int i = 0; i < nItemCount; i++) {
								Item = (String) pCombo.getItemAt(i);

								// Matching ignores case. The first matching item wins.
								if (Item.compareToIgnoreCase(pszSpokenAs) == 0) {
									pCombo.setSelectedIndex(i);
									// Posts Enter to close an open popup after the selection.
									if (pCombo.isPopupVisible())
										JChantSR.PostVirtualKeyEvent(
												m_oJChantSR.toString(),
												m_oJChantSR, 13, 0);
									invokeCommand(buf.getNextResourceID());
									return true;
								}
							}

							break;
						}
						case JChantControl.ChoiceControl: {
							Choice pChoice = (Choice) pControl.getComponent();
							int nItemCount = pChoice.getItemCount();

							for (int i = 0; i < nItemCount; i++)
								if ((pChoice.getItem(
										i)).compareToIgnoreCase(pszSpokenAs) == 0) {
									pChoice.select(i);
									// Posts Enter unconditionally after selecting the Choice item.
									JChantSR.PostVirtualKeyEvent(
											m_oJChantSR.toString(), m_oJChantSR,
											13, 0);
									invokeCommand(buf.getNextResourceID());
									return true;
								}
							break;
						}
						case JChantControl.ListControl: {
							java.awt.List pList = (java.awt.List) pControl
									.getComponent();
							int nItemCount = pList.getItemCount();

							for (int i = 0; i < nItemCount; i++)
								if ((pList.getItem(
										i)).compareToIgnoreCase(pszSpokenAs) == 0) {
									pList.select(i);
									invokeCommand(buf.getNextResourceID());
									return true;
								}
							break;
						}
						case JChantControl.JListControl: {
							javax.swing.JList pList = (javax.swing.JList) pControl
									.getComponent();
							ListModel lm = pList.getModel();

							int nItemCount = lm.getSize();

							for (int i = 0; i < nItemCount; i++)
								if (((String) lm
										.getElementAt(i)).compareToIgnoreCase(
												pszSpokenAs) == 0) {
									pList.setSelectedValue(lm.getElementAt(i), true);
									invokeCommand(buf.getNextResourceID());
									return true;
								}
							break;
						}
						default: {
							break;
						}
						}
						break;
					}
					default:
						break;
					}
				}
			}
		}
		return (false);
	}

	/**
	 * Add the buttons and check boxes contained in a window as commands.
	 *
	 * @param pParent the window or container
	 * @param nGroupResourceID vocabulary the labels are added to
	 * @param pChantResourceIDBuffer receives the IDs of the added commands
	 */
	private void getChildControls(java.awt.Container pParent,
			int nGroupResourceID, Vector pChantResourceIDBuffer) {
		java.awt.Component[] pControlChildren = new java.awt.Component[0];
		java.awt.Component[] pChildren = new java.awt.Component[0];
		JChantControl BaseControl = null;

		// Add controls
		if (java.awt.Frame.class.isInstance(pParent)) {
			if (javax.swing.JFrame.class.isInstance(pParent)) {
				pControlChildren = ((javax.swing.JFrame) pParent)
						.getContentPane().getComponents();
			} else
				pControlChildren = (pParent).getComponents();
		} else {
			pControlChildren = new java.awt.Component[1];
			pControlChildren[0] = pParent;
		}

		for (int j = 0; j < pControlChildren.length; j++) {
			// A control that stands directly in the window, such as an AWT Button, holds no controls.
			if (!(pControlChildren[j] instanceof java.awt.Container))
				continue;
			pChildren = ((java.awt.Container) pControlChildren[j]).getComponents();
			for (int i = 0; i < pChildren.length; i++) {
				BaseControl = new JChantControl(pChildren[i], pParent);
				java.awt.Component pComponent = pChildren[i];

				switch (BaseControl.getJavaClass()) {
				case JChantControl.ButtonControl: {
					// Buttons become click commands (function 2), and their labels are added to
					// the group vocabulary.
					JCTArg buf = addCommand(6,
							((java.awt.Button) pComponent).getLabel(),
							2, 0);

					if (buf != null) {
						buf.setChantControl(BaseControl);
						pChantResourceIDBuffer
								.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null)
							m_oJChantSR.addResource(44,
									nGroupResourceID,
									((java.awt.Button) pComponent).getLabel());
					}
					break;
				}
				case JChantControl.CheckboxControl: {
					JCTArg buf = addCommand(6,
							((Checkbox) pComponent).getLabel(), 2,
							0);

					if (buf != null) {
						buf.setChantControl(BaseControl);
						pChantResourceIDBuffer
								.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null)
							m_oJChantSR.addResource(44,
									nGroupResourceID,
									((Checkbox) pComponent).getLabel());
					}
					break;
				}
				case JChantControl.JButtonControl:
				case JChantControl.JToggleButtonControl:

				{
					JCTArg buf = addCommand(6,
							((javax.swing.AbstractButton) pComponent).getText(),
							2, 0);

					if (buf != null) {
						buf.setChantControl(BaseControl);
						pChantResourceIDBuffer
								.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null)
							m_oJChantSR.addResource(44,
									nGroupResourceID,
									((javax.swing.AbstractButton) pComponent)
											.getText());
					}
					break;
				}
				default: {
					break;
				}
				}
			}
		}
	}

	/**
	 * Get command at specified index
	 *
	 * @param nIndex Index of command
	 *
	 * @return Resource if successful or null otherwise.
	 */
	public JCTArg getCommand(int nIndex) {
		if (m_vResources.size() > 0 && nIndex < m_vResources.size())
			return (JCTArg) m_vResources.elementAt(nIndex);
		return null;
	}

	/**
	 * Get number of commands in the command table.
	 *
	 * @return Number of commands
	 */
	public int getCommands() {
		return (m_vResources.size());
	}

	/**
	 * Get a command by ID.
	 *
	 * @param nResourceID Command ID
	 *
	 * @return Resource if successful or null otherwise.
	 */
	public JCTArg getCommandByResourceID(int nResourceID) {
		return getResource(nResourceID);
	}

	/**
	 * Defines the shared vocabulary on first use and caches its ID. Without an SR object the
	 * result stays 0.
	 */
	int getCommandTableVocabID() {
		if (m_nCommandTableVocabID == 0 && m_oJChantSR != null)
			m_nCommandTableVocabID = m_oJChantSR
					.defineResource(7,
							"TellaVikCommandTable", 0, null, null, 0, 0);

		return m_nCommandTableVocabID;
	}

	int getOwnerResourceIDs() {
		return (m_RTRVMOwnerResourceIDs.size());
	}

	Vector getResourceIDsByOwner(int nResourceID) {
		if (m_RTRVMOwnerResourceIDs.size() > 0 && m_RTRVMOwnerResourceIDs
				.get(new Integer(nResourceID)) != null)
			return (Vector) m_RTRVMOwnerResourceIDs
					.get(new Integer(nResourceID));
		return m_vEmptyVector;
	}

	/**
	 * Invoke a command by ID.
	 *
	 * @param nResourceID Command ID
	 *
	 * @return 0
	 */
	public int invokeCommand(int nResourceID) {
		JCTArg buf = getCommandByResourceID(nResourceID);

		if (buf != null) {
			fireCommandTableEvent(buf.getDescriptor(), buf.getResourceID());
		}
		return (0);
	}

	/**
	 * Get whether resource is enabled.
	 *
	 * @param nResourceID Resource ID
	 *
	 * @return Whether resource is enabled
	 */
	public boolean isEnabled(int nResourceID) {
		JCTArg pChantResourceBuffer = getResource(nResourceID);

		if (pChantResourceBuffer != null) {
			// AWT menus and menu items are not Components; only their descriptor counts.
			if (pChantResourceBuffer.getChantControl() != null
					&& (pChantResourceBuffer.getChantControl().getJavaClass()
							& (JChantControl.MenuControl | JChantControl.MenuItemControl)) == 0) {
				if (m_HTCMComponents
						.get(pChantResourceBuffer.getChantControl()
								.getComponent()) != null) {
					return (true);
				}
			}
			if (pChantResourceBuffer.getDescriptor().length() > 0) {
				if (m_STCMCommands
						.get(pChantResourceBuffer.getDescriptor()) != null) {
					return (true);
				}
			}
		}
		return (false);
	}

	/**
	 * Lookup a command by component.
	 *
	 * @param pComponent Component the command is associated with
	 *
	 * @return Resource if successful or null otherwise.
	 */
	public JCTArg lookupCommandByComponent(java.awt.Component pComponent) {
		return (JCTArg) m_HTCMComponents.get(pComponent);
	}

	/**
	 * Adds each top-level menu, when requested, and then recurses into its items.
	 */
	private void parseMenuBar(int nChantResourceTypes, java.awt.Frame pDlg,
			int nVocabID, Vector pChantResourceIDBuffer, int nMenuAction) {
		MenuBar pMenuBar = pDlg.getMenuBar();
		if (pMenuBar == null) {
			return;
		}

		int nMenuCount = pMenuBar.getMenuCount();
		if (nMenuCount == 0) {
			return;
		}

		// Parse command table menu.
		for (int i = 0; i < nMenuCount; i++) {
			Menu pMenu = pMenuBar.getMenu(i);
			JChantControl Control = new JChantControl(pMenu, pDlg);
			if ((nChantResourceTypes & 4) != 0) {
				JCTArg pChantResourceBuffer = addCommand(
						6, pMenu.getLabel(),
						4, 0);

				if (pChantResourceBuffer != null) {
					pChantResourceBuffer.setChantControl(Control);
					pChantResourceIDBuffer.add(new Integer(pChantResourceBuffer.getResourceID()));

					if (m_oJChantSR != null)
						m_oJChantSR.addResource(44,
							nVocabID, pMenu.getLabel());
				}
			}

			parseMenu(pMenu, pChantResourceIDBuffer, nVocabID, pMenu.getLabel(),
					nChantResourceTypes, pDlg, nMenuAction);
		}
	}

	private void parseJMenuBar(int nChantResourceTypes, javax.swing.JFrame pDlg,
			int nVocabID, Vector pChantResourceIDBuffer, int nMenuAction) {
		javax.swing.JMenuBar pMenuBar = pDlg.getJMenuBar();
		if (pMenuBar == null) return;

		int nMenuCount = pMenuBar.getMenuCount();
		if (nMenuCount == 0) return;

		// Parse command table menu.
		JCTArg p;
		JChantControl Control;
		for (int i = 0; i < nMenuCount; i++) {
			javax.swing.JMenu pMenu = pMenuBar.getMenu(i);
			Control = new JChantControl(pMenu, pDlg);
			if ((nChantResourceTypes & 4) != 0) {
				p = addCommand(6, pMenu.getText(),
						4, 0);
				if (p != null) {
					p.setChantControl(Control);
					pChantResourceIDBuffer.add(new Integer(p.getResourceID()));
					if (m_oJChantSR != null) {
						m_oJChantSR.addResource(44,
								nVocabID, pMenu.getText());
					}
				}
			}

			parseJMenu(pMenu, pChantResourceIDBuffer, nVocabID, pMenu.getText(),
					nChantResourceTypes, pDlg, nMenuAction);
		}
	}

	private void parseJMenu(javax.swing.JMenu p, Vector pChantResourceBuffer,
			int nVocabID, String pMenuTitle, int nResourceFunction,
			java.awt.Component pDlg, int nMenuAction) {
		javax.swing.JMenuItem pMenuItem;
		JChantControl Control;
		JCTArg buf;
		int nMenuItemCount = p.getItemCount();

		// Loop through menu items.
		for (int i = 0; i < nMenuItemCount; i++) {
			pMenuItem = p.getItem(i);

			// Ignore separators.
			if (pMenuItem == null || pMenuItem.getText() == "-") {
				continue;
			}

			Control = new JChantControl(pMenuItem, pDlg);
			switch (Control.getJavaClass()) {
			case JChantControl.JMenuControl:

			{
				javax.swing.JMenu pMenu = (javax.swing.JMenu) pMenuItem;
				// A submenu command is bound to the parent menu p, not to the submenu itself.
				Control = new JChantControl(p, pDlg);

				if ((nResourceFunction & 4) != 0) {
					buf = addCommand(6,
							pMenuItem.getText(),
							4, 0);
					if (buf != null) {
						buf.setChantControl(Control);

						pChantResourceBuffer.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null) {
							m_oJChantSR.addResource(44,
									nVocabID, pMenuItem.getText());
						}
					}
				}

				// Process popup.
				parseJMenu(pMenu, pChantResourceBuffer, nVocabID,
						pMenuItem.getText(), nResourceFunction, pDlg,
						nMenuAction);
				break;
			}
			default: {
				// 0x12 is bits 2 and 16. Either one enables leaf item commands (function 18). The
				// item's index is stored for selectMenuItem.
				if ((nResourceFunction & 0x12) != 0) {
					buf = addCommand(6,
							pMenuItem.getText(),
							18, 0);
					if (buf != null) {
						buf.setChantControl(Control);
						buf.setMenuIndex(i);
						pChantResourceBuffer.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null) {
							m_oJChantSR.addResource(44,
									nVocabID, pMenuItem.getText());
						}
					}
				}
				break;
			}
			}
		}
	}

	private void parseMenu(java.awt.Menu p, Vector pChantResourceBuffer,
			int nVocabID, String pMenuTitle, int nResourceFunction,
			java.awt.Component pDlg, int nMenuAction) {
		MenuItem pMenuItem;
		JChantControl Control;
		JCTArg buf;
		int nMenuItemCount = p.getItemCount();

		// Loop through menu items.
		for (int i = 0; i < nMenuItemCount; i++) {
			pMenuItem = p.getItem(i);

			// Ignore separators.
			if (pMenuItem.getLabel() == "-") {
				continue;
			}

			Control = new JChantControl(pMenuItem, pDlg);
			switch (Control.getJavaClass()) {
			case JChantControl.MenuControl: {
				java.awt.Menu pMenu = (java.awt.Menu) pMenuItem;
				Control = new JChantControl(p, pDlg);

				if ((nResourceFunction & 4) != 0) {
					buf = addCommand(6,
							pMenuItem.getLabel(),
							4, 0);
					if (buf != null) {
						buf.setChantControl(Control);

						pChantResourceBuffer.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null) {
							m_oJChantSR.addResource(44,
									nVocabID, pMenuItem.getLabel());
						}
					}
				}

				// Process popup.
				parseMenu(pMenu, pChantResourceBuffer, nVocabID,
						pMenuItem.getLabel(), nResourceFunction, pDlg,
						nMenuAction);
				break;
			}
			default:
			{
				if ((nResourceFunction & 0x12) != 0) {
					buf = addCommand(6,
							pMenuItem.getLabel(),
							18, 0);
					if (buf != null) {
						buf.setChantControl(Control);
						buf.setMenuIndex(i);
						pChantResourceBuffer.add(new Integer(buf.getResourceID()));
						if (m_oJChantSR != null) {
							m_oJChantSR.addResource(44,
									nVocabID, pMenuItem.getLabel());
						}
					}
				}
				break;
			}
			}
		}
	}

	/**
	 * Add the menus and controls of a window to the command table
	 *
	 * @param wzWindowTitle name of the vocabulary for the window
	 * @param nResourceFunction flags selecting what is parsed
	 * @param pWindow the window
	 * @param nOption menu action
	 * @return Resource ID that was assigned to the window.
	 */
	public int parseWindow(String wzWindowTitle, int nResourceFunction,
			java.awt.Component pWindow, int nOption) {
		int r = 0;

		Vector pChantResourceIDBuffer = new Vector();
		JChantControl Control = new JChantControl(pWindow, pWindow);
		if (m_oJChantSR != null)
			r = m_oJChantSR.defineResource(7,
					wzWindowTitle, 0, null, null, 0, 0);

		if (((nResourceFunction & 0x12) != 0 || (nResourceFunction & 4) != 0)
				&& java.awt.Frame.class.isInstance(pWindow)) {
			if (Control.getJavaClass() == JChantControl.FrameComponent)
				parseMenuBar(nResourceFunction, ((java.awt.Frame) pWindow), r,
						pChantResourceIDBuffer, nOption);
			if (Control.getJavaClass() == JChantControl.JFrameComponent)
				parseJMenuBar(nResourceFunction, ((javax.swing.JFrame) pWindow),
						r, pChantResourceIDBuffer, nOption);
		}

		if ((nResourceFunction & 2) != 0) {
			getChildControls(((java.awt.Container) pWindow), r,
					pChantResourceIDBuffer);
		}

		// The empty descriptor keeps the window command out of phrase lookup. It is reachable only
		// by ID.
		JCTArg p = addCommand(46, "", 0, 0);
		p.setVocabID(r);
		p.setVocabType(7);

		m_RTRVMOwnerResourceIDs.put(new Integer(p.getResourceID()),
				pChantResourceIDBuffer);

		return p.getResourceID();
	}

	// Closes the menu and any parent menus.
	void raiseMenuUp(JChantControl pJMenuItem) {
		javax.swing.JMenu pMenu;

		if (pJMenuItem.getJavaParentClass() == JChantControl.JMenuControl) {
			raiseMenuUp(
					((JChantControl) pJMenuItem.getComponentOwner()));
		}
		pMenu = (javax.swing.JMenu) pJMenuItem
				.getComponent();

		if (pMenu.isSelected()) {
			pMenu.setSelected(false);
		}

		if (pMenu.isPopupMenuVisible()) {
			pMenu.setPopupMenuVisible(false);
		}
	}

	/**
	 * Remove a command from the command table.
	 *
	 * @param nResourceID Resource ID to remove.
	 * @return 0
	 */
	public int removeCommand(int nResourceID) {
		JCTArg buf = getResource(nResourceID);

		if (buf != null) {
			if (buf.getDescriptor().length() > 0) {
				m_STCMCommands.remove(buf.getDescriptor());
			}
			// An enabled control is also mapped by its component; focus and dictation use that.
			m_HTCMComponents.values().remove(buf);

			buf = null;
		}
		setResource(nResourceID, null);
		return (0);
	}

	/**
	 * Remove a word from the command table vocabulary.
	 *
	 * @param pszDescriptor Descriptor phrase to remove.
	 */
	public void removeCommandFromVocab(String pszDescriptor) {
		m_oJChantSR.removeResource(44,
				getCommandTableVocabID(), pszDescriptor);
		if (m_oJChantSR.isResourceEnabled(7,
				m_nCommandTableVocabID)) {
			m_oJChantSR.disableResource(7,
					m_nCommandTableVocabID);
			m_oJChantSR.enableResource(7,
					m_nCommandTableVocabID);
		}
	}

	private void scrollH(JChantControl input, int nSB) {
		switch (input.getJavaClass()) {
		case JChantControl.ScrollPaneControl:
		case JChantControl.JScrollPaneControl: {
			scrollHPane(input, nSB);
		}
			break;
		case JChantControl.TextAreaControl: {
			scrollHTextArea(input, nSB);
			break;
		}
		case JChantControl.JEditorPaneControl:
		// Assumes the usual viewport inside a JScrollPane, which puts the pane two levels above
		// the focus component.
		case JChantControl.JListControl:
		case JChantControl.JTextAreaControl: {
			// Scroll the enclosing scroll pane, if any.
			if ((JScrollPane.class
					.isInstance((((JComponent) input.getFocusComponent())
							.getParent().getParent())))) {
				input = new JChantControl((((JComponent) input
						.getFocusComponent()).getParent().getParent()),
						input.getComponentOwner());
				scrollHPane(input, nSB);
			}
			break;
		}
		default:
			break;
		}
		return;
	}

	// Moves the caret by posting right or left arrow keys.
	private void scrollHTextArea(JChantControl input, int nSB) {
		if (nSB > 0) {
			for (int i = 0; i < nSB; i++)
				JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
						m_oJChantSR, 39, 0);
		} else if (nSB < 0) {
			for (int i = 0; i < nSB * -1; i++)
				JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
						m_oJChantSR, 37, 0);
		}
	}

	// nSB: 0 line left, 1 line right, 2 page left, 3 page right, 6 leftmost, 7 rightmost
	private void scrollHPane(JChantControl input, int nSB) {
		java.awt.Component pComponent = input.getComponent();

		switch (input.getJavaClass()) {
		case JChantControl.JScrollPaneControl: {
			// Swing Scroll Pane
			javax.swing.JScrollBar pScrollBar = ((javax.swing.JScrollPane) pComponent)
					.getHorizontalScrollBar();

			if (pScrollBar == null)
				return;

			int nMin = pScrollBar.getMinimum();
			int nMax = pScrollBar.getMaximum();
			int nTrackPos = pScrollBar.getValue();

			switch (nSB) {
			case 6: {
				pScrollBar.setValue(nMin);
				break;
			}
			case 7: {
				pScrollBar.setValue(nMax);
				break;
			}
			case 1: {
				nTrackPos = Math.min(nMax, (nTrackPos
						+ pScrollBar.getUnitIncrement(1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 0: {
				nTrackPos = Math.max(nMin, (nTrackPos
						- pScrollBar.getUnitIncrement(1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 3: {
				nTrackPos = Math
						.min(nMax,
								(nTrackPos + pScrollBar.getBlockIncrement(
										1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 2: {
				nTrackPos = Math
						.max(nMin,
								(nTrackPos - pScrollBar.getBlockIncrement(
										1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			}
			break;
		}
		case JChantControl.ScrollPaneControl: {
			// AWT Scroll Pane
			Adjustable pScrollBar = ((ScrollPane) pComponent)
					.getHAdjustable();

			if (pScrollBar == null)
				return;

			int nMin = pScrollBar.getMinimum();
			int nMax = pScrollBar.getMaximum();
			int nTrackPos = pScrollBar.getValue();

			switch (nSB) {
			case 6: {
				pScrollBar.setValue(nMin);
				break;
			}
			case 7: {
				pScrollBar.setValue(nMax);
				break;
			}
			case 1: {
				nTrackPos = Math.min(nMax,
						(nTrackPos + pScrollBar.getUnitIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 0: {
				nTrackPos = Math.max(nMin,
						(nTrackPos - pScrollBar.getUnitIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 3: {
				nTrackPos = Math.min(nMax,
						(nTrackPos + pScrollBar.getBlockIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 2: {
				nTrackPos = Math.max(nMin,
						(nTrackPos - pScrollBar.getBlockIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			}
			break;
		}
		default:
			break;
		}
		return;
	}

	void scrollV(JChantControl input, int nSB) {
		switch (input.getJavaClass()) {
		case JChantControl.ListControl:
		case JChantControl.ScrollPaneControl:
		case JChantControl.JScrollPaneControl: {
			scrollVPane(input, nSB);
		}
			break;
		case JChantControl.TextAreaControl: {
			scrollVTextArea(input, nSB);
			break;
		}
		case JChantControl.JEditorPaneControl:
		case JChantControl.JListControl:
		case JChantControl.JTextAreaControl: {
			// Scroll the enclosing scroll pane, if any.
			if ((JScrollPane.class
					.isInstance((((JComponent) input.getFocusComponent())
							.getParent().getParent())))) {
				input = new JChantControl((((JComponent) input
						.getFocusComponent()).getParent().getParent()),
						input.getComponentOwner());
				scrollVPane(input, nSB);
			}
			break;
		}
		default:
			break;
		}
		return;
	}

	// Moves the caret by posting Home, End or up/down arrow keys.
	void scrollVTextArea(JChantControl input, int nSB) {
		if (nSB == -65535) {
			JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(), m_oJChantSR,
					36, 0);
			return;
		} else if (nSB == 65535) {
			JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(), m_oJChantSR,
					35, 0);
			return;
		}

		if (nSB > 0) {
			for (int i = 0; i < nSB; i++) {
				JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
						m_oJChantSR, 40, 0);
			}
		} else if (nSB < 0) {
			for (int i = 0; i < nSB * -1; i++) {
				JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
						m_oJChantSR, 38, 0);
			}
		}
	}

	// nSB: 0 line up, 1 line down, 2 page up, 3 page down, 6 top, 7 bottom
	void scrollVPane(JChantControl input, int nSB) {
		java.awt.Component pComponent = input.getComponent();

		switch (input.getJavaClass()) {
		case JChantControl.ListControl: {
			int nMin = 0;
			// Example: 20 items with 5 visible rows give nMax 16.
			int nMax = ((List) pComponent).getItemCount()
					- ((List) pComponent).getRows() + 1;
			int nTrackPos = Math.max(
					((List) pComponent).getVisibleIndex(), 0);

			switch (nSB) {
			case 6: {
				nTrackPos = nMin;
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			case 7: {
				nTrackPos = nMax;
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			case 1: {
				nTrackPos = Math.min(nMax, (nTrackPos + 1));
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			case 0: {
				nTrackPos = Math.max(nMin, (nTrackPos - 1));
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			case 3: {
				nTrackPos = Math.min(nMax, (nTrackPos
						+ ((List) pComponent).getRows()));
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			case 2: {
				nTrackPos = Math.max(nMin, (nTrackPos
						- ((List) pComponent).getRows()));
				((List) pComponent).makeVisible(nTrackPos);
				break;
			}
			}
			break;
		}
		case JChantControl.JScrollPaneControl: {
			// Swing Scroll Pane
			JScrollBar pScrollBar = ((JScrollPane) pComponent)
					.getVerticalScrollBar();

			if (pScrollBar == null)
				return;

			int nMin = pScrollBar.getMinimum();
			int nMax = pScrollBar.getMaximum();
			int nTrackPos = pScrollBar.getValue();

			switch (nSB) {
			case 6: {
				pScrollBar.setValue(nMin);
				break;
			}
			case 7: {
				pScrollBar.setValue(nMax);
				break;
			}
			case 1: {
				nTrackPos = Math.min(nMax, (nTrackPos
						+ pScrollBar.getUnitIncrement(1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 0: {
				nTrackPos = Math.max(nMin, (nTrackPos
						- pScrollBar.getUnitIncrement(1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 3: {
				nTrackPos = Math
						.min(nMax,
								(nTrackPos + pScrollBar.getBlockIncrement(
										1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 2: {
				nTrackPos = Math
						.max(nMin,
								(nTrackPos - pScrollBar.getBlockIncrement(
										1)));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			}
			break;
		}
		case JChantControl.ScrollPaneControl: {
			// AWT Scroll Pane
			Adjustable pScrollBar = ((ScrollPane) pComponent)
					.getVAdjustable();

			if (pScrollBar == null)
				return;

			int nMin = pScrollBar.getMinimum();
			int nMax = pScrollBar.getMaximum();
			int nTrackPos = pScrollBar.getValue();

			switch (nSB) {
			case 6: {
				pScrollBar.setValue(nMin);

				break;
			}
			case 7: {
				pScrollBar.setValue(nMax);

				break;
			}
			case 1: {
				nTrackPos = Math.min(nMax,
						(nTrackPos + pScrollBar.getUnitIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 0: {
				nTrackPos = Math.max(nMin,
						(nTrackPos - pScrollBar.getUnitIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 3: {
				nTrackPos = Math.min(nMax,
						(nTrackPos + pScrollBar.getBlockIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			case 2: {
				nTrackPos = Math.max(nMin,
						(nTrackPos - pScrollBar.getBlockIncrement()));
				pScrollBar.setValue(nTrackPos);

				break;
			}
			}
			break;
		}
		default:
			break;
		}
		return;
	}

	/**
	 * Select the menu item of the given control on a separate thread.
	 *
	 * @param pControl the menu item control
	 */
	void selectMenuItem(JChantControl pControl) {
		Thread oMonitorMenuThread = new JChantMenuItemThread(this, pControl);
		oMonitorMenuThread.start();
	}

	/**
	 * Give the input focus to the control.
	 *
	 * @param pControl the control
	 */
	void setFocus(JChantControl pControl) {
		// A control without a focus component is activated through onSetFocus directly, without
		// any real focus change.
		java.awt.Component pComponent = pControl.getFocusComponent();
		if (pComponent == null) {
			onSetFocus(pControl.getComponent());
		} else
			pComponent.requestFocus();
	}

	/**
	 * Turns off the control's private vocabulary and clears the focused control.
	 */
	public void onLostFocus(java.awt.Component pComponent) {
		JCTArg buf = lookupCommandByComponent(pComponent);

		if (buf != null) {
			if ((buf.getVocabID() > 0) && (m_oJChantSR != null)) {
				if (m_oJChantSR.isResourceEnabled(buf.getVocabType(),
						buf.getVocabID())) {
					m_oJChantSR.disableResource(buf.getVocabType(),
							buf.getVocabID());
				}
			}
		}
		m_focusControl = null;
	}

	/**
	 * Turns on the vocabulary of the newly focused control. If focus moves to an unregistered
	 * component, the previous control is deactivated.
	 */
	public void onSetFocus(java.awt.Component pComponent) {
		JCTArg buf = lookupCommandByComponent(pComponent);

		if (buf != null) // Is command?
		{
			// Does resource exist for command
			if ((buf.getVocabID() > 0) && (m_oJChantSR != null)) {
				if (!m_oJChantSR.isResourceEnabled(buf.getVocabType(),
						buf.getVocabID())) {
					m_oJChantSR.enableResource(buf.getVocabType(),
							buf.getVocabID());
				}
			}

			m_focusControl = buf.getChantControl();

			// Finishes a dropdown request made by a spoken command before focus arrived.
			if (m_focusControl.getDropdownPending()) {
				m_focusControl.setDropdownPending(false);

				if (m_focusControl.getJavaClass() == JChantControl.JComboBoxControl
						&& !((JComboBox) pComponent).isPopupVisible())
					((JComboBox) pComponent).setPopupVisible(true);

				if (m_focusControl.getJavaClass() == JChantControl.ChoiceControl) {
					JChantSR.OSDispatchMessage(m_oJChantSR.toString(),
							m_oJChantSR);
					// Down arrow with Alt opens the dropdown.
					JChantSR.PostVirtualKeyEvent(m_oJChantSR.toString(),
							m_oJChantSR, 40, 18);
				}
			}
		} else if (m_focusControl != null) // Was previous command control?
		{
			onLostFocus(m_focusControl.getFocusComponent());
		}
	}

	public void onWindowDeactivated(java.awt.event.WindowEvent e) {
		m_focusControl=null;
	}

	public void onComponentDeactivated(java.awt.event.ComponentEvent e) {
		m_focusControl=null;
	}
}
