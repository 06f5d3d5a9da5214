package com.cydelin.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.net.callback.HttpClientHelper;
import com.cydelin.android.server.StoreServer;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.login.ui.LoginActivity;
import com.cydelin.android.store.login.ui.WelcomeActivity;
import com.cydelin.android.utils.ActivityStack;
import com.cydelin.android.utils.PreferenceUtil;
import com.cydelin.android.utils.db.DbUtils;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The start the job tests share: the server replacement (stubs/server) on the manifest's port, the
 * app as Android starts it (StoreApp, then the screens it opens), and the user's hand on them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreAppTest {

    public static final String OWNER = "13800138001", PASSWORD = "123456";

    protected StoreApp app;
    protected StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = StoreServer.shared();
        server.reset();
        app = StoreApp.getApp();
        // a device has an id (Robolectric leaves it unset); the login request sends one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9e41b7d368");
        // each test has a new Application: forget what the app's singletons kept of the last one
        clearStatic(PreferenceUtil.class, "prefs");
        clearStatic(PreferenceUtil.class, "editor");
        ((List<?>) field(ActivityStack.class, "activities").get(ActivityStack.getInstance())).clear();
    }

    @After
    public void closeDatabases() throws Exception {
        // the app's HTTP answers still on their way belong to this test: they land before its
        // database closes, not in the next test (the client and the main looper outlive a test)
        ThreadPoolExecutor http = (ThreadPoolExecutor) ((AsyncHttpClient) field(HttpClientHelper.class, "client").get(null)).getThreadPool();
        int[] quiet = {0};
        await(() -> (quiet[0] = http.getActiveCount() == 0 && http.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) > 5);
        DbUtils.destroy();
    }

    /** A test class under other Robolectric settings runs in another sandbox, with its own server on the same port. */
    @AfterClass
    public static void stopServer() {
        StoreServer.stopShared();
    }

    /** Starts the launcher and logs in through the login screen; returns the main screen. */
    protected MainActivity loginAs(String account, String password) {
        launch(WelcomeActivity.class, null);
        later(3000);
        LoginActivity login = (LoginActivity) follow();
        type(login, R.id.edit_phonenum, account);
        type(login, R.id.edit_password, password);
        click(login, R.id.button_login);
        return (MainActivity) follow();
    }

    protected MainActivity loginAsOwner() {
        return loginAs(OWNER, PASSWORD);
    }

    /** Starts a screen with its intent, as the system does, through onResume. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next screen the app opens and returns its intent (the screen is not started). */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next screen the app opens and starts it. */
    protected Activity follow() {
        Intent next = nextStarted();
        ComponentName component = next.getComponent();
        assertNotNull("an explicit intent", component);
        try {
            return launch(Class.forName(component.getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen the app opens and checks it is the one expected. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Activity activity = follow();
        assertEquals(screen, activity.getClass());
        return screen.cast(activity);
    }

    /** Hands the result of a finished screen to the screen that started it for a result, as the system would. */
    protected static void returnResult(Activity from, Activity to) {
        assertTrue("finished", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** A page as a browser gets it (the app's WebView under Robolectric loads nothing). */
    protected static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A call of the IM relay (/im/ on the app's server), as another user's device makes it; the relay said ok. */
    protected JSONObject relay(String action, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(app.serverUrl + "/im/" + action).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(answer.toJSONString(), answer.getBooleanValue("ok"));
            return answer;
        }
    }

    /** The text of a view of the tree (a dialog's: dialog.getWindow().getDecorView()). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("view " + id, view);
        assertTrue("view " + id + " clicks", view.performClick());
        idle();
    }

    /** A pinch on the view: the second finger comes down 6 px from the first, then the two spread 100 px apart. */
    protected static void pinchFromCloseFingers(View view) {
        float[][] steps = {{100}, {100, 106}, {100, 200}, {100, 200}, {100}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        for (int k = 0; k < steps.length; k++) {
            MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[steps[k].length];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[steps[k].length];
            for (int f = 0; f < fingers.length; f++) {
                fingers[f] = new MotionEvent.PointerProperties();
                fingers[f].id = f;
                at[f] = new MotionEvent.PointerCoords();
                at[f].x = steps[k][f];
                at[f].y = 100;
            }
            view.dispatchTouchEvent(MotionEvent.obtain(0, k * 10, actions[k], fingers.length, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        idle();
    }

    /** A tap on a tab or a check box (a compound button: it checks itself). */
    protected static void check(Activity screen, int id) {
        ((CompoundButton) screen.findViewById(id)).performClick();
        idle();
    }

    /** A tap on a button of the popup window showing. */
    protected void popupClick(int id) {
        assertTrue(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id).performClick());
        idle();
    }

    /** Taps the OK button of the confirmation dialog on top (widget.CommonDialog). */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's clock runs on by ms milliseconds: what it posted for then runs. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until done, at most 15 s (HTTP answers arrive on it). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A field of the class, open to the test whatever its access. */
    protected static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        field(owner, name).set(null, null);
    }

    /** Gives the phone these contacts (name, number pairs), as the contacts provider serves them. */
    protected static void phoneBook(String... entries) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook(entries));
    }

    private static final class PhoneBook extends ContentProvider {
        final String[] entries;

        PhoneBook(String... entries) {
            this.entries = entries;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < entries.length; i += 2) {
                cursor.addRow(new Object[] {entries[i], entries[i + 1]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
