package com.cydelin.android.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.http.bean.ContactRequestPojo;
import com.cydelin.android.store.StoreAppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** The phone contact sync: the phone book read, uploaded, the server's answers kept. */
public class ContactSyncTest extends StoreAppTest {

    /** The phone's address book: display name and number per row. */
    private final List<String[]> phoneBook = new ArrayList<>();

    @Before
    public void phoneBookProvider() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER});
                phoneBook.forEach(rows::addRow);
                return rows;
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
        });
    }

    private void contact(String name, String number) {
        phoneBook.add(new String[] {name, number});
    }

    /** The owner's phone book as the server keeps it (tel -> name). */
    private JSONObject serverBook() {
        synchronized (server) {
            JSONObject books = server.state().getJSONObject("phoneBooks");
            return books == null ? new JSONObject() : books.getJSONObject("u1001").clone();
        }
    }

    @Test
    public void thePhoneBookIsUploadedAtTheFirstStartAndAContactRemovedFromThePhoneIsSentAsRemoved() {
        contact("李老板", "+86 138-0013-8002");
        contact("老同学", "139 0000 1111");
        loginAsOwner();
        PhoneContactDao dao = new PhoneContactDao(app);
        await(() -> dao.findContact("13800138002") != null && "u1002".equals(dao.findContact("13800138002").getUid()));
        // a friend (已添加); a number with no account (发送邀请)
        assertEquals(MPhoneContact.MPhoneContact_IS_FRIEND, dao.findContact("13800138002").getTelState());
        assertEquals(MPhoneContact.MPhoneContact_PHONE_FRIEND, dao.findContact("13900001111").getTelState());
        assertEquals("老同学", serverBook().getString("13900001111"));

        phoneBook.remove(1);
        ContactSync.syncCallLog();
        await(() -> !serverBook().containsKey("13900001111"));
        assertNull(dao.findContact("13900001111"));
        assertEquals("李老板", serverBook().getString("13800138002"));
    }

    @Test
    public void numbersAreNormalisedOnlyMobilesKeptAndNamesOfOneNumberMerged() {
        contact("李雷", "+86 139-0000-2222");
        contact("雷", "13900002222");
        contact("韩梅梅", "139 0000 2222");
        contact("无号", "");
        contact("座机", "0571-88886666");
        contact("多一位", "133000012345");
        contact("张三", "13700001234");
        List<ContactRequestPojo> read = ContactSyncTask.readPhoneContacts(app);
        assertEquals(2, read.size());
        assertEquals("13900002222", read.get(0).tel);
        assertEquals("李雷 或 韩梅梅", read.get(0).name);
        assertEquals("13700001234", read.get(1).tel);
    }
}
