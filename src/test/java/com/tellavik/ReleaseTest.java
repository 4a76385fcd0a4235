package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Releasing the last objects ends the shared worker for good in this JVM; later objects have none.
 */
public class ReleaseTest {
	static final int NO_WORKER = -2147467262;

	@Test
	public void releaseEndsTheWorkerAndLaterCallsOnlySetTheError() throws Exception {
		JChantSR sr = new JChantSR();
		JChantTTS tts = new JChantTTS();
		assertEquals(1, sr.defineResource(7, "words"));
		tts.finalize();
		sr.finalize();
		waitFor("worker end", () -> JChantThread.oJChantThread == null);

		JChantSR late = new JChantSR();
		assertEquals(0, late.defineResource(7, "late"));
		assertEquals(NO_WORKER, late.getLastError());
		JChantTTS lateTTS = new JChantTTS();
		lateTTS.startPlayback("late");
		assertEquals(NO_WORKER, lateTTS.getLastError());
	}
}
