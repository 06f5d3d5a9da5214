/*
 * Carries one phone contact for sync. Equality and hashing rest on tel alone, and toMPhoneContact
 * turns the entry into an MPhoneContact.
 */
package com.cydelin.android.ge.http.bean;

import com.cydelin.android.ge.db.entity.MPhoneContact;

/**
 * 联系人同步pojo
 *
 */
public class ContactRequestPojo {
    public String name;
    public String tel;

    public int del;

    /**
     * Two entries with the same tel are equal whatever their name or del, so a set keeps only one
     * entry per number.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactRequestPojo)) {
            return false;
        } else {
            ContactRequestPojo another = (ContactRequestPojo) o;
            return tel.equals(another.tel);
        }
    }

    @Override
    public int hashCode() {
        return tel == null ? 0 : tel.hashCode();
    }

    /**
     * Only name and tel are copied; del is dropped and telState is always 1.
     */
    public MPhoneContact toMPhoneContact() {
        MPhoneContact phoneContact = new MPhoneContact();
        phoneContact.setNickName(name);
        phoneContact.setMobile(tel);
        phoneContact.setTelState(1);
        return phoneContact;
    }
}
