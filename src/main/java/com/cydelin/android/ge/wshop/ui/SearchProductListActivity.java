/*
 * Searches one shop's products as the user types and shows the results two per row through
 * ProductListAdapter. Each non-empty edit resets to page 1 and calls ApiRequests.searchShopHome
 * with the shop id from the launching intent, the keyword and the page number. The success
 * callback appends the returned rows to a shared list, hands that list to the adapter, and allows
 * loading more only while fewer items are loaded than the server's total. Loading more increments
 * currentPage before the request, and both failure callbacks step it back. A header inside the
 * list shows the loading indicator and the empty or failed message.
 */
package com.cydelin.android.ge.wshop.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.ColorIds;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.entity.WShopProductListEntity;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.http.bean.WShopProductListResponse;
import com.cydelin.android.ge.wshop.adapter.ProductListAdapter;
import com.cydelin.android.net.callback.ResponseCallback;
import com.cydelin.android.widget.ClearEditText;

import in.srain.cube.views.ptr.ListViewFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SearchProductListActivity extends BaseActivity implements TextWatcher, View.OnClickListener, PtrHandler {

    private RequestHandle request;

    private ClearEditText mClearEditText;
    private TextView mCancel;
    private LinearLayout mSearchLayout;
    private ListView mListView;

    private String keyword;
    ProductListAdapter adapter;
    /**
     * Starts null and is created on the first non-empty response; after that the same list is
     * cleared and refilled, and it is passed to the adapter after every successful response.
     */
    ArrayList<WShopProductListEntity> list;
    private RelativeLayout headerLayout;

    private ListViewFrameLayout mListViewFrameLayout;

    /**
     * One-based page of the latest request; a response for page 1 replaces the list instead of
     * adding to it.
     */
    int currentPage = 1;
    /**
     * Item count reported by the server, compared with loadedCount to decide whether more pages
     * remain.
     */
    int total;
    long loadedCount;

    LinearLayout loading_layout;
    TextView tvEmpty;

    String wshopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.act_search_wshop_product_list);
        // Shop id passed under the extra key "obj"; every search request is scoped to it.
        wshopId = getIntent().getStringExtra("obj");
        initView();

    }

    @Override
    public void initTitleBar() {
        setTitleBarVisible(View.GONE);
    }


    private void initView() {
        headerLayout = (RelativeLayout) LayoutInflater.from(SearchProductListActivity.this).inflate(LayoutRes.loading_layout_header, null);
        mListViewFrameLayout = (ListViewFrameLayout) findViewById(ResourceIds.ptr_frame);
        mListViewFrameLayout.setPtrHandler(this);
        mListViewFrameLayout.setLastUpdateTimeRelateObject(this);
        mClearEditText = (ClearEditText) findViewById(ResourceIds.act_search_edit);
        mClearEditText.setHintTextColor(getResources().getColor(ColorIds.color_font_666));
        mCancel = (TextView) findViewById(ResourceIds.act_search_cancel);
        mSearchLayout = (LinearLayout) findViewById(ResourceIds.act_search_layout_list);
        mListView = (ListView) findViewById(ResourceIds.mListView);

        // Built with a null list and layout type 0, so the address block stays hidden and the list
        // stays empty until the first response calls setItems.
        adapter = new ProductListAdapter(SearchProductListActivity.this, list, 0);
        // The header holds the loading indicator and the empty or failed message, so these show at
        // the top of the list itself.
        mListView.addHeaderView(headerLayout);
        mListView.setAdapter(adapter);

        mCancel.setOnClickListener(this);
        mClearEditText.addTextChangedListener(this);

        loading_layout = (LinearLayout) headerLayout.findViewById(ResourceIds.loading_layout);
        loading_layout.setBackgroundResource(ColorIds.color_page_bg);
        loading_layout.setVisibility(View.VISIBLE);
        tvEmpty = (TextView) headerLayout.findViewById(ResourceIds.tvEmpty);
        tvEmpty.setVisibility(View.GONE);


    }


    final void loadRefreshComplete() {
        mListViewFrameLayout.d();
        mListViewFrameLayout.a();
    }

    private void fetchData() {
        loadShopHome();
    }


    private void loadShopHome() {
        ApiRequests.searchShopHome(wshopId, keyword, currentPage, new ResponseCallback() {
            public void onError(String ex, Exception exception) {
                // Undoes the increment made by onLoadMore, so the next load-more retries the same
                // page; the page never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                setRequest(null);
                loadRefreshComplete();
                loading_layout.setVisibility(View.GONE);
                showShortToast(ex);
                // The failed message appears only when nothing is listed, so earlier results stay
                // visible after a failed load-more.
                if ((list != null && list.size() == 0) || list == null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(getResources().getString(StringRes.load_failed));
                }
            }

            public void onSuccess(Object response) {
                setRequest(null);
                loadRefreshComplete();
                loading_layout.setVisibility(View.GONE);
                // A page-1 response replaces the old results, so a new keyword does not add to the
                // previous search.
                if (currentPage == 1 && list != null && list.size() > 0) {
                    list.clear();
                }
                WShopProductListResponse wshopProductListResponse = ((WShopProductListResponse) response);
                total = wshopProductListResponse.getTotal();
                List<WShopProductListEntity> rows = wshopProductListResponse.getRows();
                if (rows != null && rows.size() > 0) {
                    if (list == null) {
                        list = new ArrayList<WShopProductListEntity>();
                    }
                    list.addAll(rows);
                }
                if (list != null && list.size() > 0) {
                    loadedCount = list.size();
                    setListViewAttr();
                    adapter.setItems(list);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    // An empty result disables load-more and shows the not-found message instead
                    // of products.
                    mListViewFrameLayout.setEnablePullLoadMore(false);
                    adapter.setItems(list);
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(getResources().getString(StringRes.not_find_data));
                }

            }

            public void onFailure(String ex, Exception exception) {
                if (currentPage > 1) {
                    currentPage--;
                }
                setRequest(null);
                loadRefreshComplete();
                loading_layout.setVisibility(View.GONE);
                showShortToast(ex);
                if ((list != null && list.size() == 0) || list == null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(getResources().getString(StringRes.load_failed));
                }
            }

            public void onProgress(int count, int current) {

            }
        }, this);

    }

    private void onLoadMore() {
        // The page number advances before the request, and the error callbacks step it back.
        currentPage++;
        fetchData();
    }

    private void onRefresh() {
        // Resetting to page 1 makes the success callback clear the previous results before adding
        // the new rows.
        currentPage = 1;
        loading_layout.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        fetchData();
    }

    final void setListViewAttr() {
        // With a total of 45 and 40 loaded, more pages remain and load-more is enabled; at 45 of
        // 45 it is turned off.
        if (total <= loadedCount) {
            mListViewFrameLayout.setEnablePullLoadMore(false);
        } else {
            mListViewFrameLayout.setEnablePullLoadMore(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing the field only hides the results area; no request is sent, and the keyword
        // keeps its last value.
        if (TextUtils.isEmpty(editable.toString())) {
            mSearchLayout.setVisibility(View.GONE);
        } else {
            // Each change to non-empty text starts a fresh page-1 search with the new keyword.
            keyword = editable.toString();
            onRefresh();
            mSearchLayout.setVisibility(View.VISIBLE);
        }
    }


    public RequestHandle getRequest() {
        return request;
    }

    public void setRequest(RequestHandle request) {
        this.request = request;
    }

    @Override
    public void onLoadBegin() {
        onLoadMore();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        loading_layout.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        onRefresh();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Returning false tells the pull-to-refresh frame not to start a pull-down refresh, so new
        // searches come only from text changes.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back and the cancel button both finish with RESULT_OK, so the caller sees the same
        // result either way.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ResourceIds.act_search_cancel:
                setResult(Activity.RESULT_OK);
                SearchProductListActivity.this.finish();
                break;
        }
    }
}
