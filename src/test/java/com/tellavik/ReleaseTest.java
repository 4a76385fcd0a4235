package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Releasing the last objects ends the shared worker; a released object has none, and a later
 * object starts a new one.
 */
public class ReleaseTest {
	static final int NO_WORKER = -2147467262;

	@Test
	public void releaseEndsTheWorkerAndALaterObjectStartsANewOne() throws Exception {
		JChantSR sr = new JChantSR();
		JChantTTS tts = new JChantTTS();
		assertEquals(1, sr.defineResource(7, "words"));
		// Both objects are released before waiting, since only releasing the last one ends the
		// worker.
		tts.finalize();
		sr.finalize();
		waitFor("worker end", () -> JChantThread.oJChantThread == null);

		// A released object fails with 0 and records NO_WORKER rather than bringing the ended
		// worker back.
		assertEquals(0, sr.defineResource(7, "released"));
		assertEquals(NO_WORKER, sr.getLastError());
		tts.startPlayback("released");
		assertEquals(NO_WORKER, tts.getLastError());

		// A new object after the end must start a fresh worker, so its call succeeds again.
		JChantSR late = new JChantSR();
		assertEquals(1, late.defineResource(7, "late"));
	}
}
