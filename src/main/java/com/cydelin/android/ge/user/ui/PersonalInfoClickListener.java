/*
 * Click handler that reads the date chosen in the activity's birthday picker and hands it to
 * saveBirthday.
 */
package com.cydelin.android.ge.user.ui;

import android.view.View;

class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String birthday = activity.birthdayPicker.getSelectedDate();
        activity.saveBirthday(birthday);
    }
}
