/*
 * Checks that JChantSR objects posting at the same moment never receive each other's results. Each
 * round starts four objects, one per thread, and a CyclicBarrier releases the threads together.
 * Each thread defines ten resources and expects the IDs 1 to 10 in order; any mismatch or
 * exception is collected in wrong. Each round then finalizes its objects and waits until
 * JChantThread.oJChantThread is null again, so the next round also starts with no worker.
 */
package com.tellavik;

import static com.tellavik.TestSupport.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

import org.junit.Test;

/**
 * Threads that post at the same moment, from the very first post of a worker on, each get the
 * results of their own calls.
 */
public class ConcurrentCallsTest {
	@Test(timeout = 60000)
	public void callersPostingAtOnceEachGetTheirOwnResults() throws Exception {
		for (int round = 0; round < 5; round++) {
			JChantSR[] objects = { new JChantSR(), new JChantSR(), new JChantSR(), new JChantSR() };
			CyclicBarrier together = new CyclicBarrier(objects.length);
			List<String> wrong = Collections.synchronizedList(new ArrayList<>());
			List<Thread> threads = new ArrayList<>();
			for (JChantSR sr : objects) {
				Thread t = new Thread(() -> {
					try {
						// The barrier lets all four threads go at once, so even their first
						// defineResource calls race.
						together.await();
						for (int i = 1; i <= 10; i++) {
							int id = sr.defineResource(7, "words " + i);
							if (id != i)
								wrong.add(i + " defined as " + id);
						}
					} catch (Exception e) {
						wrong.add(e.toString());
					}
				});
				t.start();
				threads.add(t);
			}
			for (Thread t : threads)
				t.join();
			assertEquals(Collections.emptyList(), wrong);

			for (JChantSR sr : objects)
				sr.finalize();
			waitFor("worker end", () -> JChantThread.oJChantThread == null);
		}
	}
}
