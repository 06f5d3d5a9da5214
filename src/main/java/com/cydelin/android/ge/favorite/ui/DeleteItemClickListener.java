/*
 * Handles the long-press menu of a favorited message; choosing its first entry deletes that
 * message through the fragment.
 */
package com.cydelin.android.ge.favorite.ui;

import android.content.DialogInterface;

import com.cydelin.android.ge.db.entity.CollectMessage;

class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final CollectMessageFragment fragment;
    private CollectMessage item;

    public DeleteItemClickListener(CollectMessageFragment fragment, CollectMessage item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Index 0 is the single "delete" entry built in `onItemLongClick`; any other index
            // does nothing.
            case 0:
                fragment.deleteMessage(item);
                break;
            default:
                break;
        }

    }
}
