/*
 * Drives the delivery address screens, opened from a chat through the GeScreenTest helpers. Each
 * test checks both what the screens show and the test server's "addresses" array. The first test
 * follows the full cycle: list the two seeded addresses, add one through the form and the
 * three-level area picker, edit and delete from the form, delete from the list, then pull to
 * refresh. The second sends a picked address as a chat message. The third covers the form's checks
 * and a server refusal that must leave nothing on the device.
 */
package com.cydelin.android.ge.address.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.GeScreenTest;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.store.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The delivery addresses: the list, the form with the area picker, delete, send one in a chat. */
public class AddressTest extends GeScreenTest {

    /**
     * The owner's addresses come back in server order. The new array holds the same JSONObject
     * instances, so a put on one of them changes the server state; the pull-to-refresh step
     * depends on this.
     */
    private JSONArray addresses() {
        JSONArray mine = new JSONArray();
        for (Object a : server.state().getJSONArray("addresses")) {
            if ("u1001".equals(((JSONObject) a).getString("buyUserId"))) {
                mine.add(a);
            }
        }
        return mine;
    }

    private static ListView list(AddressActivity screen) {
        return screen.findViewById(R.id.listview);
    }

    @Test
    public void addressIsAddedThroughTheAreaPicker_editedAndDeleted() throws Exception {
        // The chat's "地址" tile opens the address list.
        ActivityController<AddressActivity> screen = pick(chatWithFriend(), "地址", AddressActivity.class);
        ListView list = list(screen.get());
        // The list is filled from the server asynchronously, so the test waits for the two seeded
        // rows.
        await(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("浙江省杭州市西湖区文三路100号"));

        click(screen.get(), R.id.titlebar_right);
        ActivityController<AddressInfoActivity> form = start(AddressInfoActivity.class);
        type(form.get(), R.id.name, "李四");
        type(form.get(), R.id.phone, "13912345678");
        type(form.get(), R.id.address, "科技园1号");
        click(form.get(), R.id.area);
        // Each tap opens the next level (province, city, zone), and each level is a fresh
        // AreaActivity.
        for (String area : new String[] {"广东省", "深圳市", "南山区"}) {
            tapRow((ListView) follow(AreaActivity.class).findViewById(R.id.listview_country), area);
        }
        // the picked area goes back to the form below the pickers (singleTop, CLEAR_TOP): onNewIntent
        Intent picked = shadowOf(app).getNextStartedActivity();
        // Robolectric does not deliver intents to running activities. Because the form is
        // singleTop and the intent carries CLEAR_TOP, the test passes the intent to the existing
        // form itself through newIntent.
        assertEquals(AddressInfoActivity.class.getName(), picked.getComponent().getClassName());
        assertTrue((picked.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivityInfo info = app.getPackageManager().getActivityInfo(picked.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        form.newIntent(picked);
        assertEquals("广东省深圳市南山区", text(form.get(), R.id.area));

        click(form.get(), R.id.save);
        // Saving waits for the server's answer; the form closes only once the save is accepted.
        await(form.get()::isFinishing);
        JSONArray saved = addresses();
        assertEquals(3, saved.size());
        JSONObject added = saved.getJSONObject(2);
        // 440305 is the zone code for the picked 广东省深圳市南山区, the same code AreaDaoTest resolves.
        assertEquals(440305, added.getIntValue("areaNo"));
        assertEquals("科技园1号", added.getString("address"));
        // The new address becomes the default and the first seeded address loses that flag. The
        // list then shows the new address first, even though the server appends it third.
        assertTrue(added.getBooleanValue("isDefault"));
        assertFalse(saved.getJSONObject(0).getBooleanValue("isDefault"));
        // kept on the device too, under the id the server gave it
        List<DeliveryAddress> kept = new MessageDao(app).loadDeliveryAddresses();
        // Only the address saved through the form is stored locally; the two seeded server
        // addresses are not.
        assertEquals(1, kept.size());
        assertEquals(added.getString("refrenceId"), kept.get(0).refrenceId);

        // Returning to the list makes it reload from the server.
        comeBack(screen);
        await(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("广东省深圳市南山区科技园1号"));

        // long press, 修改: the form in edit mode; its 删除 asks first
        pressRow(list, "科技园1号");
        // In the long-press menu, item 0 opens the form in edit mode; item 1, used later, deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AddressInfoActivity edit = follow(AddressInfoActivity.class);
        assertEquals("李四", text(edit, R.id.name));
        assertEquals("广东省深圳市南山区", text(edit, R.id.area));
        click(edit, R.id.titlebar_right);
        // The form's delete asks for confirmation before calling the server.
        confirm();
        await(edit::isFinishing);
        assertEquals(2, addresses().size());

        // long press, 删除 in the list
        comeBack(screen);
        await(() -> rows(list).size() == 2);
        pressRow(list, "东单北大街20号");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> rows(list).size() == 1);
        assertEquals(1, addresses().size());

        // pull to refresh shows what changed on the server since
        addresses().getJSONObject(0).put("address", "文三路200号");
        // Pulling reloads the list, which shows the street changed directly in the server state
        // above.
        pull(list);
        await(() -> rows(list).get(0).contains("文三路200号"));
    }

    @Test
    public void pickedAddressIsSentInTheChat() {
        MsgActivity chat = chatWithFriend();
        AddressActivity screen = pick(chat, "地址", AddressActivity.class).get();
        await(() -> rows(list(screen)).size() == 2);
        tapRow(list(screen), "东单北大街20号");
        // sendPicked confirms the pick, hands the result back to the chat, and returns the newest
        // stored message once the server holds it.
        Msg msg = sendPicked(chat, screen);
        assertEquals(MessageType.CHAT_GOODS_ADDRESS, msg.getMessageType());
        // The attachment carries the full text of the address. For Beijing the city name repeats
        // the province name.
        assertTrue(msg.getAttachstr(), msg.getAttachstr().contains("北京市北京市东城区东单北大街20号"));
    }

    @Test
    public void formChecksEveryFieldAndTheMobileNumber_keepsNothingTheServerRefused() {
        AddressActivity screen = pick(chatWithFriend(), "地址", AddressActivity.class).get();
        click(screen, R.id.titlebar_right);
        AddressInfoActivity form = follow(AddressInfoActivity.class);
        type(form, R.id.name, "李四");
        type(form, R.id.phone, "13912345678");
        type(form, R.id.address, "科技园1号");
        click(form, R.id.save);
        // Every field except the area is filled, so the form refuses with its
        // incomplete-information message.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        // The area text is set directly because only the phone check is under test here.
        form.areaText.setText("广东省深圳市南山区");
        // This number has ten digits, one too few.
        type(form, R.id.phone, "1391234567");
        click(form, R.id.save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(2, addresses().size());

        // the server refuses (it knows no such buyer): the form stays, nothing is kept on the device
        type(form, R.id.phone, "13912345678");
        // With the owner's server record renamed, the server no longer finds the buyer u1001 that
        // the client sends.
        owner().put("refrenceId", "u9999");
        click(form, R.id.save);
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // A refused save stores nothing on the device.
        assertTrue(new MessageDao(app).loadDeliveryAddresses().isEmpty());
    }
}
