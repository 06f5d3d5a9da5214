/*
 * Tests PhoneContactDao, which stores the phone book copy used by contact sync. One contact is
 * kept per mobile, and the list order follows the telState value. The DAO also derives spelling
 * fields from the nickname, and it supports deleting one contact or clearing all. The helper
 * contact builds an entry from a mobile, an optional nickname and a telState.
 */
package com.cydelin.android.ge.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.utils.db.DbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The phone book copy that contact sync keeps in the "phonecontact" database. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactDaoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabases() {
        DbUtils.destroy();
    }

    private static MPhoneContact contact(String mobile, String nickName, int telState) {
        MPhoneContact contact = new MPhoneContact();
        contact.setMobile(mobile);
        contact.setNickName(nickName);
        contact.setTelState(telState);
        return contact;
    }

    @Test
    public void keepsOneContactPerMobileListedByStateUntilCleared() {
        PhoneContactDao dao = new PhoneContactDao(app);
        dao.saveContact(contact("13800000001", "张三", MPhoneContact.MPhoneContact_IS_FRIEND));
        dao.saveContact(contact("13800000002", null, MPhoneContact.MPhoneContact_NOT_FRIEND));
        dao.saveContact(contact("13800000003", "李四", MPhoneContact.MPhoneContact_PHONE_FRIEND));
        // Saving the same mobile again replaces the earlier row, so three contacts remain and the
        // nickname becomes 张三丰.
        dao.saveContact(contact("13800000001", "张三丰", MPhoneContact.MPhoneContact_IS_FRIEND));

        List<MPhoneContact> all = dao.getAllContacts();
        assertEquals(3, all.size());
        // NOT_FRIEND comes first and IS_FRIEND last, whatever the save order.
        assertEquals("13800000002", all.get(0).getMobile());
        assertEquals("13800000001", all.get(2).getMobile());
        MPhoneContact found = dao.findContact("13800000001");
        assertEquals("张三丰", found.getNickName());
        // The short spelling is built from the nickname's initials: 张三丰 gives "zsf".
        assertEquals("zsf", found.getShortSpelling());
        // With no nickname, the full spelling falls back to the mobile number.
        assertEquals("13800000002", dao.findContact("13800000002").getFullSpelling());

        dao.deleteContact(found);
        assertNull(dao.findContact("13800000001"));
        dao.clearAll();
        // A new DAO reads the same database, so an empty list proves clearAll took effect.
        assertEquals(0, new PhoneContactDao(app).getAllContacts().size());
    }
}
