/*
 * Syncs the device address book with the server. doInBackground reads phone numbers from the
 * contacts provider, normalizes them and merges duplicates by number. It then compares them with
 * the contacts stored through PhoneContactDao, saves them all when that store is empty, and
 * appends stored contacts that are no longer in the address book with del set to 1. onPostExecute
 * uploads the resulting list, and ContactSyncCallback passes the server reply to saveContacts on a
 * new thread. The contacts field carries the list from the background step to the main-thread
 * step, so it must be filled by doInBackground before onPostExecute reads it.
 */
package com.cydelin.android.commerce;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.ContactRequestPojo;
import com.cydelin.android.ge.http.bean.ContactResponsePojo;
import com.cydelin.android.utils.Validator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 同步通讯录 **/
public class ContactSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * 联系人显示名称
     **/
    private static final String PHONES_DISPLAY_NAME = Phone.DISPLAY_NAME;
    /**
     * 电话号码
     **/
    private static final String PHONES_NUMBER = Phone.NUMBER;
    /**
     * Shared by readPhoneContacts and countPhoneContacts, so both query the same phone data table
     * with only the name and number columns.
     */
    private static final String[] PHONE_PROJECTION = new String[]{PHONES_DISPLAY_NAME, PHONES_NUMBER};

    /**
     * Null until doInBackground runs; after it, holds the read contacts plus any deletion markers
     * appended for upload.
     */
    private ArrayList<ContactRequestPojo> contacts;

    /**
     * 获取库Phone表字段
     **/
    public static ArrayList<ContactRequestPojo> readPhoneContacts(Context context) {
        // Keyed by normalized number so repeated numbers merge into one entry, while insertion
        // order keeps the address book's row order in the result.
        LinkedHashMap<String, ContactRequestPojo> contactsMap = new LinkedHashMap<String, ContactRequestPojo>();
        ArrayList<ContactRequestPojo> contacts = new ArrayList<ContactRequestPojo>();

        //得到ContentResolver对象
        ContentResolver resolver = context.getContentResolver();

        try {
            //取得电话本中开始一项的光标
            Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null);
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {

                    //取得电话号码(可能存在多个号码)
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(PHONES_NUMBER));
                    if (TextUtils.isEmpty(phoneNumber)) {
                        continue;
                    }
                    String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(PHONES_DISPLAY_NAME));
                    // Example: "+86 138-0000-0000" loses its spaces to "+86138-0000-0000", then
                    // every "+86" to "138-0000-0000", then every dash to "13800000000".
                    phoneNumber = phoneNumber.replaceAll("\\s*", "").replace("+86", "").replace("-", "");
                    // Numbers that Validator.isMobileNumber rejects after normalizing are dropped
                    // entirely.
                    if (Validator.isMobileNumber(phoneNumber)) {
                        ContactRequestPojo contact = contactsMap.get(phoneNumber);
                        if (contact == null) {
                            contact = new ContactRequestPojo();
                            contact.name = contactName;
                            contact.tel = phoneNumber;
                        } else {
                            // A second row with the same number adds its name only when that name
                            // is non-empty and not already a substring of the merged name. For
                            // example, "Ann" then "Bob" gives "Ann 或 Bob", and a later "An"
                            // changes nothing.
                            if (!Validator.isEmpty(contactName) && contact.name != null) {
                                if (!contact.name.contains(contactName)) {
                                    contact.name += " 或 " + contactName;
                                }
                            }
                        }
                        // Putting an existing key again stores the same object and leaves its
                        // position in the LinkedHashMap unchanged.
                        contactsMap.put(phoneNumber, contact);
                    }
                }

                phoneCursor.close();
            }

            for (Map.Entry<String, ContactRequestPojo> entry : contactsMap.entrySet()) {
                contacts.add(entry.getValue());
            }
        } catch (Exception e) {
            // The list is filled from the map only after the cursor loop, so an exception while
            // reading rows returns an empty list.
            return contacts;
        }


        return contacts;
    }

    /**
     * Turns each server reply into an MPhoneContact and saves it through PhoneContactDao. A null
     * list does nothing, and a missing telState is stored as 1.
     */
    public static void saveContacts(List<ContactResponsePojo> list) {
        if (list != null) {
            PhoneContactDao dao = new PhoneContactDao(GeApplication.getInstance());
            for (ContactResponsePojo pojo : list) {
                MPhoneContact contact = new MPhoneContact();
                contact.setNickName(pojo.friendName);
                contact.setMobile(pojo.friendTel);
                contact.setUid(pojo.friendId);
                contact.setTelState(pojo.telState == null ? 1 : pojo.telState);
                dao.saveContact(contact);
            }
        }
    }

    /**
     * Returns the number of rows in the phone data table, which counts every number row rather
     * than distinct contacts or valid mobiles. The result is 0 when the cursor is null or the
     * query throws.
     */
    public static int countPhoneContacts(Context context) {
        int count = 0;
        try {
            Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI, PHONE_PROJECTION, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return count;
    }

    @Override
    protected Void doInBackground(Void... params) {
        contacts = readPhoneContacts(GeApplication.getInstance());

        // When nothing was read, the step stops before comparing with the local store, so no
        // deletion markers are built and onPostExecute uploads nothing.
        if (isCancelled() || contacts == null || contacts.size() == 0) {
            return null;
        }

        PhoneContactDao dao = new PhoneContactDao(GeApplication.getInstance());
        // list is read before the first-sync saves below, so when the store starts empty the
        // deletion loop has nothing to visit.
        List<MPhoneContact> list = dao.getAllContacts();
        if (list != null) {
            if (list.size() == 0) {
                for (ContactRequestPojo pojo : contacts) {
                    dao.saveContact(pojo.toMPhoneContact());
                }
            }
            // 本地有而通讯录中已没有的联系人标记为删除
            for (int i = 0; i < list.size(); i++) {
                ContactRequestPojo pojo = new ContactRequestPojo();
                pojo.tel = list.get(i).getMobile();
                pojo.name = list.get(i).getNickName();
                // contains relies on ContactRequestPojo's equals, so the fields that decide
                // whether a stored contact still exists are set there.
                if (!contacts.contains(pojo)) {
                    // The marker goes into the upload list so the server learns of the removal,
                    // while the stored row is deleted locally.
                    pojo.del = 1;
                    contacts.add(pojo);
                    dao.deleteContact(list.get(i));
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Cancellation is checked again because the task may have been cancelled after
        // doInBackground returned.
        if (contacts == null || contacts.size() == 0 || isCancelled()) {
            return;
        }
        // The uploaded list includes the deletion markers added in doInBackground.
        ApiRequests.uploadContacts(contacts, new ContactSyncCallback(this));
    }
}
