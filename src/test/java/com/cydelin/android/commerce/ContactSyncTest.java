/*
 * Checks the phone contact sync against the test server kept by StoreAppTest. The first test sets
 * a phone book, logs the owner in and polls until the local PhoneContactDao and the server's
 * "phoneBooks" entry for u1001 agree. It then shrinks the phone book, starts another sync and
 * expects the dropped number to vanish on both sides. The second test calls
 * ContactSyncTask.readPhoneContacts directly, with no server, to check how raw numbers are
 * cleaned, filtered and merged.
 */
package com.cydelin.android.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.http.bean.ContactRequestPojo;
import com.cydelin.android.store.StoreAppTest;

import org.junit.Test;

import java.util.List;

/** The phone contact sync: the phone book read, uploaded, the server's answers kept. */
public class ContactSyncTest extends StoreAppTest {

    /** The owner's phone book as the server keeps it (tel -> name). */
    private JSONObject serverBook() {
        // The lock on the server object guards the read while a sync may be changing the state.
        // The clone gives the caller a snapshot rather than the live object.
        synchronized (server) {
            JSONObject books = server.state().getJSONObject("phoneBooks");
            // If no phone book has been uploaded yet, this returns an empty object, so containsKey
            // and getString return nothing instead of throwing.
            return books == null ? new JSONObject() : books.getJSONObject("u1001").clone();
        }
    }

    @Test
    public void thePhoneBookIsUploadedAtTheFirstStartAndAContactRemovedFromThePhoneIsSentAsRemoved() {
        phoneBook("李老板", "+86 138-0013-8002", "老同学", "139 0000 1111");
        loginAsOwner();
        PhoneContactDao dao = new PhoneContactDao(app);
        // Both the row and its uid u1002 must be present, so the state checks below never see a
        // row stored before the server's answer.
        await(() -> dao.findContact("13800138002") != null && "u1002".equals(dao.findContact("13800138002").getUid()));
        // a friend (已添加); a number with no account (发送邀请)
        assertEquals(MPhoneContact.MPhoneContact_IS_FRIEND, dao.findContact("13800138002").getTelState());
        assertEquals(MPhoneContact.MPhoneContact_PHONE_FRIEND, dao.findContact("13900001111").getTelState());
        // The server keys the number in its cleaned form: "139 0000 1111" becomes 13900001111.
        assertEquals("老同学", serverBook().getString("13900001111"));

        phoneBook("李老板", "+86 138-0013-8002");
        ContactSync.syncPhoneContacts();
        // The test waits on the server before checking the local row.
        await(() -> !serverBook().containsKey("13900001111"));
        assertNull(dao.findContact("13900001111"));
        assertEquals("李老板", serverBook().getString("13800138002"));
    }

    @Test
    public void numbersAreNormalisedOnlyMobilesKeptAndNamesOfOneNumberMerged() {
        // Three spellings of the same mobile clean to 13900002222. The empty number, the landline
        // and the twelve-digit number are all dropped, so only two entries are left.
        phoneBook("李雷", "+86 139-0000-2222", "雷", "13900002222", "韩梅梅", "139 0000 2222", "无号", "",
                "座机", "0571-88886666", "多一位", "133000012345", "张三", "13700001234");
        List<ContactRequestPojo> read = ContactSyncTask.readPhoneContacts(app);
        assertEquals(2, read.size());
        assertEquals("13900002222", read.get(0).tel);
        assertEquals("李雷 或 韩梅梅", read.get(0).name);
        assertEquals("13700001234", read.get(1).tel);
    }
}
