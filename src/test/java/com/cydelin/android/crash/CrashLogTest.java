/*
 * Checks the crash reporting installed by CrashLogCleaner.install. A recording default handler
 * goes in first, so the test can see that the exception is passed on after a report is written to
 * the app's log folder. Eleven older reports, aged one to eleven minutes, plus the new one make
 * twelve. The test waits until only ten ".stacktrace" files remain and checks that the two oldest
 * are the ones removed. The previous default handler is restored in finally so later tests are not
 * affected.
 */
package com.cydelin.android.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydelin.android.store.StoreAppTest;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The crash log: a report per uncaught exception in the log folder, the ten newest kept. */
public class CrashLogTest extends StoreAppTest {

    @Test
    public void anUncaughtExceptionIsReportedAndHandedOnAndTheStartKeepsTheTenNewestReports() throws Exception {
        File dir = app.getLogDir();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 11; i++) {
            File old = new File(dir, "old" + i + ".stacktrace");
            assertTrue(old.createNewFile());
            // i = 0 is one minute old and i = 10 is eleven minutes old, so old10 and old9 are the
            // two oldest.
            old.setLastModified(now - (i + 1) * 60000L);
        }
        Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // This is set before install so that install finds the recording handler in place. The
        // handedOn assertion depends on that order.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            CrashLogCleaner.install(); // as the app's start does
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("订单数据损坏");
            });
            worker.start();
            // The uncaught exception is handled on the worker thread before it ends, so after join
            // the report and the hand-off are complete.
            worker.join();
            assertEquals("订单数据损坏", handedOn[0].getMessage());
            // The package-name prefix tells the new report apart from the "old" files made above.
            File[] reports = dir.listFiles((d, name) -> name.startsWith(app.getPackageName() + "_"));
            assertEquals(1, reports.length);
            assertTrue(reports[0].getName().endsWith(".stacktrace"));
            String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            // The report opens with a "Version: 1" line and a "Date: " line, followed by the stack
            // trace.
            assertTrue(report, report.startsWith("Version: 1\nDate: "));
            assertTrue(report, report.contains("java.lang.IllegalStateException: 订单数据损坏\n\tat "));

            // five seconds after the start, the two oldest of the twelve reports go; other files stay
            await(() -> dir.list(new StacktraceFilter()).length == 10);
            // Only .stacktrace files are counted and removed, so the .nomedia file in the same
            // folder must survive the cleanup.
            assertFalse(new File(dir, "old10.stacktrace").exists());
            assertFalse(new File(dir, "old9.stacktrace").exists());
            assertTrue(new File(dir, "old8.stacktrace").exists());
            assertTrue(reports[0].exists());
            assertTrue(new File(dir, ".nomedia").exists());
        } finally {
            // This restores the JVM-wide default handler even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
