/*
 * Handles the server's reply to deleting one favorited message. Errors and failures close the
 * progress dialog and show the reported text, but only while the fragment is attached. Success
 * removes the item locally and refreshes the list.
 */
package com.cydelin.android.ge.favorite.ui;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.net.callback.ResponseCallback;

class MessageDeleteCallback implements ResponseCallback {
    final CollectMessageFragment fragment;
    final CollectMessage message;

    MessageDeleteCallback(CollectMessageFragment fragment, CollectMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onError(String message, Exception ex) {
        // A detached fragment has no activity to show the dialog or toast on, so nothing is done.
        if (!fragment.isAdded()) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        ((BaseActivity) fragment.getActivity()).showShortToast(message);
    }

    @Override
    public void onFailure(String message, Exception ex) {
        if (!fragment.isAdded()) {
            return;
        }
        ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        ((BaseActivity) fragment.getActivity()).showShortToast(message);
    }

    @Override
    public void onSuccess(Object data) {
        // Only the dialog depends on being attached; the local row and in-memory item are removed
        // either way.
        if (fragment.isAdded()) {
            ((BaseActivity) fragment.getActivity()).closeProgressDialog();
        }
        fragment.dbHelper.deleteCollectMessage(message.getRefrenceId());
        // The item is removed by object match. The adapter then gets the full list back, so any
        // active filter is no longer applied to the display.
        fragment.messages.remove(message);
        fragment.adapter.setItems(fragment.messages);
    }
}
