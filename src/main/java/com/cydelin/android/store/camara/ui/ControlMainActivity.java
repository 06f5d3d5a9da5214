/*
 * Shows the cameras of the dealers described by the JSON in the "obj" extra and opens the play
 * screen for a tapped camera. onCreate binds views, then loadData parses the JSON, keeps a clone
 * in mAllDealers, and flattens dealer, shop and camera into camaraEntities. A short list shows
 * layout1, a long one shows the searchable dealer tree in layout2, and the title's right button
 * flips between them. connect2Device starts BridgeService and initialises the native network on a
 * worker thread; onDestroy undoes both. onStart gathers camera serials that onStop uses to drop
 * cached thumbnails.
 */
package com.cydelin.android.store.camara.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.camara.CameraNavigator;
import com.cydelin.android.store.camara.ImageStorage;
import com.cydelin.android.store.entity.CamaraEntity;
import com.cydelin.android.store.entity.DealerEntity;
import com.cydelin.android.store.entity.MacsEntity;
import com.cydelin.android.store.entity.ModulesEntity;
import com.cydelin.android.store.entity.ShopsEntity;
import com.cydelin.android.store.http.bean.DealerResponse;
import com.cydelin.android.store.service.BridgeService;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.widget.ClearEditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vstc2.nativecaller.NativeCaller;

public class ControlMainActivity extends BaseActivity implements TextWatcher,
        AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener {


    /**
     * 所获取到的摄像头设备列表
     */
    ArrayList<CamaraEntity> camaraEntities = new ArrayList<>();

    /**
     * 初始化并存放所有账号的sn码，用于在资源回收的时候释放内存中的摄像头缩略图
     */
    ArrayList<String> accountSN = new ArrayList<>();

    /**
     * 在Adapter中动态赋予item不用的的背景色
     */
    int[] itemBg = {R.drawable.color_control_griditem_1,
            R.drawable.color_control_griditem_2,
            R.drawable.color_control_griditem_3,
            R.drawable.color_control_griditem_4,
            R.drawable.color_control_griditem_5,
            R.drawable.color_control_griditem_6};

    /**
     * 初始化lisview界面，显示摄像头列表
     */
    LinearLayout layout1;

    /**
     * 初始化expendableListView界面，显示代理商列表
     */
    LinearLayout layout2;

    /**
     * 摄像头界面的ListView
     */
    ListView listView;

    /**
     * 代理商界面的ExpandableListView
     */
    ExpandableListView expendListView;

    /**
     * 代理商界面的检索框
     */
    ClearEditText et;

    /**
     * 初始化所有代理商数据
     */
    ArrayList<DealerEntity> mAllDealers;

    /**
     * 过滤后的查询过的代理商数据
     */
    ArrayList<DealerEntity> mFilterdDealers;

    /**
     * 摄像头界面的适配器
     */
    CamaraListAdapter mCamaraListAdapter;

    /**
     * 代理商界面的适配器
     */
    DealerListAdapter mDealerAdapter;

    /**
     * 当开启ExpandableListView的某个子项的时候，初次需要开启该子项，并记下该子项的从0开始的index值
     */
    int index;


    /**
     * camaraEntities is passed as the same list object that transDataToList later clears and
     * refills. mFilterdDealers is still null here because loadData runs after initViews, so the
     * dealer list is supplied later through setDealers.
     */
    private void initViews() {
        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        listView = (ListView) findViewById(R.id.listview);
        expendListView = (ExpandableListView) findViewById(R.id.expendlistview);
        // Removes the default expand arrow from group rows.
        expendListView.setGroupIndicator(null);
        et = (ClearEditText) findViewById(R.id.search_edit);
        // Each edit of the search box reaches afterTextChanged and refilters the dealers.
        et.addTextChangedListener(this);
        mCamaraListAdapter = new CamaraListAdapter(this, this, camaraEntities);
        listView.setAdapter(mCamaraListAdapter);
        mDealerAdapter = new DealerListAdapter(this, this, mFilterdDealers);
        expendListView.setAdapter(mDealerAdapter);
        listView.setOnItemClickListener(this);
        expendListView.setOnChildClickListener(this);
    }


    /**
     * Empty text restores a fresh clone of all dealers. Otherwise mFilterdDealers is emptied in
     * place and refilled with dealers whose name contains the text, ignoring case; e.g. "shop"
     * keeps "Big Shop East" but not "Store 9". mAllDealers is its own clone, so this clearing
     * never empties it.
     */
    private void filterData(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            mFilterdDealers = (ArrayList<DealerEntity>) mAllDealers.clone();
        } else {
            mFilterdDealers.clear();

            // The text is quoted before compiling, so every character, "." and "(" included,
            // matches itself literally.
            Pattern pattern = Pattern.compile(Pattern.quote(filterStr), Pattern.CASE_INSENSITIVE);
            for (int i = 0; i < mAllDealers.size(); i++) {
                String name = mAllDealers.get(i).getDealerName();
                Matcher matcher = pattern.matcher(name);
                if (matcher.find()) {
                    mFilterdDealers.add(mAllDealers.get(i));
                }
            }
        }
        // The adapter receives the new list each time, whichever branch built it.
        mDealerAdapter.setDealers(mFilterdDealers);
    }

    /**
     * 请求完服务器数据后，将该数据转换为摄像头设备列表
     *
     * @param data
     */
    private void transDataToList(ArrayList<DealerEntity> data) {
        // Cleared first so that another call does not append duplicates.
        camaraEntities.clear();
        if (data != null) {
            for (DealerEntity dealerEntity : data) {
                // Dealers without shops, and shops without cameras, add no rows. For example, a
                // dealer whose two shops have 3 and 1 cameras yields 4 rows, each pointing at its
                // dealer, shop and camera.
                if (dealerEntity.getShops() != null) {
                    for (ShopsEntity shopsEntity : dealerEntity.getShops()) {
                        if (shopsEntity.getMacs() != null) {
                            for (MacsEntity macsEntity : shopsEntity.getMacs()) {
                                CamaraEntity entity = new CamaraEntity();
                                entity.dealerEntity = dealerEntity;
                                entity.shopsEntity = shopsEntity;
                                entity.macsEntity = macsEntity;
                                camaraEntities.add(entity);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载服务器数据，并转换为摄像头列表
     */
    private void loadData() {
        Intent intent = getIntent();
        // This is the auth info string CameraFragment passed. When it is empty, mFilterdDealers
        // stays null and the no-device branch runs.
        String json = intent.getStringExtra("obj");
        if (!Validator.isEmpty(json)) {
            DealerResponse dealerResponse = JSON.parseObject(new String(json), DealerResponse.class);
            mFilterdDealers = (ArrayList<DealerEntity>) dealerResponse.getRows();
        }
        if (mFilterdDealers != null && mFilterdDealers.size() > 0) {
            // A separate copy of the full list, kept so that filtering can restore it.
            mAllDealers = (ArrayList<DealerEntity>) mFilterdDealers.clone();
            transDataToList(mFilterdDealers);
            // Dealers came back, but none of them has a camera, so both views are hidden.
            if (camaraEntities.size() <= 0) {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                showShortToast(R.string.toast_no_device);
            } else {
                // The row count picks the view: 9 cameras show the flat list, while 10 or more
                // show the dealer tree.
                if (camaraEntities.size() < 10) {
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    mCamaraListAdapter.notifyDataSetChanged();
                } else {
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    mDealerAdapter.setDealers(mFilterdDealers);
                }
            }
        } else {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            showShortToast(R.string.toast_no_device);
        }
    }

    /**
     * 开启服务，初始化PPPP网络
     */
    private void connect2Device() {
        // The dialog appears before the service starts. PppInitRunnable receives this activity and
        // runs on its own thread, off the main thread.
        showProgressDialog("初始化视频服务");
        Intent intent = new Intent();
        intent.setClass(this, BridgeService.class);
        startService(intent);

        //init PPPP network
        Thread thread = (new Thread(new PppInitRunnable(this)));
        thread.start();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs the filter on the full current text after every change.
        filterData(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void initTitleBar() {
        setTitle("远程巡店");
        setLeftTextCompoundDrawables(res.getDrawable(R.drawable.back_holo_light), null, null, null);
        // The right drawable marks the button that onRightClick handles.
        setRightTextCompoundDrawables(res.getDrawable(R.drawable.ic_menu_change_model), null, null, null);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        // Returning false leaves child clicks unhandled here.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.control_main);
        // Order matters: loadData uses the layouts and adapters initViews creates, and native
        // setup begins only after the list is filled.
        initViews();
        loadData();
        connect2Device();
    }

    @Override
    protected void onDestroy() {
        // Tears down in reverse: native resources are freed, then the service started by
        // connect2Device is stopped.
        NativeCaller.Free();
        Intent intent = new Intent();
        intent.setClass(this, BridgeService.class);
        stopService(intent);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows come from the adapter. The title joins dealer and shop names, e.g. "DealerA-Shop1",
        // and the play screen gets every camera of that shop plus the dealer's modules. The casts
        // require the entity getters to return ArrayList instances.
        CamaraEntity entity = (CamaraEntity) adapterView.getAdapter().getItem(i);
        String text = entity.dealerEntity.getDealerName() + "-" + entity.shopsEntity.getShopName();
        CameraNavigator.getInstance().openControlPlay(this, text, entity.macsEntity, (ArrayList<MacsEntity>) entity.shopsEntity.getMacs(), (ArrayList<ModulesEntity>) entity.dealerEntity.getModules());
    }

    @Override
    @SuppressLint("NewApi")
    public void onRightClick() {
        // Whichever layout is hidden decides the direction; when both are hidden, as after a
        // no-device load, it flips toward layout1.
        ObjectAnimator animator0;
        ObjectAnimator animator1;
        if (layout1.getVisibility() == View.GONE) {
            mCamaraListAdapter.notifyDataSetChanged();

            // The visible side turns from 0 to 90 degrees, ending edge-on. animator1, which turns
            // the other side from -90 to 0, is handed to the listener rather than started here.
            animator0 = ObjectAnimator.ofFloat(layout2, "rotationY", 0f, 90f);
            animator1 = ObjectAnimator.ofFloat(layout1, "rotationY", -90f, 0f);

            animator0.addListener(new ShowPrimaryViewAnimListener(this, animator1));
            animator0.start();
        } else {
            // Refreshes the dealer tree with the current filtered list before it turns into view.
            mDealerAdapter.setDealers(mFilterdDealers);

            animator0 = ObjectAnimator.ofFloat(layout1, "rotationY", 0f, 90f);
            animator1 = ObjectAnimator.ofFloat(layout2, "rotationY", -90f, 0f);

            animator0.addListener(new ShowSecondaryViewAnimListener(this, animator1));
            animator0.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt from scratch on each start from the filtered dealers, so an active search limits
        // it to matching dealers; empty and repeated serials are skipped.
        accountSN.clear();
        if (mFilterdDealers != null && mFilterdDealers.size() > 0) {
            for (int i = 0; i < mFilterdDealers.size(); i++) {
                ArrayList<ShopsEntity> shops = (ArrayList<ShopsEntity>) mFilterdDealers.get(i).getShops();
                if (shops != null && shops.size() > 0) {
                    for (int j = 0; j < shops.size(); j++) {
                        ArrayList<MacsEntity> macs = (ArrayList<MacsEntity>) shops.get(j).getMacs();
                        if (macs != null && macs.size() > 0) {
                            for (int k = 0; k < macs.size(); k++) {
                                String sn = macs.get(k).getSn();
                                if (!Validator.isEmpty(sn) && !accountSN.contains(sn)) {
                                    accountSN.add(sn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Redraws the camera rows, then collapses and reopens group index (0 by default) so that
        // its children are rebuilt.
        mCamaraListAdapter.notifyDataSetChanged();
        expendListView.collapseGroup(index);
        expendListView.expandGroup(index);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this runs, the next display of these thumbnails cannot reuse an in-memory copy.
        if (accountSN != null && accountSN.size() > 0) {
            for (int i = 0; i < accountSN.size(); i++) {
                // The list loaded the file ImageStorage writes for this serial; the cache keys it by its
                // file:// uri and the loaded size, and every size of it is dropped.
                MemoryCacheUtils.removeFromCache("file://" + ImageStorage.getImagePath(accountSN.get(i)), StoreApp.getApp().getMemoryCache()); //清除缩略图
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
