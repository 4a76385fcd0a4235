/*
 * Exercises JChantTTS: playback of text and bytes, muted playback, playback to files, the
 * end-of-playback callback across a pause, properties, resources with their properties and IDs,
 * key and mouse commands run by invokeResource, calls, dialogs and import and export. Most tests
 * share one object, tts, which is made before the class runs; closeAll runs after the class.
 */
package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Speech synthesis jobs, on the stand-in.
 */
public class JChantTTSTest {
	static JChantTTS tts;

	@BeforeClass
	public static void start() {
		tts = new JChantTTS();
	}

	@AfterClass
	public static void close() throws Exception {
		closeAll();
	}

	@Test
	public void speaksTextAndBytesAndEndsPlaybackWithTheCallback() throws Exception {
		// Text and bytes both come out as the phrase followed by a newline.
		assertEquals("Hello\n", printed(() -> tts.startPlayback("Hello")));
		assertEquals("Bytes\n", printed(() -> tts.startPlayback("Bytes".getBytes(), 0, 0, 0, 0, 0)));
		tts.setMuteOn(true);
		// While mute is on, playback prints nothing at all.
		assertEquals("", printed(() -> tts.startPlayback("Quiet", 3, -1, 0)));
		tts.setMuteOn(false);

		File text = file(), bytes = file();
		// Given a path, playback writes the phrase to that file as a single line.
		tts.startPlayback("To a file", 0, text.getPath(), 0, 0, 0);
		tts.startPlayback("Bytes to a file".getBytes(), 0, 0, 0, bytes.getPath(), 0, 0, 0);
		assertEquals(Arrays.asList("To a file"), lines(text));
		assertEquals(Arrays.asList("Bytes to a file"), lines(bytes));

		AtomicInteger ended = new AtomicInteger();
		tts.setCallbackFunction((a, b) -> ended.incrementAndGet(), null, null);
		tts.registerCallback(1);
		// Playback is paused before "Held" starts, so the end callback stays at 0 until
		// resumePlayback lets it finish and raises the count to 1.
		tts.pausePlayback();
		tts.startPlayback("Held");
		passes();
		assertEquals(0, ended.get());
		tts.resumePlayback();
		waitFor("end of playback", () -> ended.get() == 1);
		tts.stopPlayback();
		tts.unregisterCallback(1);
	}

	@Test(timeout = 30000)
	public void propertiesAndResourcesKeepTheirValues() {
		tts.setNumberProperty(2, 150);
		tts.setStringProperty(3, "Anna");
		assertEquals(150, tts.getNumberProperty(2));
		assertEquals("Anna", tts.getStringProperty(3));

		int greeting = tts.defineResource(10, "Greeting", 0, null, null, 0, 0);
		int farewell = tts.defineResource(10, "Farewell", 0, null, null, 0, 0);
		// Two resources of type 10 give a count of 2, and the expected 8 equals the length of
		// "Greeting".
		assertEquals(2, tts.getResourceCount(10, 0));
		assertEquals("Farewell", tts.getResourceStringProperty(10, farewell, 0));
		assertEquals(8, tts.getResourceNumberProperty(10, greeting, 0));
		assertEquals(8, tts.getResourceLargeNumberProperty(10, greeting, 0));
		assertArrayEquals("Greeting".getBytes(), tts.getResourceByteArrayProperty(10, greeting, 0));

		tts.enableResource(10, greeting);
		assertTrue(tts.isResourceEnabled(10, greeting));
		tts.disableResource(10, greeting);
		assertFalse(tts.isResourceEnabled(10, greeting));
		tts.invokeResource(10, greeting);
		assertEquals(greeting, tts.retainResource(10, greeting));
		assertTrue(tts.isSupported(7, 0));
		// The first removal succeeds and leaves one resource; removing the same ID a second time
		// leaves E_INVALIDARG.
		tts.removeResource(10, greeting);
		assertEquals(0, tts.getLastError());
		assertEquals(1, tts.getResourceCount(10, 0));
		tts.removeResource(10, greeting);
		assertEquals(E_INVALIDARG, tts.getLastError());
	}

	@Test
	public void keyAndMouseCommandsRunByID() throws Exception {
		JChantTTS commands = new JChantTTS(true);
		JTextField field = new JTextField("abc");
		JButton button = new JButton("Target");
		AtomicInteger clicks = new AtomicInteger();
		button.addActionListener(e -> clicks.incrementAndGet());
		button.setPreferredSize(new Dimension(300, 300));
		JFrame f = new JFrame("Commands");
		f.add(field, BorderLayout.NORTH);
		f.add(button, BorderLayout.CENTER);
		f.pack();
		f.setLocation(0, 0);
		show(f);
		// The field has the focus and its caret is at 0, so invoking the command defined with 39
		// must move the caret to 1.
		focus(field);
		SwingUtilities.invokeAndWait(() -> field.setCaretPosition(0));

		int right = commands.defineResource(6, "Go right", 5, null, null, 39, 0);
		commands.enableResource(6, right);
		assertTrue(commands.isResourceEnabled(6, right));
		commands.invokeResource(6, right);
		waitFor("caret", () -> field.getCaretPosition() == 1);

		// y + 150 is the middle row of the 300-pixel button; because the frame sits at the
		// screen's corner, that one value also falls within the button's horizontal span.
		int point = button.getLocationOnScreen().y + 150;
		int click = commands.defineResource(6, "Click", 9, Integer.valueOf(point), null, 0, 0);
		commands.enableResource(6, click);
		commands.invokeResource(6, click);
		waitFor("mouse click", () -> clicks.get() == 1);
	}

	@Test
	public void callsDialogsFilesAndResourceObjects() throws Exception {
		tts.answerCall(4);
		tts.disconnectCall(4);
		// The printed line must show an owner other than 0, so the Frame reached the call, and it
		// must include the dialog's title.
		String shown = printed(() -> tts.showDialog(2, new Frame("Owner"), "Pick a voice"));
		assertTrue(shown, shown.startsWith("dialog 2 owner ") && !shown.contains("owner 0")
				&& shown.contains("Pick a voice"));

		int lexicon = tts.defineResource(11, "Lexicon", 0, null, null, 0, 0);
		// Importing a file of two lines and exporting the lexicon must give those lines back, in
		// order.
		tts.importResource(lexicon, "", file("tomato", "potato").getPath());
		File exported = file();
		tts.exportResource(lexicon, "", exported.getPath(), "", 0);
		assertEquals(Arrays.asList("tomato", "potato"), lines(exported));

		assertNotNull(tts.getChantTTSEngine(1));
		assertNotNull(tts.getChantTTSEvent(1));
	}
}
