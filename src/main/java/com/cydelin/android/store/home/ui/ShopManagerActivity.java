/*
 * Edits an existing shop or fills in a new one, depending on the boolean "obj" extra, with the
 * shop data carried in a SmartShopManagerInfo under "extra". onCreate binds the form and
 * listeners, then loadShopInfo chooses create or edit mode and fills the fields. Picker results
 * arrive in onActivityResult by request code, and an Area arrives through onNewIntent; each
 * updates both the form and shopInfo. The confirm button validates the form and sends shopInfo
 * plus the edited texts through ShopHttpApi.updateShop in edit mode or registerShop in create
 * mode.
 */
package com.cydelin.android.store.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.entity.MLocation;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.ge.user.ui.PersonalQRCodeActivity;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.SmartShopManagerInfo;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.ImageDisplayUtils;
import com.cydelin.android.utils.Validator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 店铺管理和用户资料完善
 */
public class ShopManagerActivity extends BaseActivity implements View.OnClickListener{

    PhotoMenuDialog headerMenu;
    Uri imageUri = null;//头像调用时临时文件

    LinearLayout userCodeLayout;
    LinearLayout shopNameLayout;
    LinearLayout cityLayout;
    LinearLayout addressLayout;
    LinearLayout phoneLayout;
    LinearLayout typeLayout;
    RelativeLayout headerLayout;
    RelativeLayout qrCodeLayout;

    ImageView headerImage;
    EditText nameEdit;
    TextView codeText;
    TextView cityText;
    EditText addressEdit;
    EditText phoneEdit;
    TextView typeText;
    Button confirmButton;

    /**
     * These ids are sent with update and register. collectCategoryIds appends the loaded shop's
     * ids, while a category pick replaces the whole list.
     */
    ArrayList<Integer> categoryIds; //保存分类id数组
    SmartShopManagerInfo shopInfo; //店铺信息

    @Override
    public void initTitleBar() {
        setLeftTextCompoundDrawables(getResources().getDrawable(R.drawable.back_holo_light), null, null, null);
        setTitle("");
    }

    /**
     * Edit mode shows a user icon on the right that opens personal info; create mode hides it.
     */
    @Override
    public void onRightClick() {
        StoreApp.getApp().openPersonalInfo(ShopManagerActivity.this);
    }


    /**
     * Edit-mode save runs the same checks as createShop. It then shows the progress dialog and
     * calls updateShop with the form texts, shopInfo's area number and logo, and categoryIds;
     * ShopEditCallback handles the reply.
     */
    private void saveShop() {
        // 先验证
        if (!isFormValid()) {
            showShortToast(R.string.toast_has_null);
            return;
        }
        // The hotline passes if it is either a landline or a mobile number.
        if (!Validator.isPhoneNumber(DeviceUtils.getText(phoneEdit))
                && !Validator.isMobileNumber(DeviceUtils.getText(phoneEdit))) {
            showShortToast(R.string.toast_hotline_error);
            return;
        }
        showProgressDialog();
        ShopHttpApi.updateShop(DeviceUtils.getText(nameEdit),
                               DeviceUtils.getText(phoneEdit),
                               shopInfo.getAreaNo(),
                               DeviceUtils.getText(addressEdit),
                               shopInfo.getShopLogo(),
                               categoryIds,
                               new ShopEditCallback(this));
    }

    private void createShop() {
        // 先验证
        if (!isFormValid()) {
            showShortToast(R.string.toast_has_null);
            return;
        }
        if (!Validator.isPhoneNumber(DeviceUtils.getText(phoneEdit)) && !Validator.isMobileNumber(DeviceUtils.getText(phoneEdit))) {
            showShortToast(R.string.toast_hotline_error);
            return;
        }
        showProgressDialog();
        // Register also sends the gpsX and gpsY held in shopInfo, and CreateShopCallback handles
        // the reply.
        ShopHttpApi.registerShop(shopInfo.getGpsX(),
                                 shopInfo.getGpsY(),
                                 DeviceUtils.getText(nameEdit),
                                 DeviceUtils.getText(phoneEdit),
                                 shopInfo.getAreaNo(),
                                 DeviceUtils.getText(addressEdit),
                                 shopInfo.getShopLogo(),
                                 categoryIds,
                                 new CreateShopCallback(this));
    }

    /**
     * Checks the on-screen texts, not shopInfo. The city text is blank when no province is known,
     * so a shop without a chosen area fails here.
     */
    private boolean isFormValid() {
        return !Validator.isEmpty(DeviceUtils.getText(nameEdit)) &&
               !Validator.isEmpty(cityText.getText().toString()) &&
               !Validator.isEmpty(DeviceUtils.getText(addressEdit)) &&
               !Validator.isEmpty(DeviceUtils.getText(phoneEdit)) &&
               !Validator.isEmpty(typeText.getText().toString());
    }

    public void loadShopInfo(){
        Intent intent = getIntent();
        if (intent != null) {
            boolean obj = intent.getBooleanExtra("obj", false);//标记位
            //获取parcelable数据
            shopInfo = intent.getParcelableExtra("extra");
            // Without a parcel, an empty info object is used so the field fills below still run.
            if (shopInfo == null) {
                shopInfo = new SmartShopManagerInfo();
            }
            //根据obj动态改变界面
            if (obj) {
                // In create mode the QR code row, its divider and the right title icon are hidden
                // and the button reads as a submit; edit mode shows them and lists the category
                // names. The button text set here later decides which request onClick sends.
                setTitle("创建约逛店铺");
                qrCodeLayout.setVisibility(View.GONE);
                findViewById(R.id.divider).setVisibility(View.GONE);
                confirmButton.setText("提交店铺资料");
                setRightTextVisible(View.GONE);
            } else {
                setTitle("店铺管理");
                qrCodeLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.divider).setVisibility(View.VISIBLE);
                confirmButton.setText("保存并返回首页");
                setRightTextCompoundDrawables(res.getDrawable(R.drawable.ic_menu_userinfo), null, null, null);
                showCategoryNames();
            }
        }

        // The stored logo is passed through resolveUrl, whereas a newly cropped logo is shown from
        // its local path.
        ImageDisplayUtils.displaySizedImage(headerImage, StoreApp.getApp().resolveUrl(shopInfo.getShopLogo()), R.drawable.ic_shop_logo);
        DeviceUtils.setTextAndCursor(nameEdit, shopInfo.getShopName());
        codeText.setText(StoreApp.getApp().getUserCode());
        // Shows "province city area" separated by spaces, or nothing when the province name is
        // empty.
        cityText.setText(Validator.isEmpty(shopInfo.getProvinceName()) ? "" : shopInfo.getProvinceName() + " " + shopInfo.getCityName() + " " + shopInfo.getAreaName());
        addressEdit.setText(shopInfo.getAddress());
        DeviceUtils.setTextAndCursor(phoneEdit, shopInfo.getHotline());

        // Runs in both modes, so the loaded shop's category ids are ready to send even when their
        // names are not shown.
        collectCategoryIds(shopInfo.getDealerShopCategorys());
    }

    /**
     * 获取类型中已有的id 并保存在categoryIds数组中
     */
    public void collectCategoryIds(ArrayList<WShopCategory> categorys){
        // Null or empty lists add nothing. Ids are appended, so categoryIds must be the fresh list
        // made in onCreate.
        if (categorys != null && categorys.size() > 0) {
            for (WShopCategory category : categorys) {
                categoryIds.add(category.dealNo);
            }
        }
    }

    /**
     * 显示种类名称
     */
    public void showCategoryNames(){
        String name1 = "";
        StringBuffer buffer = new StringBuffer();
        ArrayList<WShopCategory> categorys = shopInfo.getDealerShopCategorys();//获取已有信息
        if (categorys != null) {
            for (WShopCategory category : categorys) {
                // The buffer keeps growing and name1 takes its full text each time, so after the
                // loop it holds every name followed by "/". For example, Food and Drinks give
                // "Food/Drinks/", trimmed below to "Food/Drinks"; no categories leave an empty
                // string.
                name1 = buffer.append(category.dealName).append("/").toString();
            }
        }
        if(name1.length() > 0){
            name1 = name1.substring(0, name1.length()-1);
        }
        typeText.setText(name1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
        case 0: { // 拍照
            // The captured photo is read from imageUri and then handed to the crop screen, as an
            // album pick is.
            String imagePath = FileUtils.getPathFromUri(this, imageUri);
            // update gallery
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(imageUri);
            ShopManagerActivity.this.sendBroadcast(scanIntent);
            StoreApp.getApp().openCropPic(this, imagePath);
            break;
            }
        case 1: { // 相册
            String imagePath = FileUtils.getPathFromUri(this, data.getData());
            StoreApp.getApp().openCropPic(this, imagePath);
            break;
            }
        case 101: { // 设置店铺logo
            // The crop screen returns its saved file path under "obj"; that path becomes the shop
            // logo that update or register sends.
            String imagePath = data.getStringExtra("obj");
            shopInfo.setShopLogo(imagePath);
            ImageDisplayUtils.displaySizedImage(headerImage, imagePath, R.drawable.ic_shop_logo);
            break;
            }
        case 100: { // 地图定位返回
            MLocation location = (MLocation) data.getSerializableExtra("obj");
            if(location !=null){
                // gpsX holds longitude and gpsY latitude, as registerShop sends them.
                shopInfo.setGpsX(location.longitude);
                shopInfo.setGpsY(location.latitude);
                // The address field is enabled only after a location is picked, and it receives
                // that location's address text.
                addressEdit.setEnabled(true);
                DeviceUtils.setTextAndCursor(addressEdit, location.address);
            }
            break;
            }
        case 102: { //选择种类返回
            ArrayList<WShopCategory> categorys = data.getParcelableArrayListExtra("obj");
            ArrayList<Integer> tem = new ArrayList<Integer>();
            String name = "";
            StringBuffer buffer = new StringBuffer();
            // Ids and shopInfo categories are replaced only for a non-empty pick. An empty or
            // missing list leaves them as they were, but typeText is still set to the empty name.
            if(categorys !=null && categorys.size()>0){
                for (WShopCategory category : categorys) {
                    name = buffer.append(category.dealName).append("/").toString();
                    tem.add(category.dealNo);
                }
                // Drops the trailing "/" left after the last name.
                name = name.substring(0, name.length()-1);
                categoryIds = tem;
                shopInfo.setDealerShopCategorys(categorys);
                System.out.println("---------------->>"+tem);
            }
            typeText.setText(name);
            break;
        }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.headerLayout:
            // The photo menu is created once, and each tap toggles it, showing it at the bottom
            // centre of the main view.
            if (headerMenu == null) {
                headerMenu = new PhotoMenuDialog(this, this);
            }
            if (headerMenu.isShowing()) {
                headerMenu.dismiss();
            } else {
                headerMenu.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;
        case R.id.cityLayout: // 选择城市
            StoreApp.getApp().openCitySelect(this, null);
            break;
        case R.id.addressLayout:
            StoreApp.getApp().openLocationSelect(this);
            break;
        case R.id.typeLayout:
            // The shop's categories start out selected.
            ArrayList<WShopCategory> selected = shopInfo.getDealerShopCategorys();
            StoreApp.getApp().openShopType(this, selected != null ? selected : new ArrayList<WShopCategory>());
            break;
        case R.id.comfirmBtn: // 保存的确定按钮
            // The mode is read from the button label set in loadShopInfo, so that label and this
            // literal must stay identical.
            if (confirmButton.getText().equals("保存并返回首页")) {
                saveShop(); // 更新保存
            } else {
                createShop(); // 新建
            }
            break;
        case R.id.qCodeLayout: {
            // 查看二维码界面
            MessageDao dao = new MessageDao(StoreApp.getApp());
            MContact contact = dao.findSelfContact();
            Intent intent = new Intent();
            intent.setClass(ShopManagerActivity.this, PersonalQRCodeActivity.class);
            intent.putExtra("contact", (Serializable) contact);
            startActivity(intent);
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAContentView(R.layout.act_shop_manager);

        //事件监听
        headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.qCodeLayout);
        shopNameLayout = (LinearLayout) findViewById(R.id.shopNameLayout);
        userCodeLayout = (LinearLayout) findViewById(R.id.userCodeLayout);
        cityLayout = (LinearLayout) findViewById(R.id.cityLayout);
        addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
        phoneLayout = (LinearLayout) findViewById(R.id.phoneLayout);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);

        headerLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);

        //内容模块
        headerImage = (ImageView) findViewById(R.id.img_header);
        nameEdit = (EditText) findViewById(R.id.tv_name);
        codeText = (TextView) findViewById(R.id.tv_code);
        cityText = (TextView) findViewById(R.id.tv_city);
        addressEdit = (EditText) findViewById(R.id.tv_address);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        typeText = (TextView) findViewById(R.id.tv_type);
        // Stays disabled until a location is picked in onActivityResult.
        addressEdit.setEnabled(false);//设置为不可用 选择定位后启用

        //底部按钮
        confirmButton = (Button) findViewById(R.id.comfirmBtn);
        confirmButton.setOnClickListener(this);
        // Must be created before loadShopInfo, which appends the existing category ids to it.
        categoryIds = new ArrayList<Integer>();
        loadShopInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Parcelable parcel = intent.getParcelableExtra("extra");
        // Only an Area parcel under "extra" is handled. It sets the city text and shopInfo's names
        // and area number; the area number is the zCode that save and register send as areaNo.
        if (parcel instanceof Area) {
            Area area = (Area) parcel;
            if (area != null) {
                cityText.setText(area.p.pName + " " + area.c.cName + " " + area.z.zName);
                shopInfo.setProvinceName(area.p.pName);
                shopInfo.setCityName(area.c.cName);
                shopInfo.setAreaName(area.z.zName);
                shopInfo.setAreaNo(area.z.zCode);
            }
        }
    }
}
