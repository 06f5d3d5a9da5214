/*
 * Builds the product management screen: a title bar with "编辑" and "新建", a search box that opens
 * ProductSearchActivity, and two ProductListFragment tabs in a ViewPager, state 0 first and state
 * 1 second. Each list reports back through updateTabTitles after it loads; that adds the totals to
 * the tab titles and shows the title buttons. The edit button toggles one shared editMode and
 * pushes it into both lists, so they switch together.
 */
package com.cydelin.android.store.product.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydelin.android.base.BaseFragment;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.utils.TextTabPageIndicator;
import com.cydelin.android.widget.ClearEditText;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class ProductManageFragment extends BaseFragment implements OnPageChangeListener, View.OnClickListener {

    TextTabPageIndicator tabIndicator;
    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    String[] tabTitles;
    /**
     * Index 0 is the state-0 list and index 1 the state-1 list; updateTabTitles and
     * ProductPagerAdapter rely on this order.
     */
    ArrayList<ProductListFragment> fragments;
    ClearEditText searchEdit;
    /**
     * The shared edit flag, toggled by the left title button and pushed to both lists.
     */
    boolean editMode = false;
    /**
     * The tab last selected, set in onPageSelected.
     */
    int currentPage = 0;

    public ProductManageFragment() {
    }

    /**
     * Tab titles carry each list's total in red HTML, e.g. a total of 12 appends <font
     * color='red'>(12)</font>; both fragments must already exist. The lists have loaded by now, so
     * the title buttons that act on them are shown.
     */
    public void updateTabTitles() {
        // tabIndicator stays null until onCreateView runs, so a call before the view exists does
        // nothing.
        if (tabIndicator != null) {
            this.rootView.findViewById(R.id.titlebar_left).setVisibility(View.VISIBLE);
            this.rootView.findViewById(R.id.titlebar_right).setVisibility(View.VISIBLE);
            String[] titles = new String[2];
            titles[0] = getActivity().getResources().getString(R.string.product_online) +
                    "<font color='red'>(" + String.valueOf(fragments.get(0).getTotal()) + ")</font>";
            titles[1] = getActivity().getResources().getString(R.string.product_offline) +
                    "<font color='red'>(" + String.valueOf(fragments.get(1).getTotal()) + ")</font>";
            tabIndicator.refreshTitles(titles);
        }
    }

    /**
     * Both title buttons start hidden until the lists have loaded (updateTabTitles); their clicks
     * are routed to onClick.
     */
    public void initTitleBar() {
        ((TextView) this.rootView.findViewById(R.id.titlebar_title)).setText("我的商品");
        ((TextView) this.rootView.findViewById(R.id.titlebar_left)).setText("编辑");
        ((TextView) this.rootView.findViewById(R.id.titlebar_left)).setTextColor(getActivity().getResources().getColor(R.color.yellow_text));
        ((TextView) this.rootView.findViewById(R.id.titlebar_left)).setVisibility(View.GONE);

        ((TextView) this.rootView.findViewById(R.id.titlebar_right)).setVisibility(View.GONE);
        ((TextView) this.rootView.findViewById(R.id.titlebar_right)).setText("新建");
        ((TextView) this.rootView.findViewById(R.id.titlebar_right)).setTextColor(getActivity().getResources().getColor(R.color.yellow_text));

        ((TextView) this.rootView.findViewById(R.id.titlebar_left)).setOnClickListener(this);
        ((TextView) this.rootView.findViewById(R.id.titlebar_right)).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_edit:
                // hide the search box on this page shortly, then open the search page
                Handler handler = new Handler();
                // The box is hidden after 100 ms, and onResume makes it visible again when the
                // user returns from the search page.
                handler.postDelayed(new HideSearchRunnable(this), 100);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ProductSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.titlebar_left:
                // One toggle is applied to both tabs, so both switch into or out of edit mode at
                // the same time.
                editMode = !editMode;
                fragments.get(0).setEditMode(editMode);
                fragments.get(1).setEditMode(editMode);
                break;
            case R.id.titlebar_right:
                // The host activity is passed so the dialog, if one is needed, is built on it.
                createProduct(getActivity());
                break;
        }
    }

    /**
     * 新建商品, from 新建 here and from the home page's tile (this fragment need not be shown, so
     * the dialog is built on the given activity).
     */
    public void createProduct(Activity activity) {
        // A non-empty getCameraAuthInfo() result blocks creation and shows a notice
        // instead; the return skips openProductCreate.
        if (!TextUtils.isEmpty(StoreApp.getApp().getCameraAuthInfo())) {
            CommonDialog dialog = new CommonDialog(activity);
            dialog.setTitle("该约逛店铺绑定了智慧门店系统，请登录智慧门店系统新增商品");
            // The notice has only this one button, and it just dismisses the dialog.
            dialog.setCancelButton("确定", new CloseDialogClickListener(this, dialog));
            dialog.setCancelTextColor(activity.getResources().getColor(R.color.yellow_text));
            return;
        }

        StoreApp.getApp().openProductCreate(activity, null);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params set on the layout's root element are not
        // applied.
        this.rootView = inflater.inflate(R.layout.frag_product, null);
        initTitleBar();
        // Plain titles to start with; updateTabTitles adds the counts later.
        this.tabTitles = new String[2];
        this.tabTitles[0] = getActivity().getResources().getString(R.string.product_online);
        this.tabTitles[1] = getActivity().getResources().getString(R.string.product_offline);
        searchEdit = (ClearEditText) rootView.findViewById(R.id.filter_edit);
        searchEdit.setSearchHint(getActivity(), "搜索商品货号或名称");
        searchEdit.setOnClickListener(this);
        tabIndicator = (TextTabPageIndicator) rootView.findViewById(R.id.tabPageIndicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The fragments must exist before the pager adapter is set, because its getItem reads them
        // from this list.
        fragments = new ArrayList<ProductListFragment>();
        ProductListFragment fragment = ProductListFragment.newInstance(0);
        fragments.add(fragment);
        ProductListFragment fragment2 = ProductListFragment.newInstance(1);
        fragments.add(fragment2);
        tabIndicator.setTitles(tabTitles);
        tabIndicator.setOnPageChangeListener(this);
        // The child fragment manager makes the list fragments children of this one, which
        // ListRefreshRunnable relies on when it casts getParentFragment.
        pagerAdapter = new ProductPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        return rootView;
    }

    public void onResume() {
        super.onResume();
        // Shows the search box again after HideSearchRunnable hid it for the trip to the search
        // page.
        searchEdit.setVisibility(View.VISIBLE);
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        currentPage = position;
    }

}
