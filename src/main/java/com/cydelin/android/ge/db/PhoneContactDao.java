/*
 * Stores phone contacts as MPhoneContact rows in a "phonecontact" database. That database sits in
 * a private app directory named by the application's reference id, so each reference id has its
 * own file. Lookup is by mobile number as the row id, listing is ordered by telState, and saving
 * first fills in pinyin spellings. Most database errors are caught and either logged or dropped,
 * so callers get null or no effect instead of an exception.
 */
package com.cydelin.android.ge.db;

import android.content.Context;

import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.utils.PinyinUtils;
import com.cydelin.android.utils.db.DbUtils;
import com.cydelin.android.utils.db.sqlite.Selector;
import com.cydelin.android.utils.db.table.Table;
import com.cydelin.android.utils.exception.DbException;

import java.io.File;
import java.util.List;

/**
 * <p/>
 * 手机通讯录数据层
 *
 */
public class PhoneContactDao {
    private final DbUtils db;

    public PhoneContactDao(Context context) {
        // Context.getDir creates the directory when it does not exist yet.
        File dir = context.getDir(GeApplication.getInstance().getReferenceId(), Context.MODE_PRIVATE);
        db = DbUtils.create(context, dir.getAbsolutePath(), "phonecontact");
        db.configDebug(false);
    }

    /*
     * 查询mobile的本机通讯录
     */
    public MPhoneContact findContact(String mobile) {
        MPhoneContact contact = null;
        try {
            // The mobile number is the row id. No matching row or a database error gives null.
            contact = db.findById(MPhoneContact.class, mobile);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return contact;
    }

    /**
     * 删除所有联系人
     */
    public void clearAll() {
        Table.remove(db, MPhoneContact.class);
        DbUtils.destroy();
    }


    /*
     *删除联系人
     */
    public void deleteContact(MPhoneContact contact) {
        try {
            db.delete(contact);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /*
     * 获取所有本机联系人
     */
    public List<MPhoneContact> getAllContacts() {
        List<MPhoneContact> contacts = null;
        try {
            // A database error is dropped and contacts stays null.
            contacts = db.findAll(Selector.from(MPhoneContact.class)
                    .orderBy("telState", false));

        } catch (DbException e) {

        }
        return contacts;
    }

    /**
     * 保存联系人信息
     *
     * @param contact
     */
    public void saveContact(MPhoneContact contact) {
        try {
            // showName is chosen by DeviceUtils.firstNonEmpty from the nickname and the mobile
            // number. Both spellings are derived from it, so they always describe the same text.
            String showName = DeviceUtils.firstNonEmpty(null, contact.getNickName(), contact.getMobile());
            contact.setFullSpelling(PinyinUtils.toPinyin(showName));
            contact.setShortSpelling(PinyinUtils.toPinyinInitials(showName));
            // The spellings are set on the contact before saveOrUpdate, so the written row carries
            // them. A failed save is ignored silently.
            db.saveOrUpdate(contact);
        } catch (DbException e) {
        }
    }
}
