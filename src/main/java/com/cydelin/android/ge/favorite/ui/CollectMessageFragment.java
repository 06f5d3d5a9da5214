/*
 * Shows the favorited messages of favorite type 3 in a pull-to-refresh list. The list is fetched
 * one page at a time and can be narrowed by a keyword typed into the filter box. Loaded items
 * collect in `messages`, which MessageLoadCallback fills and the adapter displays. The callback
 * classes in this package read and write the package-visible fields `page`, `total`,
 * `loadedCount`, `messages`, `adapter` and the layouts directly. Tapping an item either offers to
 * send it back to the chat or opens its detail page. A long press offers deletion through
 * DeleteItemClickListener and MessageDeleteCallback.
 */
package com.cydelin.android.ge.favorite.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.entity.MFavorite;
import com.cydelin.android.ge.favorite.adapter.CollectMessageAdapter;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.utils.pulltofresh.LoadMoreListener;
import com.cydelin.android.utils.pulltofresh.RefreshListener2;
import com.cydelin.android.utils.pulltofresh.TextProgressListView;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏消息界面
 */
public class CollectMessageFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RefreshListener2,
        LoadMoreListener {
    private TextProgressListView listView;
    LinearLayout loadingLayout;
    LinearLayout loadedLayout;
    TextView loadedTextView;
    CollectMessageAdapter adapter;
    /**
     * Full list of loaded messages. It stays null until MessageLoadCallback gets its first
     * non-empty page, and filtering always works from this list rather than from what the adapter
     * currently shows.
     */
    ArrayList<CollectMessage> messages;
    /**
     * Set by MessageLoadCallback to `messages.size()` and compared with `total` to decide whether
     * load-more stays on.
     */
    long loadedCount;
    /**
     * Page number sent with the next request. Refresh, retry and first creation reset it to 1, and
     * MessageLoadCallback increments it after each successful load.
     */
    int page = 1;
    int total;
    /**
     * MessageDeleteCallback calls deleteCollectMessage on this with the reference id of a deleted
     * item.
     */
    MessageDao dbHelper;
    private ClearEditText filterEdit;
    /**
     * Intent extra of the host activity; the value "chatPage" switches item taps from opening
     * details to the send-back dialog.
     */
    private String fromChat;

    /**
     * 根据关键字过滤消息
     *
     * @param keyword
     */
    private void filterMessages(String keyword) {
        // Does nothing until at least one message is loaded. An empty keyword hands the adapter
        // the `messages` list itself, so the full list is shown again.
        if (messages != null && messages.size() > 0) {
            List<CollectMessage> filteredMessages = new ArrayList<CollectMessage>();
            if (Validator.isEmpty(keyword)) {
                filteredMessages = messages;
            } else {
                // Messages whose content type isn't 1 never match a non-empty keyword. For
                // example, the keyword " hi " is trimmed to "hi": a type-1 message "say hi" is
                // kept, while a type-3 message whose context contains "hi" is dropped.
                filteredMessages.clear();
                int size = messages.size();
                for (int i = 0; i < size; i++) {
                    // 只在内容类型为 1 的消息中匹配关键字
                    if (messages.get(i).getContextType() == 1) {
                        if (!messages.get(i).getContext().contains(keyword.trim())) {
                            continue;
                        }
                        filteredMessages.add(messages.get(i));
                    }
                }
            }
            // The cast holds because both branches produce an ArrayList: either `messages` or the
            // new list.
            adapter.setItems((ArrayList<CollectMessage>) filteredMessages);
        }
    }

    /**
     * Confirming sends the message back through MessageConfirmListener; cancelling only dismisses
     * the dialog.
     */
    private void showSendConfirmDialog(CollectMessage message) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessage("确定发送该收藏内容到当前聊天？");
        dialog.setOkButton("确定", new MessageConfirmListener(this, dialog, message));
        dialog.setCancelButton("取消", new MessageCancelListener(this, dialog));
    }

    /**
     * 删除收藏消息
     */
    final void deleteMessage(CollectMessage message) {
        // The server deletes by reference id, passed as a one-element list.
        ArrayList<String> uuids = new ArrayList<String>();
        uuids.add(message.getRefrenceId());
        ((BaseActivity) getActivity()).showProgressDialog();
        // Offline, the progress dialog opened just above is closed right away with a failure
        // toast. Otherwise MessageDeleteCallback closes it.
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            ((BaseActivity) getActivity()).closeProgressDialog();
            ((BaseActivity) getActivity()).showShortToast(StringRes.toast_failed);
        } else {
            // 收藏类型 3：消息
            ApiRequests.deleteFavorites(uuids, 3,
                    new MessageDeleteCallback(this, message));
        }
    }

    private void readExtras() {
        // Reads from the host activity's intent, so it needs the fragment attached.
        fromChat = getActivity().getIntent().getStringExtra("fromChat");
    }

    /**
     * `loadedLayout` is the empty/error panel: hidden at first and clickable to retry. The adapter
     * starts with `messages`, which is null on first creation.
     */
    private void initViews() {
        listView = (TextProgressListView) rootView.findViewById(ResourceIds.collect_listview);
        loadingLayout = (LinearLayout) rootView.findViewById(ResourceIds.loading_layout);
        loadedLayout = (LinearLayout) rootView.findViewById(ResourceIds.loaded_layout);
        loadedLayout.setOnClickListener(this);
        loadedLayout.setVisibility(View.GONE);
        loadedTextView = (TextView) rootView.findViewById(ResourceIds.loaded_textview);
        loadedTextView.setOnClickListener(this);
        adapter = new CollectMessageAdapter(getActivity(), messages);
        filterEdit = (ClearEditText) rootView.findViewById(ResourceIds.filter_edit);
        filterEdit.setFocusable(true);
        filterEdit.setFocusableInTouchMode(true);
        filterEdit.addTextChangedListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(this);
    }

    /**
     * 加载消息列表
     */
    private void requestMessages() {
        // Requests the current `page` of favorite type 3; MessageLoadCallback handles the reply
        // and advances `page`.
        ApiRequests.getFavoriteList(page, 3,
                new MessageLoadCallback(this));
    }

    /**
     * 加载完成，隐藏锁圈
     */
    final void finishLoading() {
        // Stops both indicators, since either a refresh or a load-more may have started the
        // request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    final void updateLoadMore() {
        // total is the server count and loadedCount the number held locally. For example, with
        // total 25 and 20 loaded, load-more stays enabled; once 25 are loaded it is turned off.
        if (total <= loadedCount) {
            listView.setCanLoadMore(false);
        } else {
            // Re-registers this fragment as the load-more listener whenever more items remain on
            // the server.
            listView.setOnLoadListener(this);
        }
    }

    /**
     * Fetches whatever page is current; callers set `page` to 1 first when they want the list
     * rebuilt.
     */
    public void reload() {
        requestMessages();
    }

    /**
     * 下载收藏的文件后发送到当前聊天
     */
    public void forwardMessage(CollectMessage message) {
        MFavorite obj = JSON.parseObject(message.getContext(), MFavorite.class);
        String url = GeApplication.getInstance().resolveUrl(obj.url);
        ((BaseActivity) getActivity()).showProgressDialog();
        ApiRequests.downloadFile(url, new FileDownloadCallback(this, message));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-filters on every edit, against the loaded items only; the server is not queried.
        filterMessages(s.toString());
    }

    @Override
    public void onRefresh() {
        // Page 1 makes MessageLoadCallback clear the old list before adding the response.
        page = 1;
        reload();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onLoadMore() {
        // `page` was already advanced by the last successful load, so this fetches the following
        // page.
        reload();
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty/error panel: show the loading view, hide the panel and restart from
        // page 1.
        if (v.getId() == ResourceIds.loaded_layout || v.getId() == ResourceIds.loaded_textview) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadedLayout.setVisibility(View.GONE);
            page = 1;
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the extras and the DAO are needed before the views exist. The views must
        // exist before `reload`, because the load callback touches `listView`, the layouts and the
        // adapter.
        rootView = inflater.inflate(LayoutRes.act_collect_msg, container, false);
        dbHelper = new MessageDao(getActivity());
        readExtras();
        initViews();
        page = 1;
        reload();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, so `position` refers to whatever list that
        // adapter currently holds, including a filtered one.
        CollectMessage item = (CollectMessage) parent.getAdapter().getItem(position);
        if (item != null) {
            if ("chatPage".equals(fromChat)) {
                showSendConfirmDialog(item);
            } else {
                GeApplication.getInstance().openCollectMessageDetail(getActivity(), item);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CollectMessage item = (CollectMessage) parent.getAdapter().getItem(position);
        if (item != null) {
            String[] items = new String[]{
                    getString(StringRes.collect_dialog_delete)
            };
            new AlertDialog.Builder(getActivity()).setItems(items,
                    new DeleteItemClickListener(this, item)).show();
        }
        // Returning true consumes the long press, so `onItemClick` does not also fire.
        return true;
    }

    @Override
    public void onPause() {
        // Stops any voice playback so audio doesn't continue after the screen is left.
        VoiceRecorder.getInstance().stopPlayback();
        super.onPause();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
