/*
 * Drives the app's update flow against the test server: each test edits the server's version
 * record, opens the splash, and runs the service the splash asked to start, the way the system
 * would. Because the record is changed before splashStartsUpdate, the service's check sees the
 * edited values. Dialogs are found by waiting for one that is newer than the last one seen. The
 * installer is found by waiting for a started VIEW intent with the package-archive type, and
 * notification id 10000 is the download's. The tests cover a plain upgrade, the version
 * comparison, an MD5 mismatch, reuse of a file already downloaded, and a forced update.
 */
package com.cydelin.android.ge.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreAppTest;
import com.cydelin.android.store.login.ui.WelcomeActivity;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The update check the splash starts, the prompt for a newer version, and the upgrade's download. */
public class UpdateServiceTest extends StoreAppTest {

    /**
     * This returns the server's own version record, not a copy, so callers chain further fields
     * onto it, such as the MD5, the path and the forced flag.
     */
    private JSONObject newerVersion() {
        return server.state().getJSONObject("version").fluentPut("appVersion", 2.0).fluentPut("appVername", "2.0")
                .fluentPut("versionMark", "修复了订单列表");
    }

    /** Opens the splash and runs the service it starts, as the system does. */
    private UpdateService splashStartsUpdate() {
        launch(WelcomeActivity.class, null);
        // This takes the first service intent the splash requested, checks that it names
        // UpdateService, and builds the service from that same intent so its extras reach the
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) delivers a first start with no flags and start id 1, as the system
        // would.
        return Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).get();
    }

    /** Waits for a dialog other than the one given. */
    private static Dialog awaitDialog(Dialog shown) {
        // A null argument accepts any dialog. Passing the earlier prompt instead waits for a new
        // one, because the old prompt stays the latest dialog until another appears.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != shown);
        return ShadowDialog.getLatestDialog();
    }

    private Intent awaitInstall() {
        Intent next = nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        return next;
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void aNewerVersionIsOfferedAndUpgradingDownloadsItWithItsNotificationThenInstallsIt() {
        // The returned record is not needed here; the call only raises the server's version.
        newerVersion();
        UpdateService service = splashStartsUpdate();
        Dialog prompt = awaitDialog(null);
        assertEquals("升级提示", text(prompt.getWindow().getDecorView(), R.id.title));
        assertTrue(text(prompt.getWindow().getDecorView(), R.id.message).contains("修复了订单列表"));
        // tv_ok is the upgrade button. After it is tapped, the prompt closes and the download runs
        // under notification 10000.
        prompt.findViewById(R.id.tv_ok).performClick();
        assertFalse(prompt.isShowing());
        // API 26+ shows it only in a channel the app made
        assertNotNull(notifications().getNotificationChannel(shadowOf(notifications()).getNotification(10000).getChannelId()));

        Intent install = awaitInstall();
        // The file name is the fixed prefix plus the version name "2.0". 64 KiB is the full
        // package size the test expects to arrive.
        File apk = new File(app.getApkDir(), "zttx_store_V2.0");
        assertEquals(64 * 1024, apk.length());
        // API 24+ opens the installer with a content Uri of the app's FileProvider
        assertEquals("content", install.getData().getScheme());
        // The content Uri is resolved back to a file path to show that the installer is handed the
        // downloaded file.
        assertEquals(apk.getPath(), FileUtils.getPathFromUri(app, install.getData()));
        assertNull(shadowOf(notifications()).getNotification(10000));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theSameVersionShowsNothingAndANewerOneHasAHigherCodeOrALaterName() {
        // With the server's unchanged record, the service finds nothing newer and stops itself.
        // idle then flushes posted work before the test checks that no dialog appeared.
        UpdateService service = splashStartsUpdate();
        await(() -> shadowOf(service).isStoppedBySelf());
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // installed: versionCode 1, versionName "1.0"
        assertTrue(service.checkNeedUpdate("1.0", 2));
        assertTrue(service.checkNeedUpdate("1.0.1", 1));
        assertFalse(service.checkNeedUpdate("0.9", 1));
        // names compare part by part as numbers
        assertTrue(service.isNewerVersion("1.10", "1.9"));
        assertFalse(service.isNewerVersion("1.9", "1.10"));
        assertFalse(service.checkNeedUpdate("", 1));
    }

    @Test
    public void aPackageFailingItsMd5IsDroppedAndOneAlreadyDownloadedIsReused() throws Exception {
        // This MD5 does not match the served file, so after the upgrade is tapped the file is
        // deleted and there is no notification and no installer.
        newerVersion().put("appMd5", "0123456789abcdef0123456789abcdef");
        UpdateService service = splashStartsUpdate();
        Dialog prompt = awaitDialog(null);
        prompt.findViewById(R.id.tv_ok).performClick();
        await(() -> shadowOf(service).isStoppedBySelf());
        File apk = new File(app.getApkDir(), "zttx_store_V2.0");
        assertFalse(apk.exists());
        assertNull(shadowOf(notifications()).getNotification(10000));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a package already downloaded with the right MD5 installs without downloading (its URL is gone)
        Files.write(apk.toPath(), "apk".getBytes());
        // If the service downloaded again, the unserved path would fail, and the file would not
        // still be 3 bytes long as checked below.
        newerVersion().fluentPut("appMd5", Md5Util.fileMd5(apk.getPath())).put("appPath", "/files/gone.apk");
        splashStartsUpdate();
        awaitDialog(prompt).findViewById(R.id.tv_ok).performClick();
        awaitInstall();
        assertEquals(3, apk.length());
    }

    @Test
    public void aForcedUpdateDownloadsInsideItsDialogWithoutANotification() {
        // A forced update downloads inside a second dialog, which ends titled 下载完成 with full
        // progress and an install button.
        newerVersion().put("forceFlag", 1);
        splashStartsUpdate();
        Dialog prompt = awaitDialog(null);
        prompt.findViewById(R.id.tv_ok).performClick();
        awaitInstall();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != prompt && progress.isShowing());
        assertEquals("下载完成", text(progress.getWindow().getDecorView(), R.id.title));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressbar)).getProgress());
        assertEquals("安装", text(progress.getWindow().getDecorView(), R.id.tv_ok));
        assertNull(shadowOf(notifications()).getNotification(10000));
    }
}
