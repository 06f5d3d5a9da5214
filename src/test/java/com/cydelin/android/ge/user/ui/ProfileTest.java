/*
 * Covers the owner's profile screen, reached through the home header and the shop manager's title
 * button. Each editor's change is checked both in the test server's owner record and on screen.
 * openProfile keeps the activity controller in profileScreen, so back and comeBack can bring the
 * same profile forward again after an editor or the cropper closes. The avatar test writes a photo
 * to the Uri the app hands the camera and then delivers the camera's result. The last test checks
 * the width limits of the name and signature editors.
 */
package com.cydelin.android.ge.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.ge.address.ui.AreaActivity;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.user.view.WheelView;
import com.cydelin.android.store.R;
import com.cydelin.android.store.home.ui.ShopManagerActivity;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.widget.ActionSheet;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The own profile: each field edited and saved to the server, the avatar, the QR code. */
public class ProfileTest extends GeScreenTest {

    /** Home header, then the user icon of the shop manager screen: the profile. */
    private PersonalInfoActivity openProfile() {
        // The shop manager screen is only a step on the way. The profile is started through a
        // controller so it can be resumed later.
        click(loginAsOwner(), R.id.layout_home_header);
        click(follow(ShopManagerActivity.class), R.id.titlebar_right);
        profileScreen = start(PersonalInfoActivity.class);
        return profileScreen.get();
    }

    /**
     * This is set only by openProfile, so back and comeBack here need openProfile to have run
     * first.
     */
    private ActivityController<PersonalInfoActivity> profileScreen;

    /** The editor has saved and closed: the profile shows again. */
    private void back(Activity editor) {
        // Each editor finishes itself after saving. The profile is then brought back to the front
        // through its controller.
        await(editor::isFinishing);
        comeBack(profileScreen);
    }

    private PopupWindow popup() {
        // This returns the most recent popup window, which is the birthday picker or the avatar's
        // ActionSheet depending on the step.
        return shadowOf(app).getLatestPopupWindow();
    }

    private ListView areas() {
        // Each area level opens a new AreaActivity, so every call looks up the list on the latest
        // one.
        return (ListView) follow(AreaActivity.class).findViewById(R.id.listview_country);
    }

    @Test
    public void eachFieldIsSavedToTheServerAndShown() {
        PersonalInfoActivity profile = openProfile();
        // The starting name comes from the server's owner record.
        assertEquals("王掌柜", text(profile, R.id.layout_personal_name_content));

        click(profile, R.id.layout_personal_name);
        PersonalNameActivity name = follow(PersonalNameActivity.class);
        type(name, R.id.edit_personal_username, "王老板");
        click(name, R.id.titlebar_right);
        back(name);

        click(profile, R.id.layout_personal_sign);
        PersonalSignActivity sign = follow(PersonalSignActivity.class);
        type(sign, R.id.edit_personal_sign, "童叟无欺");
        click(sign, R.id.titlebar_right);
        back(sign);

        click(profile, R.id.layout_personal_gender);
        PersonalGenderActivity gender = follow(PersonalGenderActivity.class);
        // Picking 女 needs no confirm button; the editor closes itself, which back waits for.
        click(gender, R.id.layout_personal_gender_women);
        back(gender);

        click(profile, R.id.layout_personal_birthday);
        // The wheel items count from 0. Year item 90 is 1900 + 90 = 1990, month item 4 is May, and
        // day item 19 is the 20th, giving "1990-05-20".
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(19);
        picker.findViewById(R.id.btn_ok).performClick();
        await(() -> text(profile, R.id.layout_personal_birthday_content).equals("1990-05-20"));

        click(profile, R.id.layout_personal_address);
        // Province, city and district are tapped in turn. The last tap opens a profile screen,
        // which is followed instead of reusing the first one.
        tapRow(areas(), "广东省");
        tapRow(areas(), "深圳市");
        tapRow(areas(), "南山区");
        PersonalInfoActivity shown = follow(PersonalInfoActivity.class);

        assertEquals("王老板", owner().getString("userName"));
        assertEquals("童叟无欺", owner().getString("userSign"));
        // The owner record stores 2 for 女, and the screen shows that as 女.
        assertEquals(2, owner().getIntValue("userGender"));
        assertEquals("1990-05-20", owner().getString("birthday"));
        // 440305 is the code the area list gave for the district picked; it is also stored on the
        // logged-in user.
        assertEquals("440305", owner().getString("areaNo"));
        assertEquals("王老板", text(shown, R.id.layout_personal_name_content));
        assertEquals("童叟无欺", text(shown, R.id.layout_personal_sign_content));
        assertEquals("女", text(shown, R.id.layout_personal_gender_content));
        assertEquals("1990-05-20", text(shown, R.id.layout_personal_birthday_content));
        assertEquals("广东省深圳市南山区", text(shown, R.id.layout_personal_address_content));
        assertEquals("440305", app.getLoginUserInfo().getAreaNo());
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded_qrCodeIsSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalInfoActivity profile = openProfile();
        // The old photo value is kept so the test can show that the upload replaced it.
        String photo = owner().getString("userPhoto");
        click(profile, R.id.layout_personal_headimg);
        ((ActionSheet) popup()).btnTop.performClick();
        Intent camera = shadowOf(app).getNextStartedActivity();
        // The latest toast is the failure message, so if the camera did not start, the app's
        // reason is reported.
        assertEquals(ShadowToast.getTextOfLatestToast(), MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture where it was told
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A plain blue 640×480 JPEG at quality 90 is written to the camera's output path. The
        // result then carries an empty intent, since the picture is already at that path.
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(FileUtils.getPathFromUri(profile, output))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());

        UserHeadCropPicActivity crop = follow(UserHeadCropPicActivity.class);
        View screen = crop.getWindow().getDecorView();
        // The crop screen is drawn once into an offscreen bitmap before the pinch gesture is sent
        // to its image.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        pinchFromCloseFingers(crop.findViewById(R.id.act_croppic_image));
        click(crop, R.id.titlebar_right);
        await(crop::isFinishing);
        // The upload changes userPhoto on the server, and the local self contact's head icon
        // points to a file that exists.
        assertNotEquals(photo, owner().getString("userPhoto"));
        String head = new MessageDao(app).findSelfContact().getHeadIcon();
        assertTrue(head, new File(head).isFile());

        comeBack(profileScreen);
        click(profile, R.id.layout_personal_qrcode);
        PersonalQRCodeActivity qr = follow(PersonalQRCodeActivity.class);
        assertNotNull(((ImageView) qr.findViewById(R.id.layout_personal_info_qrcode)).getDrawable());
        click(qr, R.id.saveQrcode);
        // The saved QR image is named after the user id and user name, as a PNG in the app's
        // picture folder.
        assertTrue(new File(app.getPicDir(), "80001001_王掌柜.png").isFile());
    }

    @Test
    public void nameAndSignatureAreCutAtTheirWidth() {
        PersonalInfoActivity profile = openProfile();
        click(profile, R.id.layout_personal_name);
        PersonalNameActivity name = follow(PersonalNameActivity.class);
        // ten units: a Chinese character counts 1, any other 0.5
        type(name, R.id.edit_personal_username, "abcdefghijklmnopqrstu");
        assertEquals("abcdefghijklmnopqrst", text(name, R.id.edit_personal_username));
        assertEquals("0", text(name, R.id.tv_limit_number));
        type(name, R.id.edit_personal_username, "王记杂货铺abc");
        // "王记杂货铺abc" takes 5 + 1.5 = 6.5 units. That leaves 3.5, and the counter shows the 3 whole
        // units.
        assertEquals("3", text(name, R.id.tv_limit_number));
        // a wide character past 9.5 units is cut off, not the whole name
        type(name, R.id.edit_personal_username, "abcdefghijklmnopqrs王");
        assertEquals("abcdefghijklmnopqrs", text(name, R.id.edit_personal_username));
        // The name editor is closed without saving before the signature editor is opened.
        name.finish();

        click(profile, R.id.layout_personal_sign);
        PersonalSignActivity sign = follow(PersonalSignActivity.class);
        // The signature allows 20 units, so the 21st Chinese character is cut off.
        type(sign, R.id.edit_personal_sign, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", text(sign, R.id.edit_personal_sign));
        // 19 characters plus "a" make 19.5 units, and 王 would bring the total to 20.5, so only 王
        // is dropped.
        type(sign, R.id.edit_personal_sign, "一二三四五六七八九十一二三四五六七八九a王");
        assertEquals("一二三四五六七八九十一二三四五六七八九a", text(sign, R.id.edit_personal_sign));
    }
}
