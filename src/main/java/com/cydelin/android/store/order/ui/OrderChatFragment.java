/*
 * Shows the stored chat history with one user inside an order screen, read from the local message
 * database. newInstance puts the user code in the arguments; onCreate reads it, opens the database
 * and looks up the own contact. onCreateView then inflates the layout and calls loadMessages,
 * which needs all three in place. The database handle and both contacts are static, so every
 * instance shares them and the latest onCreate or load overwrites them for all.
 */
package com.cydelin.android.store.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.adapter.ChatAdapter;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.order.view.LinearListView;

import java.util.ArrayList;

public class OrderChatFragment extends BaseFragment {

    private static final String OBJ_KEY = "obj";
    LinearListView messageList;
    ChatAdapter messageAdapter;
    protected ArrayList<Msg> messages;
    /**
     * Static, so it is shared by all instances and replaced on each loadMessages.
     */
    protected static MContact peerContact;
    protected static MContact selfContact;
    private TextView emptyView;
    private String userCode;
    private static MessageDao chatDb;

    public OrderChatFragment() {
        messages = new ArrayList<Msg>();
    }

    public static OrderChatFragment newInstance(String userCode) {
        final OrderChatFragment f = new OrderChatFragment();
        final Bundle args = new Bundle();
        args.putString(OBJ_KEY, userCode);
        f.setArguments(args);
        return f;
    }

    /**
     * Loads only the first page (index 0) of messages. A null or empty result shows the empty view
     * instead of the list, and the adapter is rebuilt on each call.
     */
    public void loadMessages() {
        peerContact = chatDb.findContactByCode(userCode);
        messages = (ArrayList<Msg>) chatDb.loadMessagePage(userCode, 0);
        if (messages != null && messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            messageAdapter = new ChatAdapter(getActivity(), messages, peerContact, selfContact);
            messageList.setAdapter(messageAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the code is an empty string, not null.
        userCode = getArguments() != null ? getArguments().getString(OBJ_KEY) : "";
        chatDb = new MessageDao(StoreApp.getApp());
        selfContact = chatDb.findSelfContact();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_chat, container, false);
        messageList = (LinearListView) rootView.findViewById(R.id.messageList);
        emptyView = (TextView) rootView.findViewById(R.id.order_orderChatNullLayout);
        loadMessages();
        return rootView;
    }
}
