package com.tellavik;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shared steps of the tests: waiting, recognising phrases from a "wave file" (text on the
 * stand-in), giving the focus, and capturing what is printed.
 */
final class TestSupport {
	static final int E_INVALIDARG = -2147024809;

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times, 50 ms apart, so about 10 s before failing; a condition already
		// true returns at once.
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** Closes every window and lets the focus settle, so that no focus call races the next. */
	static void closeAll() throws Exception {
		for (Window w : Window.getWindows())
			w.dispose();
		Thread.sleep(500);
		// An empty task run and waited for makes every event queued before it handled first.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Lets the worker take several passes, for what must not happen. */
	static void passes() throws InterruptedException {
		// Absence cannot be polled, so a fixed sleep is the only wait here.
		Thread.sleep(1500);
	}

	static File file(String... lines) throws IOException {
		File f = File.createTempFile("speech", ".txt");
		f.deleteOnExit();
		// Each line is written followed by a line separator.
		Files.write(f.toPath(), Arrays.asList(lines));
		return f;
	}

	static List<String> lines(File f) throws IOException {
		return Files.readAllLines(f.toPath());
	}

	static void hear(JChantSR sr, String... phrases) throws IOException {
		sr.startRecording(file(phrases).getPath());
	}

	/** Gives c the focus and waits until the event thread has handled the focus change. */
	static void focus(Component c) throws Exception {
		c.requestFocus();
		waitFor("focus", c::isFocusOwner);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** A window holding the components, not shown yet, so that controls are defined first. */
	static JFrame frame(Component... components) {
		JFrame f = new JFrame("Test");
		JPanel p = new JPanel();
		for (Component c : components)
			p.add(c);
		f.getContentPane().add(p);
		f.pack();
		return f;
	}

	static <W extends Window> W show(W w) throws Exception {
		w.setVisible(true);
		// Returns only once the window is active and owns a focused component, so a later focus
		// call does not race the opening.
		waitFor("window", () -> w.isActive() && w.getFocusOwner() != null);
		SwingUtilities.invokeAndWait(() -> { });
		return w;
	}

	interface Call {
		void run() throws Exception;
	}

	static String printed(Call call) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush keeps buf current with each println.
		System.setOut(new PrintStream(buf, true));
		try {
			call.run();
		} finally {
			// Restored even when the call throws, so later tests print to the real stream.
			System.setOut(old);
		}
		// Decoded with the platform default charset.
		return buf.toString();
	}
}
