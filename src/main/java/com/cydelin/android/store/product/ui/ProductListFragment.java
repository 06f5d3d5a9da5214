/*
 * Shows one tab of the product manager: products of one state, 0 or 1 from the productState
 * argument, page by page. A refresh resets pageIndex to 1 and loadPage requests that page.
 * ProductListCallback adds the rows, advances pageIndex and sets total and loadedCount, which
 * updateLoadMore uses. In edit mode rows are ticked into selectedProducts, and the bottom bar then
 * starts a batch shelve or delete. Before the request, the selection is copied into selectedById
 * by refrenceId so the callback can find the items by id.
 */
package com.cydelin.android.store.product.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.ge.entity.SmartShopProductListItem;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.pulltofresh.RefreshCallback;
import com.cydelin.android.utils.pulltofresh.RefreshLoadMoreListFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductListFragment extends BaseFragment implements View.OnClickListener, RefreshCallback {

    RefreshLoadMoreListFrameLayout refreshLayout;
    ProductListAdapter2 adapter;
    /**
     * The total count the server reports for this state; it is shown in the tab title and compared
     * with loadedCount.
     */
    int total;
    int productState;// 0 on shelve,1 off shelve
    boolean editMode = false;
    /**
     * The items ticked in edit mode; after a batch shelve it holds only the items that failed.
     */
    ArrayList<SmartShopProductListItem> selectedProducts = new ArrayList<SmartShopProductListItem>();
    /**
     * Rebuilt from selectedProducts at each batch request and keyed by refrenceId, so items with
     * the same id collapse into one entry.
     */
    HashMap<String, SmartShopProductListItem> selectedById = new HashMap<String, SmartShopProductListItem>();
    /**
     * The next page to request, starting at 1; only ProductListCallback advances it, on success.
     */
    int pageIndex;
    ListView listView;
    TextView emptyView;
    /**
     * null until the first non-empty page arrives.
     */
    ArrayList<SmartShopProductListItem> products;
    long loadedCount;
    RelativeLayout operateLayout;
    /**
     * 批量操作组件
     */
    CheckBox selectAllBox;
    TextView onOfflineButton;
    TextView deleteButton;


    public static ProductListFragment newInstance(int state) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productState", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ProductListFragment() {
        pageIndex = 1;
    }

    private void initViews() {
        emptyView = (TextView) this.rootView.findViewById(R.id.loaded_textview);
        refreshLayout = (RefreshLoadMoreListFrameLayout) this.rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) this.rootView.findViewById(R.id.listview);
        // products may still be null here; ProductListCallback and ListRefreshRunnable hand the
        // list over later with setItems.
        adapter = new ProductListAdapter2(this, this.getActivity(), products);
        listView.setAdapter(adapter);
        Handler handler = new Handler();
        // The first load is started 200 ms later by DelayedLoadRunnable rather than here.
        handler.postDelayed(new DelayedLoadRunnable(this), 200);
        listView.setOnItemClickListener(new ProductItemClickListener(this));

        operateLayout = (RelativeLayout) this.rootView.findViewById(R.id.operateLayout);
        selectAllBox = (CheckBox) this.rootView.findViewById(R.id.cb_all);
        onOfflineButton = (TextView) this.rootView.findViewById(R.id.tv_onoffline);
        deleteButton = (TextView) this.rootView.findViewById(R.id.tv_delete);
        selectAllBox.setOnClickListener(this);
        onOfflineButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        // The label names what the batch button does to this tab: the state-0 tab takes products
        // off the shelf, and the other puts them on.
        if (productState == 0) {
            onOfflineButton.setText("下架");
        } else {
            onOfflineButton.setText("上架");
        }
    }

    final void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    final void updateLoadMore() {
        // Example: with total 25 and 20 loaded, true is passed as the second argument; once 25 are
        // loaded, false is passed.
        if (total <= loadedCount)
            this.refreshLayout.loadMoreComplete(false, false);
        else
            this.refreshLayout.loadMoreComplete(false, true);
    }


    /**
     * 批量操作：上架或者下架
     */
    private void batchShelve() {
        // An empty selection sends nothing and shows no progress dialog.
        if (selectedProducts.size() == 0) {
            return;
        }
        if (productState == 0) {
            ((BaseActivity) getActivity()).showProgressDialog("下架中...");
        } else {
            ((BaseActivity) getActivity()).showProgressDialog("上架中...");
        }
        ArrayList<String> refrenceids = new ArrayList<String>();
        // Cleared first so that ids from an earlier batch do not remain in the map the callback
        // reads.
        selectedById.clear();
        for (SmartShopProductListItem item : selectedProducts) {
            refrenceids.add(item.getRefrenceId());
            selectedById.put(item.getRefrenceId(), item);
        }

        // The callback keeps refrenceids to count how many items were sent. The request carries the
        // new state, the other list's.
        ShopHttpApi.changeState(refrenceids, 1 - productState, new BatchOperateCallback(this, refrenceids));
    }


    /**
     * 批量删除
     */
    private void batchDelete() {
        if (selectedProducts.size() == 0) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog("删除中...");

        ArrayList<String> refrenceids = new ArrayList<String>();
        selectedById.clear();
        for (SmartShopProductListItem item : selectedProducts) {
            refrenceids.add(item.getRefrenceId());
            selectedById.put(item.getRefrenceId(), item);
        }

        String wshopId = StoreApp.getApp().getWshopId();
        // The same id list goes to BatchDeleteCallback along with the request.
        ShopHttpApi.deleteProduct(refrenceids, wshopId, new BatchDeleteCallback(this, refrenceids));
    }

    public void loadPage() {
        ShopHttpApi.loadProductStore(productState, pageIndex, new ProductListCallback(this));
    }

    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        // Leaving edit mode drops the selection, so re-entering starts with nothing ticked.
        if (!isEditMode) {
            selectedProducts.clear();
            //非编辑模式下批量操作布局不显示
            operateLayout.setVisibility(View.GONE);
        } else {
            // The bar is shown only when the list has rows; an empty list, or an adapter not yet
            // built, keeps it hidden.
            if (adapter != null && adapter.getCount() > 0) {
                //编辑模式下批量操作布局显示
                operateLayout.setVisibility(View.VISIBLE);
            } else {
                operateLayout.setVisibility(View.GONE);
            }
        }
        // The rows are redrawn so their check boxes follow editMode and the selection.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        selectedProducts.clear();
        // Adds every loaded row; rows on pages not yet loaded stay unselected.
        selectedProducts.addAll(products);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


    /**
     * 全不选
     */
    public void deselectAll() {
        selectedProducts.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh goes back to page 1, which ProductListCallback treats as a reset.
        this.pageIndex = 1;
        loadPage();
        // The empty text is hidden while loading; the callback shows it again if no rows come
        // back.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        loadPage();
    }

    public int getTotal() {
        return total;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                // The click has already toggled the box: its new state says what to do.
                if (selectAllBox.isChecked()) {
                    selectAll();
                } else {
                    deselectAll();
                }

                break;
            case R.id.tv_onoffline:
                //上下架批量操作
                batchShelve();
                break;
            case R.id.tv_delete:
                //批量删除
                batchDelete();
                break;

            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tab defaults to state 0.
        this.productState = (getArguments() != null ? getArguments().getInt("productState") : 0);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frag_productlist, container, false);
        // Reset so that a recreated view starts again from the first page.
        this.pageIndex = 1;
        initViews();
        return rootView;
    }
}
