package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Releasing a JChantTTS that is the only registered object ends the worker as well.
 */
public class LoneTTSReleaseTest {
	@Test(timeout = 60000)
	public void releasingALoneTTSEndsTheWorkerAndLaterCallsOnlySetTheError() throws Exception {
		// The release races the worker's next pass, so it is tried on several fresh workers.
		for (int i = 0; i < 20; i++) {
			JChantThread.bInitialized = false;
			JChantTTS tts = new JChantTTS();
			tts.setNumberProperty(1, 300);
			tts.finalize();
			waitFor("worker end", () -> JChantThread.oJChantThread == null);
		}

		JChantTTS late = new JChantTTS();
		late.startPlayback("late");
		assertEquals(ReleaseTest.NO_WORKER, late.getLastError());
	}
}
