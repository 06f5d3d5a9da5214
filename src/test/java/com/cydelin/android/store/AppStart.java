package com.cydelin.android.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.login.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): the host's part of running the app. The server replacement runs in-process,
 * Android (Robolectric) creates StoreApp and starts the launcher screen; each screen the app then
 * shows is printed (the texts of its view tree) and drawn to target/start/&lt;screen&gt;.png. With
 * -Daccount=... -Dpassword=... it logs in through the login screen.
 * Not a test (surefire leaves it out); run it with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StoreAppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server replacement on " + app.serverUrl);
        Activity splash = launch(WelcomeActivity.class, null);
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = follow();
        show(screen);
        String account = System.getProperty("account"), password = System.getProperty("password");
        if (account == null || screen instanceof MainActivity) {
            return;
        }
        type(screen, R.id.edit_phonenum, account);
        type(screen, R.id.edit_password, password == null ? "" : password);
        click(screen, R.id.button_login);
        await(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
        if (shadowOf(app).peekNextStartedActivity() == null) {
            throw new AssertionError("login refused: " + ShadowToast.getTextOfLatestToast());
        }
        show(follow());
    }

    /** Lets the screen take its answers, then prints its texts and writes its picture. */
    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        String texts = "";
        for (int still = 0, i = 0; still < 5 && i < 100; i++) {   // until it stays the same 0.5 s, at most 10 s
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the screen's clock runs
            String now = texts(root, new StringBuilder()).toString();
            still = now.equals(texts) ? still + 1 : 0;
            texts = now;
        }
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + name + " (" + screen.getTitle() + ")\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start", name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                out.append("   ").append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append("   [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
