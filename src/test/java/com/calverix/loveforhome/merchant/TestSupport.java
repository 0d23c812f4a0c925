package com.calverix.loveforhome.merchant;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared test helper: waits for work done on other threads (HTTP) to come back to the main looper. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Idles the main looper until cond holds; fails after about 10 s. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new AssertionError("condition not met within 10 s");
	}
}
