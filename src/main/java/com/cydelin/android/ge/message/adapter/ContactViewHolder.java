/*
 * Caches the checkbox, avatar, name, section header and divider of one contact row for
 * ContactAdapter.
 */
package com.cydelin.android.ge.message.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
    final ContactAdapter adapter;
    CheckBox checkBox;
    ImageView avatar;
    TextView nameText;
    TextView catalogText;
    ImageView divider;

    ContactViewHolder(ContactAdapter adapter) {
        this.adapter = adapter;
    }

}
