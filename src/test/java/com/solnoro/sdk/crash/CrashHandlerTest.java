/*
 * Checks the crash path end to end. After init(), CrashHandler must write one error- log under
 * LogWriter.LOG_DIR with app version, device and full cause-chain details, then show a toast. It
 * must also pass the same Throwable on to the handler that was the default before init. Because
 * init replaces the process-wide default handler, the original is saved when the test instance is
 * created and restored after each test.
 */
package com.solnoro.sdk.crash;

import static com.calverix.loveforhome.merchant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.solnoro.sdk.util.LogWriter;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	/**
	 * Captured before the test replaces the JVM-wide default handler twice (first with its
	 * recorder, then through init), so tearDown can put the original back.
	 */
	private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(saved);
	}

	@Test
	public void crashWritesItsLogShowsTheToastAndHandsOn() throws Exception {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		// Set before init, because the test relies on the handler taking this recorder as the one
		// it hands crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		CrashHandler handler = CrashHandler.getInstance(RuntimeEnvironment.getApplication());
		handler.init();
		File logDir = new File(CrashHandler.appContext.getFilesDir(), LogWriter.LOG_DIR);
		// Earlier logs are removed so that exactly one error- file can be expected. listFiles is
		// only called when the folder exists, since it gives null for a missing directory.
		for (File old : logDir.exists() ? logDir.listFiles() : new File[0]) {
			old.delete();
		}
		IllegalStateException crash = new IllegalStateException("order list broke", new RuntimeException("root cause"));

		// Called directly instead of throwing, so the test thread survives and can inspect the
		// log, toast and recorder afterwards.
		handler.uncaughtException(Thread.currentThread(), crash);

		File[] logs = logDir.listFiles((dir, name) -> name.startsWith("error-"));
		assertEquals(1, logs.length);
		String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(log, log.contains("versionCode:"));
		assertTrue(log, log.contains("MODEL:"));
		assertTrue(log, log.contains("DeviceID:"));
		assertTrue(log, log.contains("ErrorMsg:java.lang.IllegalStateException: order list broke"));
		assertTrue(log, log.contains("Caused by: java.lang.RuntimeException: root cause"));
		// Waited for instead of asserted at once, so the toast need not be shown before
		// uncaughtException returns.
		waitFor(() -> "很抱歉,程序出现异常.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, handedOn.size());
		assertEquals(crash, handedOn.get(0));
	}
}
