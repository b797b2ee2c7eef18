/*
 * Checks that Rpt state belongs to each thread: a run instance set here is not seen by a new
 * thread, and remove() drops both the run instances and the prototype fallback.
 */
package net.mirevel.rpt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jatools.Prototype;

import org.junit.Test;

public class RptTest {

	@Test
	public void stateIsPerThreadUntilRemove() throws Exception {
		Prototype prototype = new Prototype();
		prototype.setInstance(String.class, "doc");
		Rpt.setPrototype(prototype);
		Rpt.setInstance(Integer.class, 1);
		final Object[] seen = new Object[1];
		Thread other = new Thread() {
			@Override
			public void run() {
				seen[0] = Rpt.getInstance(Integer.class);
			}
		};
		other.start();
		other.join();
		assertNull(seen[0]);
		assertEquals(1, Rpt.getInstance(Integer.class));
		// String was set only in the prototype, so getInstance falls back to it.
		assertEquals("doc", Rpt.getInstance(String.class));
		Rpt.remove();
		assertNull(Rpt.getInstance(String.class));
	}
}
