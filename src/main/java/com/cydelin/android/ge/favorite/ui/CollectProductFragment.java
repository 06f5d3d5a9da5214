/*
 * Shows the favorited products of favorite type 1 in a pull-to-refresh list, fetched page by page
 * and narrowed locally by product title. ProductLoadCallback receives each page, and the
 * package-visible fields `page`, `total`, `loadedCount`, `products` and `adapter` are shared with
 * it. Loading starts in onStart rather than in onCreateView, so the list is fetched again from
 * page 1 each time the fragment starts. Tapping a product either offers to send it to the chat or
 * opens the shop product page. A long press offers deletion through ProductDeleteListener and
 * ProductRemoveCallback.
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

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.entity.CollectProduct;
import com.cydelin.android.ge.favorite.adapter.CollectProductAdapter;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.utils.pulltofresh.LoadMoreListener;
import com.cydelin.android.utils.pulltofresh.RefreshListener2;
import com.cydelin.android.utils.pulltofresh.TextProgressListView;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商品界面
 */
public class CollectProductFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RefreshListener2,
        LoadMoreListener {

    private TextProgressListView listView;
    LinearLayout loadingLayout;
    LinearLayout loadedLayout;
    TextView loadedTextView;
    CollectProductAdapter adapter;
    /**
     * Full loaded list that filtering works from. It is null until something assigns it, and the
     * adapter is built with whatever it holds at that moment.
     */
    ArrayList<CollectProduct> products;
    long loadedCount;
    /**
     * Page number sent with the next request; refresh, retry and onStart reset it to 1.
     */
    int page = 1;
    int total;
    private ClearEditText filterEdit;
    /**
     * Intent extra of the host activity; "chatPage" makes a tap offer the send-back dialog instead
     * of opening the product.
     */
    private String fromChat;

    /**
     * Confirming hands the product to ProductConfirmListener; cancelling only dismisses the
     * dialog.
     */
    private void showSendConfirmDialog(CollectProduct product) {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setMessage("确定发送该收藏内容到当前聊天？");
        dialog.setOkButton("确定", new ProductConfirmListener(this, product, dialog));
        dialog.setCancelButton("取消", new ProductCancelListener(this, dialog));
    }

    /**
     * 根据关键字过滤
     *
     * @param keyword
     */
    private void filterProducts(String keyword) {
        // Does nothing while no products are loaded. An empty keyword gives the adapter `products`
        // itself, restoring the full list.
        if (products != null && products.size() > 0) {
            List<CollectProduct> filteredProducts = new ArrayList<CollectProduct>();
            if (Validator.isEmpty(keyword)) {
                filteredProducts = products;
            } else {
                // A product matches when its title contains the trimmed keyword. For example, the
                // keyword "tea " becomes "tea", which keeps "green tea" and drops "coffee".
                filteredProducts.clear();
                int size = products.size();
                for (int i = 0; i < size; i++) {
                    if (!products.get(i).getProductTitle().contains(keyword.trim())) {
                        continue;
                    }
                    filteredProducts.add(products.get(i));
                }
            }
            // The cast holds because both branches yield an ArrayList.
            adapter.setItems((ArrayList<CollectProduct>) filteredProducts);
        }
    }

    /**
     * 删除收藏商品
     */
    final void deleteProduct(CollectProduct product) {
        // Deletion is keyed by the product's reference id, sent as a one-element list with
        // favorite type 1.
        ArrayList<String> uuids = new ArrayList<String>();
        uuids.add(product.getRefrenceId());
        ((BaseActivity) getActivity()).showProgressDialog();
        // Offline, the progress dialog just opened is closed with a failure toast; otherwise
        // ProductRemoveCallback receives the server reply.
        if (!DeviceUtils.isNetworkConnected(getActivity())) {
            ((BaseActivity) getActivity()).closeProgressDialog();
            ((BaseActivity) getActivity()).showShortToast(StringRes.toast_failed);
        } else {
            // 收藏类型 1：商品
            ApiRequests.deleteFavorites(uuids, 1,
                    new ProductRemoveCallback(this, product));
        }
    }

    private void readExtras() {
        fromChat = getActivity().getIntent().getStringExtra("fromChat");
    }

    /**
     * The empty/error panel starts hidden and retries on tap; the list gets refresh, tap and
     * long-press handlers here.
     */
    private void initViews() {
        listView = (TextProgressListView) rootView.findViewById(ResourceIds.collect_listview);
        loadingLayout = (LinearLayout) rootView.findViewById(ResourceIds.loading_layout);
        loadedLayout = (LinearLayout) rootView.findViewById(ResourceIds.loaded_layout);
        loadedLayout.setVisibility(View.GONE);
        loadedLayout.setOnClickListener(this);
        loadedTextView = (TextView) rootView.findViewById(ResourceIds.loaded_textview);
        loadedTextView.setOnClickListener(this);
        adapter = new CollectProductAdapter(getActivity(), products);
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
     * 加载收藏商品列表
     */
    private void requestProducts() {
        // Sends the current `page` for favorite type 1; ProductLoadCallback receives the result.
        ApiRequests.getFavoriteList(page, 1,
                new ProductLoadCallback(this));
    }

    /**
     * 加载完成，隐藏进度
     */
    final void finishLoading() {
        // Stops both the refresh and the load-more indicator, whichever one started the request.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    final void updateLoadMore() {
        // total is the server count and loadedCount the number held locally. For example, with
        // total 25 and 20 loaded, load-more stays enabled; once 25 are loaded it is turned off.
        if (total <= loadedCount) {
            listView.setCanLoadMore(false);
        } else {
            // Keeps this fragment registered for load-more while the server reports more items
            // than are loaded.
            listView.setOnLoadListener(this);
        }
    }

    /**
     * Loads the current page; callers reset `page` to 1 beforehand when the list should restart.
     */
    public void reload() {
        requestProducts();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters the loaded products on every edit, without a server request.
        filterProducts(s.toString());
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page.
        page = 1;
        reload();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onLoadMore() {
        // Requests the current value of `page`; nothing here advances it.
        reload();
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty/error panel: show loading, hide the panel and restart at page 1.
        if (v.getId() == ResourceIds.loaded_layout || v.getId() == ResourceIds.loaded_textview) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadedLayout.setVisibility(View.GONE);
            page = 1;
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No request here; onStart performs the first load once the views exist.
        rootView = inflater.inflate(LayoutRes.act_collect_product, container, false);
        readExtras();
        initViews();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's adapter, so `position` refers to the list it currently
        // shows, filtered or not.
        CollectProduct product = (CollectProduct) parent.getAdapter().getItem(position);
        if (product != null) {
            if ("chatPage".equals(fromChat)) {
                showSendConfirmDialog(product);
            } else {
                GeApplication.getInstance().openWShopProductDetail(getActivity(),
                        product.getProductId(), product.getShopId());
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CollectProduct product = (CollectProduct) parent.getAdapter().getItem(position);
        if (product != null) {
            String[] items = new String[]{
                    getString(StringRes.collect_dialog_delete)
            };
            new AlertDialog.Builder(getActivity()).setItems(items,
                    new ProductDeleteListener(this, product)).show();
        }
        // Returning true consumes the long press so the item click doesn't also fire.
        return true;
    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from the product page, so the list is refetched
        // from page 1 each time.
        super.onStart();
        page = 1;
        reload();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
