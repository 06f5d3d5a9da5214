/*
 * Click listener that dismisses the ActionSheet it was built with, used by its default cancel
 * button.
 */
package com.cydelin.android.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final ActionSheet owner;
    DismissClickListener(ActionSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	owner.dismiss();
    }
}
