package com.cydelin.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.store.home.ui.MainActivity;
import com.cydelin.android.store.login.ui.LoginActivity;
import com.cydelin.android.store.login.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and the account: splash, login, logout and the forced re-login. */
public class AccountTest extends StoreAppTest {

    @Test
    public void ownerLogsInAndTheNextStartOpensTheMainScreen() {
        loginAsOwner();   // the splash, with no login saved, opened the login screen
        assertTrue(app.isLoggedIn());
        assertEquals("80001001", app.getUserCode());
        // the camera authorisation the login chain fetched is the new user's, in his settings
        assertTrue(app.getCameraAuthInfo(), app.getCameraAuthInfo().contains("d1001"));

        splash(MainActivity.class);
        // a splash left within its three seconds opens nothing
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        later(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void userWithoutShopLogsInWithoutIm() {
        loginAs("13800138006", "654321");
        assertTrue(app.isLoggedIn());
        assertEquals("80001006", app.getUserCode());
        assertEquals("", app.getCameraAuthInfo());   // no camera power
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = splash(LoginActivity.class);
        String[][] refused = {{"", PASSWORD, "请输入手机号"}, {"23800138001", PASSWORD, "请输入正确的手机号"},
                {OWNER, "", "请输入密码"}};
        for (String[] input : refused) {
            type(login, R.id.edit_phonenum, input[0]);
            type(login, R.id.edit_password, input[1]);
            click(login, R.id.button_login);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.edit_password, "654321");
        click(login, R.id.button_login);
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isLoggedIn());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backDialogLogsOutToTheLoginScreen() {
        MainActivity main = loginAsOwner();
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), ResourceIds.tv_ok);   // 确认退出登录吗？ 确定
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(app.isLoggedIn());   // the password is forgotten, the account stays
        assertEquals(OWNER, text(login, R.id.edit_phonenum));
        assertEquals("", text(login, R.id.edit_password));
    }

    @Test
    public void loginElsewhereForcesReLogin() throws Exception {
        loginAsOwner();
        relay("login", "username", "80001001", "password", "u1001");   // the same account on another device
        assertEquals("您的示例账户在其他地方登录,你将被迫下线！", reLoginDialog());
    }

    @Test
    public void expiryCommandForcesReLogin() {
        loginAsOwner();
        server.pushCmd("80001001", "17003");
        assertEquals("您的登录信息已过期，需要重新登录验证！", reLoginDialog());
    }

    /** The login screen the app opens on its own, and the message of its dialog. */
    private String reLoginDialog() {
        follow(LoginActivity.class);
        assertFalse(app.isLoggedIn());
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ResourceIds.message);
    }

    private <T extends android.app.Activity> T splash(Class<T> next) {
        launch(WelcomeActivity.class, null);
        later(3000);
        return follow(next);
    }

    private static void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        idle();
    }
}
