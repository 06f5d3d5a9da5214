/*
 * Base screen for a search page. onCreate inflates the act_search layout and wires up the search
 * box, the cancel button and the result list. Each text change hands the whole current text to the
 * subclass's onSearch, and the subclass then calls updateVisibility with its results to switch
 * between the list and the empty notice. The cancel button and the back key both just finish the
 * activity.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.widget.ClearEditText;

import java.util.List;

public abstract class BaseSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    protected TextView emptyView;
    public LinearLayout listContainer;
    public ListView resultList;
    protected TextView cancelView;
    protected ClearEditText searchEdit;
    protected LinearLayout topLayout;

    /**
     * Must run after setContentView, because every lookup here searches the inflated act_search
     * layout. Registering this activity as text watcher and click listener is what ties the box
     * and the cancel button to the methods below.
     */
    private void initViews() {
        topLayout = (LinearLayout) findViewById(ResourceIds.act_search_layout_top);
        searchEdit = (ClearEditText) findViewById(ResourceIds.act_search_edit);
        searchEdit.setHintTextColor(getResources().getColor(ColorIds.color_font_666));
        cancelView = (TextView) findViewById(ResourceIds.act_search_cancel);
        listContainer = (LinearLayout) findViewById(ResourceIds.act_search_layout_list);

        resultList = (ListView) findViewById(ResourceIds.act_search_list);
        cancelView.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        emptyView = (TextView) findViewById(ResourceIds.hasNoSearchData);
    }

    /**
     * Runs after every edit, including one that clears the box, so onSearch can receive an empty
     * string.
     */
    public void afterTextChanged(Editable editable) {
        onSearch(editable.toString());
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void initTitleBar() {
        setTitleBarVisible(View.GONE);
    }

    public void onBackPressed() {
        finish();
    }

    public void onClick(View view) {
        if (view.getId() == ResourceIds.act_search_cancel) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.act_search);
        initViews();
    }

    protected abstract void onSearch(String keyword);

    protected void onResume() {
        super.onResume();
    }

    public void onRightClick() {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * A null or empty list shows the empty notice and hides the results; any other list does the
     * reverse.
     */
    public void updateVisibility(List list) {
        if ((list == null) || (list.size() == 0)) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.resultList.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.resultList.setVisibility(View.VISIBLE);
    }
}
