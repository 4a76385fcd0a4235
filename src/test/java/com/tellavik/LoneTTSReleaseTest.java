package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Releasing a JChantTTS that is the only registered object ends the worker as well, and the next
 * JChantTTS starts a new one.
 */
public class LoneTTSReleaseTest {
	/**
	 * Each round may wait up to 10 s in waitFor, so the 60 s limit fails the test before all 20
	 * slow rounds could finish.
	 */
	@Test(timeout = 60000)
	public void releasingALoneTTSEndsTheWorkerEachTime() throws Exception {
		// The release races the worker's next pass, so it is tried on several fresh workers.
		for (int i = 0; i < 20; i++) {
			JChantTTS tts = new JChantTTS();
			tts.setNumberProperty(1, 300);
			assertEquals(300, tts.getNumberProperty(1));
			tts.finalize();
			// The worker reference clears on its own thread after the release, so it is polled,
			// not asserted at once.
			waitFor("worker end", () -> JChantThread.oJChantThread == null);
		}
	}
}
