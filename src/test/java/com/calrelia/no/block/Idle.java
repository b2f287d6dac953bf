package com.calrelia.no.block;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

/** Runs the main looper, as the phone does, while tasks and requests finish on other threads. */
public final class Idle {
	private Idle() {
	}

	/** Idles until done holds, 10 s at most; returns done's last answer. */
	public static boolean until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(getMainLooper()).idle();
		return done.call();
	}
}
