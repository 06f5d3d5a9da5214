/*
 * Builds the add-friend screen: a phone-number box whose submit button hands non-empty input to a
 * subclass, and a phone-contact list with a letter side bar for jumping around. onCreate sets the
 * layout and calls initViews, which binds every view and the adapter and then calls loadContacts.
 * If the device has contacts, loadContacts starts LoadFriendsTask and may trigger a contact sync.
 * Otherwise it shows an empty message. showContacts gives each contact a sort letter, sorts the
 * list with ContactComparator and passes it to the adapter.
 */
package com.cydelin.android.ge.friend.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.ContactSync;
import com.cydelin.android.commerce.ContactSyncTask;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.friend.adapter.ContactAdapter;
import com.cydelin.android.ge.friend.sort.ContactComparator;
import com.cydelin.android.utils.SyncSettings;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Abstract: a subclass decides what submitting a phone number does through submitPhoneNumber.
 */
public abstract class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 通讯录列表
     */
    ArrayList<MPhoneContact> phoneContacts;

    /**
     * 通讯录列表展示
     */
    ListView listView;

    /**
     * 通讯录列表适配器
     */
    ContactAdapter adapter;

    public MessageDao database;
    private EditText phoneNumberInput;
    private Button submitButton;
    /**
     * 通讯录列表排序比较工具
     */
    private ContactComparator contactComparator;
    /**
     * 触摸快速定位条时显示当前字母的view
     */
    private TextView letterDialogText;
    /**
     * 快速定位条
     */
    private SideBar sideBar;
    /**
     * 无联系人提示view
     */
    TextView emptyText;
    /**
     * 联系人加载进度view
     */
    LinearLayout loadingLayout;

    /**
     * loadContacts is called last because its empty-contacts branch uses emptyText, listView and
     * loadingLayout, which must already be found here.
     */
    public void initViews() {
        phoneNumberInput = (EditText) findViewById(ResourceIds.edit_phonenum);
        submitButton = (Button) findViewById(ResourceIds.button_submit);
        submitButton.setOnClickListener(this);
        database = new MessageDao(GeApplication.getInstance());

        listView = (ListView) findViewById(ResourceIds.frag_message_listview);
        contactComparator = new ContactComparator();

        letterDialogText = (TextView) findViewById(ResourceIds.frag_addfriend_dialog);
        sideBar = (SideBar) findViewById(ResourceIds.frag_addfriend_sidrbar);
        sideBar.setTextView(letterDialogText);
        sideBar.setOnTouchingLetterChangedListener(new AddFriendSectionListener(this));
        emptyText = (TextView) findViewById(ResourceIds.text_empty);
        // The adapter is built before loadContacts assigns a new list to phoneContacts. Contacts
        // reach the adapter later through showContacts and setItems.
        adapter = new ContactAdapter(this, phoneContacts);
        listView.setAdapter(adapter);
        loadingLayout = (LinearLayout) findViewById(ResourceIds.loading_layout);
        loadContacts();
    }

    protected abstract void submitPhoneNumber(String phoneNumber);

    /**
     * 刷新通讯录列表
     *
     * @param list 通讯录列表
     */
    public void showContacts(ArrayList<MPhoneContact> list) {
        // For a null or empty list, labelling and sorting are skipped, but setItems still receives
        // the list.
        if (null != list && list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                String letters = list.get(j).getFullSpelling();
                if (!Validator.isEmpty(letters)) {
                    // Only the first character of the full spelling decides the group. For
                    // example, "zhang" gives "Z", while "3abc" gives "3", which fails [A-Z] and
                    // becomes "#".
                    letters = letters.substring(0, 1).toUpperCase();
                    if (letters.matches("[A-Z]")) {
                        list.get(j).setSortLetters(letters.toUpperCase());
                    } else {
                        list.get(j).setSortLetters("#");
                    }
                } else {
                    list.get(j).setSortLetters("#");
                }

                // A starred contact gets "☆" whatever its spelling, so the comparator lists it
                // before every letter group.
                if (list.get(j).getStarFlag() == 1) {
                    list.get(j).setSortLetters("☆");
                }
            }
            // Makes Collections.sort take the legacy merge sort rather than TimSort. This system
            // property is JVM-wide and affects later sorts too.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            // Sorts in place. The same list object is then given to the adapter.
            Collections.sort(list, contactComparator);
        }
        adapter.setItems(list);
    }

    public void loadContacts() {
        phoneContacts = new ArrayList<MPhoneContact>();
        // LoadFriendsTask runs only when the device reports at least one phone contact.
        if (ContactSyncTask.countPhoneContacts(this) != 0) {
            new LoadFriendsTask(this).execute();
            long now = System.currentTimeMillis();
            // Throttles syncing to once per 60,000 ms. The stored time is updated before the sync
            // is started. For example, a last sync 30,000 ms ago is skipped, and one 61,000 ms ago
            // syncs again.
            if ((now - SyncSettings.getContactSyncTime()) > 60 * 1000) {
                SyncSettings.setContactSyncTime(now);
                ContactSync.syncPhoneContacts();
            }
        } else {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            emptyText.setText("未加载到联系人，可能由于您没有授予查看权限");
        }
    }

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
        setTitle("添加好友");
        setRightTextCompoundDrawables(res.getDrawable(DrawableResources.ic_menu_scan), null, null, null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled. Blank input shows a toast instead of calling
        // submitPhoneNumber.
        if (v.getId() == ResourceIds.button_submit) {
            String phoneNum = phoneNumberInput.getText().toString();
            if (!Validator.isEmpty(phoneNum)) {
                submitPhoneNumber(phoneNum);
            } else {
                showShortToast(StringRes.toast_input_null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(LayoutRes.act_addfriend);
        initViews();
    }


    @Override
    public void onLeftClick() {
        super.onLeftClick();
    }

    @Override
    public void onRightClick() {

    }
}
