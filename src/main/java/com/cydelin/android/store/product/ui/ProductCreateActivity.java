/*
 * Screen for creating or editing a product. With no "obj" extra it starts from an empty
 * ProductDetail; otherwise it loads the product by that id, and ProductCreateCallback fills the
 * form when the data arrives. fillForm copies fields into the edits, builds the image grid and
 * hands one price and stock row per SKU to the attribute view. Album picks and camera shots go to
 * cropping, and a crop result is inserted before the grid's placeholder. Back and the left title
 * button both ask before discarding, and deleting an image goes through a confirmation dialog.
 */
package com.cydelin.android.store.product.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.ge.entity.ProductDetail;
import com.cydelin.android.ge.entity.ProductDetailAttrValue;
import com.cydelin.android.ge.entity.ProductDetailImage;
import com.cydelin.android.ge.entity.ProductDetailSku;
import com.cydelin.android.ge.entity.WShopCategory;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.store.entity.smart.PriceAndStoreInfo;
import com.cydelin.android.store.entity.smart.SmartShopProductPunishAttr;
import com.cydelin.android.store.http.ShopHttpApi;
import com.cydelin.android.store.product.image.ImageDeleteListener;
import com.cydelin.android.store.product.image.ProductImageAdapter;
import com.cydelin.android.store.product.view.ImageDragGrid;
import com.cydelin.android.store.product.view.ProductAttrView;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.widget.CommonDialog;

import java.util.ArrayList;

public class ProductCreateActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ImageDeleteListener {

	TextView leftButton, rightButton;
	LinearLayout typeLayout, attrContainer, ygPriceContainer,
			dpPriceContainer, storeContainer;
	EditText desEdit, titleEdit, typeEdit, brandEdit, productNoEdit,
			freightEdit, ygPriceEdit, dpPriceEdit, storeEdit;
	TextView attrStatusText;
	ImageDragGrid imageGrid;
	ProductImageAdapter imageAdapter;
	ImageView attrArrow;
	/**
	 * Id taken from the "obj" extra; empty or missing means create mode.
	 */
	String productId;
	/**
	 * Replaced by ProductCreateCallback when the load succeeds. fillForm reads it, so it must be
	 * set before fillForm runs.
	 */
	ProductDetail productDetail;
	/**
	 * Created on the first right click and reused afterwards.
	 */
	ProductActionMenu actionPopup;

	ArrayList<ProductDetailImage> imageList;

	@Override
	public void initTitleBar() {
		setLeftTextCompoundDrawables(
				res.getDrawable(R.drawable.back_holo_light), null, null, null);
	}

	@Override
	public void onRightClick() {
		if (actionPopup == null) {
			actionPopup = new ProductActionMenu(this, this);
		}
		// The right click toggles the menu: it is dismissed if showing, otherwise shown at the
		// bottom of the main view.
		if (actionPopup.isShowing()) {
			actionPopup.dismiss();
		} else {
			actionPopup.showAtLocation((View) findViewById(R.id.main),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * imageMenu is created on the first placeholder tap. photoUri is read when the camera result
	 * arrives.
	 */
	PhotoPopupMenu imageMenu;
	Uri photoUri;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// While clickLocked is true, grid taps are ignored.
		if (clickLocked) {
			return;
		}
		switch (parent.getId()) {
		case R.id.imageDragGrid: {
			// count includes the placeholder, so count - 1 is the number of real images.
			int count = parent.getAdapter().getCount();
			// A tap on a real image opens the gallery at that position over the names of all real
			// images. Example: with three images, count is 4; taps at 0 to 2 open the gallery, and
			// a tap at 3 is the placeholder.
			if (position < count - 1) {
				ArrayList<String> list = new ArrayList<String>();
				for (int i = 0; i < count - 1; i++) {
					list.add(((ProductDetailImage) ((ProductImageAdapter) parent.getAdapter())
							.getItem(i)).imageName);
				}
				StoreApp.getApp().openGallery(this, position, list,
						true);
			} else if (count - 1 < 9) {
				if (imageMenu == null) {
					imageMenu = new PhotoPopupMenu(this, this);
				}
				if (imageMenu.isShowing()) {
					imageMenu.dismiss();
				} else {
					imageMenu.showAtLocation((View) findViewById(R.id.main),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
			break;
		}
		default:
			break;
		}
	}

	ArrayList<ProductDetailImage> removedImages = new ArrayList<ProductDetailImage>();
	/**
	 * Each cropped image added in onActivityResult is recorded here as well as inserted into
	 * imageList.
	 */
	ArrayList<ProductDetailImage> newImages = new ArrayList<ProductDetailImage>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled pick, change nothing.
		if (resultCode == RESULT_OK) {
			String path = null;
			ProductDetailImage image = new ProductDetailImage();
			switch (requestCode) {
			case 1: { // picked from the album
				path = FileUtils.getPathFromUri(this, data.getData());
				StoreApp.getApp().openCropPic(this, path);
			}
				break;
			case 0: { // taken with the camera
				path = FileUtils.getPathFromUri(this, photoUri);
				// The media scanner broadcast registers the new camera photo with the device's
				// media store before cropping starts.
				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				mediaScanIntent.setData(photoUri);
				sendBroadcast(mediaScanIntent);
				StoreApp.getApp().openCropPic(this, path);
			}
				break;
			case 101: // cropped image
				image.imageName = data.getStringExtra("obj");
				newImages.add(image);
				// Inserting at size - 1 keeps the placeholder last. Example: with two images plus
				// the placeholder (size 3), the new image goes to index 2 and the placeholder
				// moves to 3. imageList and imageAdapter exist only after fillForm has run.
				imageList.add(imageList.size() - 1, image);
				imageAdapter.notifyDataSetChanged();
				break;
			case 100: { // category picked; "取消筛选" returns none and clears the field
				WShopCategory category = data.getParcelableExtra("obj");
				typeEdit.setText(category == null ? null : category.dealName);
			}
				break;
			default:
				break;
			}
		}

	}

	private ArrayList<SmartShopProductPunishAttr> punishAttrs = new ArrayList<SmartShopProductPunishAttr>();

	/**
	 * Looks up the form views and makes this activity the click listener for the type row, type
	 * field, attribute status, arrow and both bottom buttons. The attribute container starts
	 * hidden.
	 */
	private void initViews() {
		imageGrid = (ImageDragGrid) findViewById(R.id.imageDragGrid);
		typeLayout = (LinearLayout) findViewById(R.id.layout_type);
		typeLayout.setOnClickListener(this);
		attrContainer = (LinearLayout) findViewById(R.id.layout_attrContainer);
		attrContainer.setVisibility(View.GONE);
		ygPriceContainer = (LinearLayout) findViewById(R.id.layout_ygPriceContainer);
		dpPriceContainer = (LinearLayout) findViewById(R.id.layout_dpPriceContainer);
		storeContainer = (LinearLayout) findViewById(R.id.layout_StoreContainer);
		titleEdit = (EditText) findViewById(R.id.et_title);
		typeEdit = (EditText) findViewById(R.id.et_type);
		typeEdit.setOnClickListener(this);
		productNoEdit = (EditText) findViewById(R.id.et_productNo);
		brandEdit = (EditText) findViewById(R.id.et_productBrand);
		freightEdit = (EditText) findViewById(R.id.et_freight);
		ygPriceEdit = (EditText) findViewById(R.id.et_productYGPrice);
		dpPriceEdit = (EditText) findViewById(R.id.et_productDPPrice);
		storeEdit = (EditText) findViewById(R.id.et_productStore);
		desEdit = (EditText) findViewById(R.id.et_productDes);
		attrArrow = (ImageView) findViewById(R.id.ivArrowAttr);
		attrStatusText = (TextView) findViewById(R.id.tv_productAttrEditStatus);
		leftButton = (TextView) findViewById(R.id.btnLeft);
		rightButton = (TextView) findViewById(R.id.btnRight);
		attrStatusText.setOnClickListener(this);
		attrArrow.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(R.layout.act_product_create);
		// initViews must run before initData, because initData and fillForm use the views it looks
		// up.
		initViews();
		initData();
	}

	private void initData() {
		productId = getIntent().getStringExtra("obj");
		// An empty or missing id means create mode: the title-bar right text is hidden, both
		// bottom buttons are shown, and the form is filled at once from a blank product.
		if (TextUtils.isEmpty(productId)) {
			setTitle("新建商品");
			setRightTextVisible(View.GONE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			productDetail = new ProductDetail();
			fillForm();
		} else {
			// Edit mode shows the title-bar right text, hides the left bottom button, relabels the
			// right one, and leaves filling the form to the network load.
			setTitle("编辑商品");
			setRightTextVisible(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("确定");
			fetchProduct();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.layout_type:
		case R.id.et_type: {
			StoreApp.getApp().openProductType(this);
		}
			break;
		// The attribute status text and its arrow both toggle the attribute container between
		// visible and gone.
		case R.id.tv_productAttrEditStatus:
		case R.id.ivArrowAttr:
			if (attrContainer.getVisibility() == View.VISIBLE) {
				attrContainer.setVisibility(View.GONE);
			} else {
				attrContainer.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The delete button's listener gets this activity, the dialog and the position, so it can
	 * remove that image; cancel gets a listener that closes the dialog.
	 */
	private void confirmDeleteImage(final int position) {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage("确认删除该图片？");
		dialog.setOkButton("删除", new RemoveImageListener(this, dialog, position));
		dialog.setCancelButton("取消", new CloseDialogListener(this, dialog));
	}

	private void fetchProduct() {
		// ProductCreateCallback closes this progress dialog on every outcome, and on error or
		// failure it also finishes the screen.
		showProgressDialog("加载中...");
		ShopHttpApi.loadProductDetail(productId, new ProductCreateCallback(this));
	}

	final void fillForm() {
		// An empty description skips setText, so the field keeps its text; a non-empty one is
		// parsed as HTML.
		if (!TextUtils.isEmpty(productDetail.mobileMetaDesc)) {
			desEdit.setText(Html.fromHtml(productDetail.mobileMetaDesc));
		}
		titleEdit.setText(productDetail.productTitle);
		productNoEdit.setText(productDetail.productNo);
		brandEdit.setText(productDetail.brandsName);
		// The stock goes to the stock field; a new product has no extended info yet.
		if (productDetail.productExtInfo != null) {
			storeEdit.setText(String.valueOf(productDetail.productExtInfo.productStore));
		}
		// Each fillForm call builds a new adapter, so the grid shows the images of the current
		// productDetail.
		setupImageGrid();
		((ProductAttrView) attrContainer).setPriceAndStoreInfoList(buildPriceRows());
	}

	/**
	 * One price and stock row per SKU of the product, titled by that SKU's attribute values.
	 */
	private ArrayList<PriceAndStoreInfo> buildPriceRows() {
		ArrayList<PriceAndStoreInfo> rows = new ArrayList<PriceAndStoreInfo>();
		// Iterates productSkuList and, for each SKU, productAttrValueList, so neither may be null;
		// the work is SKUs times values.
		for (ProductDetailSku sku : productDetail.productSkuList) {
			PriceAndStoreInfo info = new PriceAndStoreInfo();
			info.ygPrice = sku.ygPrice;
			info.store = String.valueOf(sku.quantity);
			for (ProductDetailAttrValue value : productDetail.productAttrValueList) {
				// A value belongs to the SKU when its productSkuId equals the SKU's refrenceId; a
				// SKU with a null refrenceId gets no attributes. Example: SKU "7" with values for
				// SKUs 7, 7 and 8 gets two attribute entries.
				if (sku.refrenceId != null && sku.refrenceId.equals(value.productSkuId)) {
					SmartShopProductPunishAttr attr = new SmartShopProductPunishAttr();
					attr.setSalerRefrenceId(value.attributeItemId);
					attr.setGetext(value.extAttributeValue);
					info.attrList.add(attr);
				}
			}
			rows.add(info);
		}
		return rows;
	}

	private void setupImageGrid() {
		// imageList is the adapter's own list (at most nine images, then the placeholder), so
		// inserts made in onActivityResult and removals land in what the grid shows.
		imageAdapter = new ProductImageAdapter(this, productDetail.productImageList);
		imageList = imageAdapter.items;
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);
		// The adapter reaches onDeleteClick through this listener when a cell's delete button is
		// tapped.
		imageAdapter.setDeleteListener(this);
	}

	boolean clickLocked = false;

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it goes through the same discard dialog as the
		// left title button.
		confirmDiscard();
	}

	@Override
	public void onLeftClick() {
		confirmDiscard();
	}

	private void confirmDiscard() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle("放弃本次编辑？");
		dialog.setCancelButton("继续编辑", new DialogDismissListener(this, dialog));
		dialog.setOkButton("放弃", new CancelDialogListener(this, dialog));
	}

	@Override
	public void onDeleteClick(int position) {
		// Positions at or past the placeholder are ignored, so the placeholder can never be
		// deleted.
		if (position < imageAdapter.getCount() - 1) {
			confirmDeleteImage(position);
		}
	}
}
