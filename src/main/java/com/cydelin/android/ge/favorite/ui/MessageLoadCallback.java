/*
 * Turns each page of the favorite-message list into fragment state. Success merges the rows into
 * `messages`, advances `page`, stores the server `total` and `loadedCount`, and updates the
 * adapter and load-more switch. Errors and failures stop the indicators and show a toast. The
 * empty/error panel appears only when there is nothing to show.
 */
package com.cydelin.android.ge.favorite.ui;

import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.http.bean.CollectMessageResponse;
import com.cydelin.android.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class MessageLoadCallback implements ResponseCallback {
    final CollectMessageFragment fragment;

    MessageLoadCallback(CollectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message, Exception ex) {
        if (fragment.isAdded()) {
            fragment.finishLoading();
            fragment.loadingLayout.setVisibility(View.GONE);
            ((BaseActivity) fragment.getActivity())
                    .showShortToast(StringRes.loaderror);
            // The error panel replaces the list only when no messages are held; otherwise the
            // existing list stays and only the toast is shown.
            if ((fragment.messages != null && fragment.messages.size() == 0)
                    || (fragment.messages == null)) {
                fragment.loadedLayout.setVisibility(View.VISIBLE);
                fragment.loadedTextView.setText(fragment.getResources()
                        .getString(StringRes.loaderror));
            }
        }
    }

    @Override
    public void onFailure(String message, Exception ex) {
        if (fragment.isAdded()) {
            fragment.finishLoading();
            fragment.loadingLayout.setVisibility(View.GONE);
            ((BaseActivity) fragment.getActivity())
                    .showShortToast(StringRes.loaderror);
            if ((fragment.messages != null && fragment.messages.size() == 0)
                    || (fragment.messages == null)) {
                fragment.loadedLayout.setVisibility(View.VISIBLE);
                fragment.loadedTextView.setText(fragment.getResources()
                        .getString(StringRes.loaderror));
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment.isAdded()) {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.finishLoading();
            // A page-1 response replaces the list: old items are cleared before the new rows are
            // added.
            if (fragment.page == 1 && fragment.messages != null
                    && fragment.messages.size() > 0) {
                fragment.messages.clear();
            }
            // Advanced after every success, even an empty one. For example, the first load uses
            // page 1, then `page` becomes 2, and the next `onLoadMore` requests page 2.
            fragment.page++;
            CollectMessageResponse response = (CollectMessageResponse) data;
            fragment.total = response.getTotal();
            List<CollectMessage> messages = response.getRows();
            if (messages != null && messages.size() > 0) {
                if (fragment.messages == null) {
                    fragment.messages = new ArrayList<CollectMessage>();
                }
                fragment.messages.addAll(messages);
            }
            if (fragment.messages != null && fragment.messages.size() > 0) {
                // For example, with a total of 25, pages of 20 and then 5 give `loadedCount` 25,
                // so `updateLoadMore` turns load-more off.
                fragment.loadedCount = fragment.messages.size();
                fragment.updateLoadMore();
                fragment.adapter.setItems(fragment.messages);
            } else {
                // Nothing to show: the adapter is given the empty list when one exists, and the
                // panel shows the no-data text.
                if (fragment.messages != null) {
                    fragment.adapter.setItems(fragment.messages);
                }
                fragment.loadedLayout.setVisibility(View.VISIBLE);
                fragment.loadedTextView.setText(fragment.getResources()
                        .getString(StringRes.search_no_data));
            }
        }
    }
}
