/*
 * Exercises JChantSR calls that need no focused window: resources and their properties, enabling,
 * grammar elements, recording from files and bytes, callbacks, dialogs, phonemes and corrections,
 * and the error code from getLastError. Two objects are shared by the whole class: sr for plain
 * resources, and table, built with false, which holds one command bound to an OK button. Tests
 * that need exact IDs or counts make fresh objects, or read a counter before they start, because
 * the state of the shared objects carries over from one test to the next.
 */
package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Speech recognition jobs that need no focused window, on the stand-in.
 */
public class JChantSRTest {
	/**
	 * Shared across tests, so tests use the IDs defineResource returns rather than fixed numbers.
	 */
	static JChantSR sr;
	static JChantSR table;
	/**
	 * Counts clicks of the OK button on table; tests read it first and wait for that value plus
	 * one, since earlier tests may already have clicked.
	 */
	static AtomicInteger clicks = new AtomicInteger();

	@BeforeClass
	public static void start() {
		sr = new JChantSR();
		table = new JChantSR(false);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> clicks.incrementAndGet());
		table.enableResource(6, table.defineResource(6, "OK", 2, ok, new JPanel(), 0, 0));
	}

	@Test
	public void startsAndRegistersOnTheWorker() {
		// A fresh object built with true, so its first resource must get ID 1, with no error, and
		// afterwards a worker must exist in JChantThread.oJChantThread.
		JChantSR other = new JChantSR(true);
		assertEquals(1, other.defineResource(7, "first"));
		assertEquals(0, other.getLastError());
		assertNotNull(JChantThread.oJChantThread);
	}

	@Test
	public void vocabulariesKeepTheirWords() {
		int colors = sr.defineResource(7, "colors");
		sr.addResource(44, colors, "Red");
		sr.addResource(44, colors, "Green");
		// Two words were added, so the count is 2, index 1 reads back "Green" and index 0 reads
		// back as the bytes of "Red".
		assertEquals(2, sr.getResourceCount(7, colors, 0));
		assertEquals("Green", sr.getResourceStringProperty(7, colors, 1, 0));
		assertArrayEquals("Red".getBytes(), sr.getResourceByteArrayProperty(7, colors, 0, 0));
		// The expected 5 and 3 equal the lengths of "Green" and "Red", the words at indices 1 and
		// 0.
		assertEquals(5, sr.getResourceLargeNumberProperty(7, colors, 1, 0));
		assertEquals(3, sr.getResourceNumberProperty(7, colors, 0, 0));

		sr.enableResource(7, colors);
		assertTrue(sr.isResourceEnabled(7, colors));
		int shapes = sr.defineResource(7, "shapes");
		// Exclusive enabling turns shapes on and colors off, as the next two assertions check.
		sr.enableResourceExclusive(7, shapes);
		assertTrue(sr.isResourceEnabled(7, shapes));
		assertFalse(sr.isResourceEnabled(7, colors));
		sr.disableResource(7, shapes);
		assertFalse(sr.isResourceEnabled(7, shapes));

		// Removing one word under type 44 leaves one of the two.
		sr.removeResource(44, colors, "Red");
		assertEquals(1, sr.getResourceCount(7, colors, 0));
		assertEquals(colors, sr.retainResource(7, colors));
		sr.invokeResource(7, colors);
		// An empty string under type 7 removes the resource itself, and this removal must leave no
		// error.
		sr.removeResource(7, colors, "");
		assertEquals(0, sr.getLastError());
	}

	@Test(timeout = 30000)
	public void recordingReachesTheCommandTable() throws Exception {
		int before = clicks.get();
		File target = file();
		// Recognises the file holding "ok", and, as the assertion below shows, also writes the
		// heard words to target.
		table.startRecording(file("ok").getPath(), target.getPath(), 0, 0, 0);
		waitFor("click", () -> clicks.get() == before + 1);
		assertEquals(Arrays.asList("ok"), lines(target));

		// While recording is paused, the heard "OK" must not click; resuming then lets the held
		// phrase through, which gives the second click without a new phrase.
		table.pauseRecording();
		hear(table, "OK");
		passes();
		assertEquals(before + 1, clicks.get());
		table.resumeRecording();
		waitFor("click after resume", () -> clicks.get() == before + 2);

		// With the mic off, the phrase clicks nothing, and the count stays at before + 2 even
		// after stopping and turning the mic back on.
		table.setMicOn(false);
		hear(table, "OK");
		table.stopRecording();
		table.setMicOn(true);
		passes();
		assertEquals(before + 2, clicks.get());

		table.startRecording();
		// Target held "ok" before; a recording with no source must leave it empty.
		table.startRecording(target.getPath(), 0, 0, 0);
		assertEquals(Arrays.asList(), lines(target));
		// The three words printed, "ok OK OK", are one for each phrase given to table above,
		// including the one heard with the mic off.
		assertEquals("ok OK OK\n", printed(() -> table.playbackWords(3)));
	}

	@Test(timeout = 30000)
	public void audioInMemoryIsHeard() throws Exception {
		int before = clicks.get();
		// Bytes of a phrase are recognised like a file; the second call also writes what it heard
		// to target.
		table.startRecording("OK".getBytes(), 1, 0);
		waitFor("click", () -> clicks.get() == before + 1);

		File target = file();
		table.startRecording("OK".getBytes(), 1, 0, target.getPath(), 0, 0, 0);
		waitFor("second click", () -> clicks.get() == before + 2);
		assertEquals(Arrays.asList("OK"), lines(target));
	}

	@Test
	public void propertiesKeepTheirValues() {
		sr.setNumberProperty(5, 42);
		sr.setStringProperty(6, "en-US");
		assertEquals(42, sr.getNumberProperty(5));
		assertEquals("en-US", sr.getStringProperty(6));
		// A property number that was never set reads 0.
		assertEquals(0, sr.getNumberProperty(99));
		assertTrue(sr.isSupported(7, 0));
		assertFalse(sr.isSupported(3, 0));
	}

	@Test
	public void isSupportedAnswersCategory15Itself() {
		// For category 15, 13 is supported with no error, while 9 is not supported and leaves
		// E_INVALIDARG.
		assertTrue(sr.isSupported(15, 13));
		assertEquals(0, sr.getLastError());
		assertFalse(sr.isSupported(15, 9));
		assertEquals(E_INVALIDARG, sr.getLastError());
	}

	@Test
	public void grammarElementsAreSavedInOrder() throws Exception {
		JChantGrammarElement rule = sr.createGrammarElement(1, "answer");
		JChantGrammarElement yes = sr.createGrammarElement(2, "yes");
		JChantGrammarElement no = sr.createGrammarElement(2, "no");
		JChantGrammarElement maybe = sr.createGrammarElement(2, "maybe");
		sr.grammarElementSetAttribute(rule, "id", "top");
		assertEquals("top", sr.grammarElementGetAttribute(rule, "id"));
		// Adding no, inserting yes before it, then adding and deleting maybe must save yes ahead
		// of no, with no trace of maybe.
		sr.grammarElementAddChild(rule, no);
		sr.grammarElementInsertBefore(rule, yes, no);
		sr.grammarElementAddChild(rule, maybe);
		sr.grammarElementDelete(maybe);

		File saved = file();
		sr.grammarElementSave(rule, saved.getPath());
		String xml = String.join("\n", lines(saved));
		assertTrue(xml, xml.contains("id=\"top\""));
		assertTrue(xml, xml.indexOf("\"yes\"") < xml.indexOf("\"no\""));
		assertFalse(xml, xml.contains("maybe"));

		// enableRule and disableRule take the value set on the id attribute above.
		sr.enableRule("top", 0);
		sr.disableRule("top", 0);
	}

	@Test
	public void callbackRunsOnItsOwnThread() throws Exception {
		JChantSR events = new JChantSR();
		AtomicInteger calls = new AtomicInteger();
		Thread test = Thread.currentThread();
		// The count rises only for a call that carries the two objects given to
		// setCallbackFunction and runs on a thread other than the test's.
		events.setCallbackFunction((a, b) -> {
			if ("one".equals(a) && "two".equals(b) && Thread.currentThread() != test)
				calls.incrementAndGet();
		}, "one", "two");
		events.registerCallback(1);
		hear(events, "anything");
		waitFor("callback", () -> calls.get() == 1);

		// Once the callback is unregistered, a further phrase must leave the count at 1.
		events.unregisterCallback(1);
		hear(events, "more");
		passes();
		assertEquals(1, calls.get());
	}

	@Test
	public void callsDialogsFilesPhonemesAndCorrections() throws Exception {
		sr.answerCall(3);
		sr.disconnectCall(3);
		// The printed line must show an owner other than 0, so the Frame reached the call, and
		// must show both strings.
		String shown = printed(() -> sr.showDialog(2, new Frame("Owner"), "Train", "Read aloud"));
		assertTrue(shown, shown.startsWith("dialog 2 owner ") && !shown.contains("owner 0")
				&& shown.contains("Train Read aloud"));

		int words = sr.defineResource(7, "words");
		// Importing a file of two lines and exporting the resource must give the same lines back,
		// in order.
		sr.importResource(words, "", file("alpha", "beta").getPath());
		File exported = file();
		sr.exportResource(words, "", exported.getPath(), "", 0);
		assertEquals(Arrays.asList("alpha", "beta"), lines(exported));

		assertEquals("h i - a l l", sr.generatePhonemes("Hi all", 0, 0));

		JChantSR said = new JChantSR();
		hear(said, "good morning");
		// Turns the heard "good morning" into "good evening", which playback then prints.
		said.correctWords(0, 1, "evening", 1);
		assertEquals("good evening\n", printed(() -> said.playbackWords(2)));
	}

	@Test
	public void resourceObjectsAndGrammarElementsComeFromTheEngine() {
		// A fresh object, so its first two grammar elements get handles 1 and 2.
		JChantSR fresh = new JChantSR();
		assertNotNull(fresh.getChantSREngine(1));
		assertNotNull(fresh.getChantSpeaker(1));
		assertNotNull(fresh.getChantDomain(1));
		assertNotNull(fresh.getChantDictationTopic(1));
		assertNotNull(fresh.getChantDictationMacro(1));
		assertNotNull(fresh.getChantDictationTemplate(1));
		assertNotNull(fresh.getChantSREvent(1));
		assertEquals(1, fresh.createGrammarElement(1, "a").m_pGrammarElement);
		assertEquals(2, fresh.createGrammarElement(1, "b").m_pGrammarElement);
	}

	@Test
	public void unknownIdsAreInvalidArguments() {
		// ID 999 was never defined, so every call here leaves E_INVALIDARG, whichever resource
		// type it names.
		sr.removeResource(7, 999, "");
		assertEquals(E_INVALIDARG, sr.getLastError());
		table.enableResource(6, 999);
		assertEquals(E_INVALIDARG, table.getLastError());
		table.disableResource(46, 999);
		assertEquals(E_INVALIDARG, table.getLastError());
		table.removeResource(33, 999, "");
		assertEquals(E_INVALIDARG, table.getLastError());
	}
}
