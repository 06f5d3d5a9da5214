/*
 * Lists the shop's news posts with pull-to-refresh and load-more, both going through loadNews with
 * a callback that receives this activity. Refresh resets pageIndex to 1, and load-more requests
 * the current pageIndex. The "New" title button opens the create screen for a result. A successful
 * return scrolls to the top and triggers a refresh. The first refresh is posted 200 ms after
 * creation.
 */
package com.cydelin.android.store.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.SmartShopDynamic;
import com.cydelin.android.store.R;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.pulltofresh.RefreshCallback;
import com.cydelin.android.utils.pulltofresh.RefreshLoadMoreListFrameLayout;

import java.util.ArrayList;

public class ShopNewsActivity extends BaseActivity implements RefreshCallback {
    TextView loadedTextView;
    RefreshLoadMoreListFrameLayout refreshLayout;
    ListView listView;
    ShopNewsAdapter adapter;
    ArrayList<SmartShopDynamic> newsList;

    int pageIndex = 1;
    int totalCount;
    int loadedCount;


    final void stopRefresh() {
        refreshLayout.refreshComplete();
    }

    /**
     * The second flag is true only while loadedCount is below totalCount: with 45 total and 40
     * loaded it is true, and with 45 loaded it is false.
     */
    final void updateLoadMoreState() {
        if (totalCount <= loadedCount) {
            refreshLayout.loadMoreComplete(false, false);
        } else {
            refreshLayout.loadMoreComplete(false, true);
        }
    }

    public void loadNews() {
        // Page size is fixed at 20, and this method never changes pageIndex itself.
        ShopHttpApi.loadNewsList(pageIndex, 20, new ShopNewsLoadCallback(this));
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNews();
    }

    @Override
    public void onLoadMore() {
        loadNews();
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(this, ShopNewsCreateActivity.class);
        // Request code 100 is matched in onActivityResult to reload the list after a post is
        // created.
        startActivityForResult(intent, 100);
    }

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
        setRightText("新建");
        setRightTextColor(res.getColor(R.color.yellow_text));
        setTitle("我的动态");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Jumps to the first row before reloading so the list shows page one from its
                    // start.
                    listView.setSelection(0);
                    refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_shopnews);


        loadedTextView = (TextView) this.findViewById(R.id.loaded_textview);
        refreshLayout = (RefreshLoadMoreListFrameLayout) this.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) this.findViewById(R.id.listview);
        adapter = new ShopNewsAdapter(this, this, newsList);
        listView.setAdapter(adapter);

        // The first load runs 200 ms later through ShopNewsRefreshRunnable instead of directly
        // inside onCreate.
        new Handler().postDelayed(new ShopNewsRefreshRunnable(this), 200);

        listView.setOnItemClickListener(new ShopNewsItemClickListener(this));

    }
}
