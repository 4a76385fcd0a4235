/*
 * Drives real Swing and AWT windows through one JChantSR object built with true. Spoken phrases
 * and fireCommandTableEvent click buttons, run chained commands, move the focus, scroll, drop down
 * and select list items, open menus and type dictation into the focused field. Each test builds
 * its own window, and closeAll runs after each test. Because sr and its resources last for the
 * whole class, each test gives its commands their own wording, and tests wait on conditions rather
 * than on fixed states.
 */
package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ComponentEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Spoken phrases driving a program's components through the command table, on the stand-in.
 */
public class JCommandTableTest {
	/**
	 * Shared by all tests, so resources defined in one test stay defined in the tests that follow.
	 */
	static JChantSR sr;

	@BeforeClass
	public static void start() {
		sr = new JChantSR(true);
	}

	@After
	public void close() throws Exception {
		closeAll();
	}

	/** A text field holding "abcdef" with the caret at its start, and a button "Press". */
	JTextField field = new JTextField("abcdef", 10);
	JButton press = new JButton("Press");
	AtomicInteger clicks = new AtomicInteger();

	/**
	 * Defines two commands of type 6: one with 39 that moves the caret, and a click on press whose
	 * last argument chains it to the first. It enables both and returns { right, click }; the
	 * field has the focus with its caret at 0.
	 */
	int[] keyAndChainedClick(String phrase) throws Exception {
		press.addActionListener(e -> clicks.incrementAndGet());
		JFrame f = show(frame(field, press));
		focus(field);
		SwingUtilities.invokeAndWait(() -> field.setCaretPosition(0));
		int right = sr.defineResource(6, "Go right " + phrase, 5, null, null, 39, 0);
		int click = sr.defineResource(6, phrase, 2, press, f, 0, right);
		sr.enableResource(6, right);
		sr.enableResource(6, click);
		return new int[] { right, click };
	}

	@Test
	public void voiceCommandClicksAndRunsTheCommandChainedToIt() throws Exception {
		int click = keyAndChainedClick("Press it")[1];
		assertTrue(sr.isResourceEnabled(6, click));
		// The lower-case "press it" must match the command "Press it", and must both click the
		// button and move the caret to 1 through the chain.
		hear(sr, "press it");
		waitFor("click and key", () -> clicks.get() == 1 && field.getCaretPosition() == 1);

		sr.disableResource(6, click);
		assertFalse(sr.isResourceEnabled(6, click));
		// After removal the ID is unknown, so enabling it again leaves E_INVALIDARG.
		sr.removeResource(6, click, "");
		sr.enableResource(6, click);
		assertEquals(E_INVALIDARG, sr.getLastError());
	}

	@Test
	public void invokedCommandRunsItsChainOnce() throws Exception {
		int click = keyAndChainedClick("Press once")[1];
		// Invoking by ID runs the click and its chained command; the caret still at 1 afterwards
		// shows the chain ran only once.
		sr.invokeResource(6, click);
		waitFor("click and key", () -> clicks.get() == 1 && field.getCaretPosition() == 1);
		passes();
		assertEquals(1, field.getCaretPosition());
	}

	@Test
	public void focusScrollAndMouseCommands() throws Exception {
		JTextArea area = new JTextArea(50, 10);
		JScrollPane pane = new JScrollPane(area);
		pane.setPreferredSize(new java.awt.Dimension(120, 60));
		press.setPreferredSize(new java.awt.Dimension(300, 300));
		press.addActionListener(e -> clicks.incrementAndGet());
		JFrame f = show(frame(field, pane, press));
		java.awt.Point corner = press.getLocationOnScreen();
		// The larger of the corner's x and y, plus 10, lies within the 300-pixel button's span on
		// either axis.
		Integer point = Integer.valueOf(Math.max(corner.x, corner.y) + 10);
		sr.enableResource(6, sr.defineResource(6, "Edit name", 1, field, f, 0, 0));
		sr.enableResource(6, sr.defineResource(6, "Bottom", 15, pane, f, 7, 0));
		sr.enableResource(6, sr.defineResource(6, "Click there", 9, point, null, 0, 0));
		// "Edit name" must give the field the focus, and "Bottom" must move the pane's vertical
		// scroll bar away from 0.
		hear(sr, "Edit name", "Bottom");
		waitFor("focus", field::isFocusOwner);
		waitFor("scroll", () -> pane.getVerticalScrollBar().getValue() > 0);
		hear(sr, "Click there");
		waitFor("mouse click", () -> clicks.get() == 1);
	}

	@Test
	public void sayingAListControlDropsItDownAndSayingAnItemSelectsIt() throws Exception {
		JComboBox<String> combo = new JComboBox<>(new String[] { "Red", "Green", "Blue" });
		JFrame f = show(frame(field, combo));
		sr.enableResource(5, sr.defineResource(5, "Color", 16, combo, f, 1, 0));
		// Saying the combo box's name opens its popup; after that, the lower-case "blue" selects
		// "Blue".
		hear(sr, "Color");
		waitFor("dropdown", combo::isPopupVisible);
		hear(sr, "blue");
		waitFor("selection", () -> "Blue".equals(combo.getSelectedItem()));
	}

	@Test
	public void dictationGoesIntoTheFocusedField() throws Exception {
		JTextField notes = new JTextField(20);
		JFrame f = frame(field, notes);
		sr.enableResource(17, sr.defineResource(17, "", 1, notes, f, 0, 0));
		show(f);
		focus(notes);
		// The field starts empty, and the two phrases join with one space into "hello world", with
		// no leading space.
		hear(sr, "hello", "world");
		waitFor("dictation", () -> "hello world".equals(notes.getText()));
	}

	@Test
	public void dictationAppendsWithASpaceDirectlyOrReplaces() throws Exception {
		TextField[] fields = { new TextField("abc", 10), new TextField("abc", 10), new TextField("abc", 10) };
		JFrame f = frame(fields);
		// The option per field sets what dictation does: from "abc" plus "def", option 0 gives
		// "abc def", 1 gives "abcdef" and 2 gives "def".
		for (int option = 0; option < 3; option++)
			sr.enableResource(17, sr.defineResource(17, "", 1, fields[option], f, option, 0));
		show(f);
		for (int option = 0; option < 3; option++) {
			focus(fields[option]);
			sr.fireCommandTableEvent("def", 0);
		}
		assertEquals("abc def", fields[0].getText());
		assertEquals("abcdef", fields[1].getText());
		assertEquals("def", fields[2].getText());
	}

	@Test
	public void menuItemsAreSelectedAndSwingMenusOpenedAndClosed() throws Exception {
		Menu file = new Menu("File");
		MenuItem save = new MenuItem("Save");
		AtomicInteger saved = new AtomicInteger();
		save.addActionListener(e -> saved.incrementAndGet());
		file.add(save);

		JMenu edit = new JMenu("Edit");
		JMenu recent = new JMenu("Recent");
		JMenuItem one = new JMenuItem("One");
		one.addActionListener(e -> clicks.incrementAndGet());
		recent.add(one);
		edit.add(recent);
		JMenuBar bar = new JMenuBar();
		bar.add(edit);
		JFrame f = frame(field);
		f.setJMenuBar(bar);
		f.pack();
		show(f);

		// The AWT Menu makes "Save" fire the item's ActionListener; the JMenu makes "Recent" open
		// the Edit popup, and "One" must then click its item and close the menu.
		sr.enableResource(33, sr.defineResource(33, "File", 0x12, file, f, 0, 0));
		sr.enableResource(33, sr.defineResource(33, "", 0x16, edit, f, 0, 0));
		hear(sr, "Save", "Recent");
		waitFor("AWT menu item", () -> saved.get() == 1);
		waitFor("Swing menu opened", edit::isPopupMenuVisible);
		hear(sr, "One");
		waitFor("Swing menu item", () -> clicks.get() == 1 && !edit.isPopupMenuVisible());
	}

	@Test
	public void aWindowsButtonsCheckBoxesAndMenusAreOneGroup() throws Exception {
		Frame frame = new Frame("Main");
		Panel panel = new Panel();
		Button apply = new Button("Apply");
		apply.addActionListener(e -> clicks.incrementAndGet());
		Checkbox bold = new Checkbox("Bold");
		panel.add(apply);
		panel.add(bold);
		frame.add(panel);
		frame.add(new Button("Alone"), java.awt.BorderLayout.SOUTH);
		MenuBar bar = new MenuBar();
		Menu tools = new Menu("Tools");
		MenuItem sort = new MenuItem("Sort");
		AtomicInteger sorted = new AtomicInteger();
		sort.addActionListener(e -> sorted.incrementAndGet());
		tools.add(sort);
		bar.add(tools);
		frame.setMenuBar(bar);
		frame.pack();
		show(frame);

		// Defining the window also makes its button, check box and menu item answer by name, so
		// one window resource covers all three.
		int window = sr.defineResource(46, "Main", 0x16, null, frame, 0, 0);
		sr.enableResource(46, window);
		hear(sr, "Apply", "Bold", "Sort");
		waitFor("group", () -> clicks.get() == 1 && bold.getState() && sorted.get() == 1);

		// Apply's command ID is taken as two below the window's. Enabling, disabling and removing
		// the window must turn that command on and off with it.
		int applyID = window - 2;
		sr.disableResource(46, window);
		assertFalse(sr.isResourceEnabled(6, applyID));
		sr.enableResource(46, window);
		assertTrue(sr.isResourceEnabled(6, applyID));
		sr.removeResource(46, window, "");
		assertEquals(0, sr.getLastError());
		assertFalse(sr.isResourceEnabled(6, applyID));
	}

	@Test
	public void aCommandWithoutAControlStopsNeitherItsChainNorTheWorker() throws Exception {
		press.addActionListener(e -> clicks.incrementAndGet());
		JFrame f = show(frame(press));
		int click = sr.defineResource(6, "Press now", 2, press, f, 0, 0);
		sr.enableResource(6, click);
		// No control has the focus: the scroll scrolls nothing and still runs its chain.
		sr.enableResource(6, sr.defineResource(6, "Scroll down", 15, null, null, 3, click));
		hear(sr, "Scroll down");
		waitFor("chained click", () -> clicks.get() == 1);

		// Given no window, the button is not the command's control, and the click throws.
		sr.enableResource(6, sr.defineResource(6, "Press alone", 2, press, null, 0, 0));
		// The failing "Press alone" must not stop the worker: "Press now" still clicks, which
		// brings the count to 2.
		hear(sr, "Press alone", "Press now");
		waitFor("click after the failed one", () -> clicks.get() == 2);
	}

	@Test
	public void tablesMadeWithoutARecognizerKeepCommandsAndWindows() throws Exception {
		// A table with no recognizer still gives its first command ID 1; one built from a
		// JChantTTS accepts an edit control and is then finalized.
		assertEquals(1, new JCommandTable().addCommand(6, "Plain", 2, 0).getResourceID());
		JCommandTable spoken = new JCommandTable(new JChantTTS());
		spoken.addEditControl("", 1, field, frame(field), 0, 0);
		spoken.finalize();
	}

	@Test
	public void anAwtMenuItemCommandReadsEnabledOnlyWhileEnabled() throws Exception {
		// The AWT MenuItem bound with 18 must read enabled after enableResource and disabled after
		// disableResource.
		int quit = sr.defineResource(6, "Quit now", 18, new MenuItem("Quit"), frame(field), 0, 0);
		sr.enableResource(6, quit);
		assertTrue(sr.isResourceEnabled(6, quit));
		sr.disableResource(6, quit);
		assertFalse(sr.isResourceEnabled(6, quit));
	}

	/**
	 * Finds the type 7 resource whose word at index 0 equals word by trying IDs 1 to 99, and
	 * returns 0 if none matches.
	 */
	int vocabularyHolding(String word) {
		for (int id = 1; id < 100; id++)
			if (word.equals(sr.getResourceStringProperty(7, id, 0, 0)))
				return id;
		return 0;
	}

	@Test
	public void focusEnablesTheControlsVocabularyAndLosingItDisablesIt() throws Exception {
		JComboBox<String> combo = new JComboBox<>(new String[] { "Oak", "Elm" });
		JFrame f = frame(combo, field);
		sr.enableResource(5, sr.defineResource(5, "Tree", 16, combo, f, 1, 0));
		sr.enableResource(17, sr.defineResource(17, "", 1, field, f, 0, 0));
		show(f);
		// The combo box's items became a resource holding "Oak"; giving the combo box the focus
		// enables it, and moving the focus to the field disables it again.
		int trees = vocabularyHolding("Oak");
		focus(combo);
		assertTrue(sr.isResourceEnabled(7, trees));
		focus(field);
		assertFalse(sr.isResourceEnabled(7, trees));
	}

	/** A shown window whose field takes dictation and has the focus. */
	JFrame focusedDictationField() throws Exception {
		JFrame f = frame(field);
		sr.enableResource(17, sr.defineResource(17, "", 1, field, f, 0, 0));
		show(f);
		focus(field);
		return f;
	}

	@Test
	public void deactivatingTheWindowClearsTheFocusedControl() throws Exception {
		JFrame f = focusedDictationField();
		sr.fireCommandTableEvent("one", 0);
		assertEquals("abcdef one", field.getText());

		// Showing another window deactivates f. The empty invokeAndWait lets the pending events
		// finish, so "two" then goes into no field.
		show(frame(new JButton("Elsewhere")));
		waitFor("deactivation", () -> !f.isActive());
		SwingUtilities.invokeAndWait(() -> { });
		sr.fireCommandTableEvent("two", 0);
		assertEquals("abcdef one", field.getText());
	}

	@Test
	public void aRemovedControlTakesNoMoreDictation() throws Exception {
		focusedDictationField();
		// The ID comes from the table's lookup by component, so the removal targets exactly this
		// field's command.
		sr.removeResource(17, sr.jCommandTable.lookupCommandByComponent(field).getResourceID(), "");
		sr.fireCommandTableEvent("gone", 0);
		assertEquals("abcdef", field.getText());
	}

	@Test
	public void hidingTheWindowClearsTheFocusedControl() throws Exception {
		JFrame f = focusedDictationField();
		// Dispatching COMPONENT_HIDDEN on the event thread is enough to clear the focused control,
		// without hiding f itself.
		SwingUtilities.invokeAndWait(() -> f.dispatchEvent(new ComponentEvent(f, ComponentEvent.COMPONENT_HIDDEN)));
		sr.fireCommandTableEvent("gone", 0);
		assertEquals("abcdef", field.getText());
	}

	@Test
	public void aListItemIsSelectedWhateverItsCase() throws Exception {
		JList<String> list = new JList<>(new String[] { "Red", "Green" });
		JFrame f = frame(list);
		sr.enableResource(32, sr.defineResource(32, "Colors", 16, list, f, 0, 0));
		show(f);
		focus(list);
		// The lower-case "green" must select the item "Green".
		sr.fireCommandTableEvent("green", 0);
		assertEquals("Green", list.getSelectedValue());
	}
}
