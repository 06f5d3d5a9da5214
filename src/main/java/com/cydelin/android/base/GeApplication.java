/*
 * Application singleton that sets up shared services at start and then serves screens as a hub for
 * navigation, storage paths and saved preferences. onCreate stores the instance first, initialises
 * the chat manager, reads the server base URL, creates the database helpers, map SDK and crash
 * handling, then configures the image loader and starts a background province-data copy. Each
 * open... method builds an explicit Intent with fixed extra keys for one target activity. Login
 * state and the user profile JSON live in default preferences, while per-user settings go to a
 * file named after the user's reference id.
 */
package com.cydelin.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cydelin.android.crash.Bootstrap;
import com.cydelin.android.crash.CrashLogCleaner;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.commerce.WShopCallback;
import com.cydelin.android.ge.address.ui.AddressActivity;
import com.cydelin.android.ge.address.ui.AddressInfoActivity;
import com.cydelin.android.ge.address.ui.AreaActivity;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.PhoneContactDao;
import com.cydelin.android.ge.db.entity.Area;
import com.cydelin.android.ge.db.entity.CollectMessage;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MPhoneContact;
import com.cydelin.android.ge.entity.DeliveryAddress;
import com.cydelin.android.ge.entity.UserInfo;
import com.cydelin.android.ge.favorite.ui.CollectMessageDetailActivity;
import com.cydelin.android.ge.friend.ui.FriendInfoActivity;
import com.cydelin.android.ge.friend.ui.ModifyRemarkActivity;
import com.cydelin.android.ge.friend.ui.SetFriendInfoActivity;
import com.cydelin.android.ge.message.ui.ChatDetailActivity;
import com.cydelin.android.ge.message.ui.LocationSelectActivity;
import com.cydelin.android.ge.message.ui.MapActivity;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.ge.message.ui.MsgDateListActivity;
import com.cydelin.android.ge.message.ui.MsgLstShopActivity;
import com.cydelin.android.ge.message.ui.MsgMeetListActivity;
import com.cydelin.android.ge.message.ui.SearchMsgLstLevelTwoActivity;
import com.cydelin.android.ge.message.ui.SystemMsgActivity;
import com.cydelin.android.ge.service.UpdateService;
import com.cydelin.android.ge.user.ui.PersonalInfoActivity;
import com.cydelin.android.ge.wshop.ui.SearchProductListActivity;
import com.cydelin.android.ge.wshop.ui.WShopHomeActivity;
import com.cydelin.android.ge.wshop.ui.WShopProductDetailActivity;
import com.cydelin.android.ge.wshop.ui.WShopProductFilterActivity;
import com.cydelin.android.im.ChatManager;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.touchgallery.GalleryFileActivity;
import com.cydelin.android.utils.LocaleManager;
import com.cydelin.android.utils.LogHelper;
import com.cydelin.android.utils.Md5Util;
import com.cydelin.android.utils.PreferenceUtil;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.webview.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

public class GeApplication extends Application {

	public static final LogHelper logger = LocaleManager.getInstance("ge");
	/**
	 * Set in onCreate; getInstance returns null until then.
	 */
	protected static GeApplication instance;
	public WShopCallback config;
	public ChatManager imManager = new ChatManager();
	public ArrayList<MessageListener2> messageList = new ArrayList<MessageListener2>();
	/**
	 * Resolved once in loadServerUrl and prefixed to relative paths by resolveUrl and
	 * resolveImageUrl.
	 */
	public String serverUrl;// 服务器路径

	/**
	 * SharedPreferences name that caches the id from getDeviceUuid, so later calls and later runs
	 * return the same value.
	 */
	private final String deviceIdFileName = "device_id.xml";
	private final String deviceIdKey = "device_id";

	private DisplayImageOptions displayOptions;
	/**
	 * Created lazily by getMemoryCache and handed to the image loader as its memory cache.
	 */
	private LruMemoryCache memoryCache = null;

	private void createMemoryCache() {
		// One eighth of the VM's maximum heap in bytes, e.g. a 256 MB limit gives a 32 MB cache.
		int memClass = (int) (Runtime.getRuntime().maxMemory() / 8);
		this.memoryCache = new LruMemoryCache(memClass);
	}

	private void loadServerUrl() {
		try {
			// Reads application meta-data from the manifest; the key name itself comes from a
			// string resource.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			serverUrl = appInfo.metaData.getString(getString(StringRes.server_key));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			// The finally block runs on success and on a failed package lookup, so both a missing
			// key and a lookup failure fall back to the string-resource default.
			serverUrl = serverUrl == null ? getString(StringRes.server_value) : serverUrl;
		}
	}
	
	private void startProvinceLoad() {
		// The copy runs on its own thread so onCreate returns without waiting for it.
		new ProvinceCityLoader(this).start();
	}

	public static GeApplication getInstance() {
		return instance;
	}

	private void initImageLoader() {
		File defaultPicDir = getImagesDir();

		// The same placeholder drawable is shown while loading, for an empty URI and on failure;
		// images are cached both in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(DrawableResources.ss_nopic).showImageForEmptyUri(DrawableResources.ss_nopic).showImageOnFail(DrawableResources.ss_nopic).cacheInMemory(true).cacheOnDisk(true).build();
		// Disk cache lives in getImagesDir with MD5-hashed file names and no reserve directory;
		// loader threads run two below normal priority and tasks are processed first in, first
		// out.
		ImageLoaderConfiguration mImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2).memoryCache(getMemoryCache()).diskCache(new UnlimitedDiskCache(defaultPicDir, null, new Md5FileNameGenerator())).tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(displayOptions).build();
		// ImageLoader is a process-wide singleton, so this configuration applies to every screen
		// that uses it.
		ImageLoader.getInstance().init(mImageLoaderConfiguration);

	}

	protected File getOrCreateDir(String subDirPath, boolean createNoMediaFileInDir) {
		File subDir = null;
		// Without mounted external storage, the subpath is placed in the app's private data
		// directory, the parent of getFilesDir.
		if (!Environment.getExternalStorageState().equals("mounted")) {
			File parent = getFilesDir().getParentFile();
			subDir = new File(parent, subDirPath);
		} else {
			// The path is joined by plain string concatenation, so subDirPath needs a leading
			// separator to become a child: "/abc" gives "<sdcard>/abc".
			subDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + subDirPath);
		}
		if (!subDir.exists()) {
			subDir.mkdirs();
		}
		// .nomedia file in application subdirctory
		if (createNoMediaFileInDir) {
			try {
				// A .nomedia file stops the media scanner from indexing the folder's files into
				// gallery apps.
				File file = new File(subDir, ".nomedia");
				if (!file.exists())
					file.createNewFile();
			} catch (IOException e) {
				// Failure is only logged and the directory is still returned.
				Log.i("app", "Can't create \".nomedia\" file in application directory");
			}
		}
		return subDir;
	}

	public String resolveUrl(String url) {
		String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Values that are empty, already start with "http" (https included) or point into external
		// storage are returned unchanged; e.g. "img/a.jpg" becomes serverUrl + "/img/a.jpg".
		if (!Validator.isEmpty(url) && !url.startsWith("http") && !url.startsWith(sdcardPath)) {
			if (!url.startsWith(File.separator)) {
				url = File.separator + url;
			}
			url = serverUrl + url;
		}
		return url;
	}
	
	public String resolveUrlWithBase(String serviceUrl, String url) {
		String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Same rules as resolveUrl, but the base comes from the caller instead of serverUrl.
		if (!Validator.isEmpty(url) && !url.startsWith("http") && !url.startsWith(sdcardPath)) {
			if (!url.startsWith(File.separator)) {
				url = File.separator + url;
			}
			url = serviceUrl + url;
		}
		return url;
	}

	/**
	 * 设置显示图片的大小
	 * @param picSize
	 */
	public void setPicSize(int picSize) {
		// Stored in the default preferences, not the per-user file; getPicSize reads it back with
		// a default of 3.
		PreferenceUtil.putInt(getApplicationContext(), "picSize", picSize);
	}

	/**
	 * 启动更新程序
	 * @param context
	 */
	public void startUpdateService(Activity context) {
		Intent in = new Intent();
		// Explicit intent to UpdateService; the service keeps running independently of the calling
		// activity.
		in.setClass(context, UpdateService.class);
		context.startService(in);
	}

	/**
	 * 打开wshop筛选
	 * @param context
	 * @param requestCode
	 */
	public void openProductFilter(Activity context, int requestCode) {
		Intent mIntent = new Intent();
		mIntent.setClass(context, WShopProductFilterActivity.class);
		// The result returns to the caller's onActivityResult under requestCode.
		context.startActivityForResult(mIntent, requestCode);
	}

	/**
	 * 打开地址列表,并设置回调
	 * @param context
	 * @param obj
	 * @param requestCode
	 */
	public void openAddressForResult(Activity context, int obj, int requestCode) {
		Intent mIntent = new Intent();
		// obj travels as an int extra under "obj".
		mIntent.putExtra("obj", obj);
		mIntent.setClass(context, AddressActivity.class);
		context.startActivityForResult(mIntent, requestCode);
	}

	/**
	 * 打开web view
	 * @param context
	 * @param url_link
	 * @param isDisableRight
	 * @param title
	 */
	public void openWebViewForResult(Activity context, String url_link, boolean isDisableRight, String title) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", isDisableRight);
		mIntent.putExtra("keyword", title);
		mIntent.putExtra("url_link", url_link);
		mIntent.setClass(context, WebViewActivity.class);
		// The request code is fixed at 6, so callers must check for 6 in onActivityResult; "obj"
		// carries the boolean flag and "keyword" the title.
		context.startActivityForResult(mIntent, 6);
	}

	/**
	 * 打开商铺消息列表
	 * @param context
	 */
	public void openShopMessages(Context context) {
		Intent mIntent = new Intent();
		mIntent.setClass(context, MsgLstShopActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 查看大图
	 * @param context
	 * @param currIndex
	 * @param picPaths
	 * @param isShowNum
	 */
	public void openGallery(Context context, int currIndex, ArrayList<String> picPaths, boolean isShowNum) {
		Intent mIntent = new Intent(context, GalleryFileActivity.class);
		// picPaths goes in as a list of strings and currentIndex picks the first image shown.
		mIntent.putExtra("picPaths", picPaths);
		mIntent.putExtra("currentIndex", currIndex);
		mIntent.putExtra("isShowNum", isShowNum);
		context.startActivity(mIntent);
	}

	/**
	 * 打开店铺地址信息
	 * @param context
	 * @param area
	 */
	public void openAddressInfo(Context context, Area area) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", area);
		mIntent.setClass(context, AddressInfoActivity.class);
		// If an AddressInfoActivity is already in the task, the activities above it are finished
		// so it ends up on top instead of being stacked again.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(mIntent);
	}

	public void openArea(Context context, Area area, MContact contact, int index) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", area);
		// The cast selects the Serializable overload of putExtra for the contact; index travels
		// under "msg".
		mIntent.putExtra("contact", (Serializable) contact);
		mIntent.putExtra("msg", index);
		mIntent.setClass(context, AreaActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开快流详情
	 * @param context
	 * @param msg
	 */
	public void openCollectMessageDetail(Context context, CollectMessage msg) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", msg);
		mIntent.setClass(context, CollectMessageDetailActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开设置好友信息
	 * @param mcontact 备注 描述
	 */
	public void openSetFriendInfo(Context context, MContact mcontact) {
		Intent mIntent = new Intent();
		mIntent.putExtra("contact", (Serializable) mcontact);
		// The application only names the target component, while the caller's context starts it.
		mIntent.setClass(this, SetFriendInfoActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开收货地址
	 * @param context
	 * @param address
	 */
	public void openDeliveryAddressInfo(Context context, DeliveryAddress address) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", address);
		mIntent.setClass(context, AddressInfoActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开好友信息
	 * @param context
	 * @param object
	 */
	public void openFriendInfo(Context context, Object object) {
		Intent mIntent = new Intent();
		// Both contact kinds share the "contact" key; MContact goes in as Serializable,
		// MPhoneContact through the overload matching its type, and any other object leaves the
		// key unset.
		if (object instanceof MContact) {
			mIntent.putExtra("contact", (Serializable) object);
		} else if (object instanceof MPhoneContact) {
			mIntent.putExtra("contact", (MPhoneContact) object);
		}
		mIntent.setClass(context, FriendInfoActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开地图页面
	 * @param context
	 * @param obj
	 */
	public void openMap(Context context, String obj) {
		Intent intent = new Intent();
		intent.putExtra("obj", obj);
		intent.setClass(context, MapActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开消息
	 * @param context
	 * @param sessionId
	 * @param time
	 */
	public void openMessageSession(Context context, String sessionId, long time) {
		Intent mIntent = new Intent();
		mIntent.putExtra("sessionId", sessionId);
		mIntent.putExtra("time", time);
		// isNeedBack is always true here, unlike openMessageSessionNeedBack where the caller
		// chooses it.
		mIntent.putExtra("isNeedBack", true);
		mIntent.setClass(context, MsgActivity.class);
		context.startActivity(mIntent);
	}

	public void openMessageWithType(Context context, String sessionId, MessageType type, Object obj) {
		Intent mIntent = new Intent();
		mIntent.putExtra("sessionId", sessionId);
		mIntent.putExtra("msgType", type);
		// obj must be Serializable or null, or the cast throws ClassCastException.
		mIntent.putExtra("obj", (Serializable) obj);
		mIntent.putExtra("isNeedBack", true);
		mIntent.setClass(context, MsgActivity.class);
		// Brings an existing MsgActivity in the task back to the top instead of stacking another.
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(mIntent);
	}

	/**
	 * 打开搜索消息
	 * @param context
	 * @param sessionId
	 * @param keyword
	 */
	public void openSearchMessages(Context context, String sessionId, String keyword) {
		Intent intent = new Intent();
		intent.putExtra("keyword", keyword);
		intent.putExtra("sessionId", sessionId);
		intent.setClass(context, SearchMsgLstLevelTwoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开地图页面
	 * @param context
	 * @param obj
	 * @param latitude--纬度
	 * @param longitude--经度
	 */
	public void openMapAtLocation(Context context, String obj, String latitude, String longitude) {
		Intent intent = new Intent();
		intent.putExtra("obj", obj);
		if (!TextUtils.isEmpty(latitude)) {
			// Coordinates arrive as text and are parsed with Double.valueOf; an empty value leaves
			// that extra unset, while non-numeric text throws NumberFormatException.
			intent.putExtra("latitude", Double.valueOf(latitude));
		}
		if (!TextUtils.isEmpty(longitude)) {
			intent.putExtra("longitude", Double.valueOf(longitude));
		}
		intent.setClass(context, MapActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开消息
	 * @param context
	 * @param sessionId
	 * @param isNeedBack
	 */
	public void openMessageSessionNeedBack(Context context, String sessionId, boolean isNeedBack) {
		Intent mIntent = new Intent();
		mIntent.putExtra("sessionId", sessionId);
		mIntent.putExtra("isNeedBack", isNeedBack);
		mIntent.setClass(context, MsgActivity.class);
		context.startActivity(mIntent);
	}

	/**
	 * 打开web view
	 * @param context
	 * @param isNoNav 无头
	 * @param title
	 */
	public void openWebView(Context context, String url_link, boolean isNoNav, String title) {
		Intent mIntent = new Intent();
		// Uses the same extra keys as openWebViewForResult, but no result is requested.
		mIntent.putExtra("obj", isNoNav);
		mIntent.putExtra("keyword", title);
		mIntent.putExtra("url_link", url_link);
		mIntent.setClass(context, WebViewActivity.class);
		context.startActivity(mIntent);
	}

	public void saveIntSetting(String key, int value) {
		// Written to the per-user settings file; getSettingInt reads it back with a default of 5.
		PreferenceUtil.put(this, getUserSettingsFileName(), key, value);
	}

	public void saveLogin(String account, String password, String userinfo) {
		PreferenceUtil.putString(getApplicationContext(), "login_account", account);
		// Only the MD5 hash of the password is stored; isLoggedIn needs both the account and this
		// hash to be non-empty.
		PreferenceUtil.putString(getApplicationContext(), "user_password_key", Md5Util.md5(password));
		savePreferenceUserInfo(userinfo);
	}

	/**
	 * 当前屏幕密度
	 * @param activity
	 * @return
	 */
	public int getScreenDensityLevel(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Buckets at 160, 240 and 320 dpi: 120 gives 1, 160 gives 2, 240 gives 3, and 320 or
		// higher, such as 480, gives 4.
		if (densityDpi < 160) {
			return 1;
		} else if ((densityDpi >= 160) && (densityDpi < 240)) {
			return 2;
		} else if ((densityDpi >= 240) && (densityDpi < 320)) {
			return 3;
		} else {
			return 4;
		}
	}

	public String resolveImageUrl(String url) {
		// Unlike resolveUrl, external-storage paths are not skipped, so a local "/storage/..."
		// path also gets serverUrl prefixed.
		if (!Validator.isEmpty(url) && !url.startsWith("http")) {
			if (!url.startsWith(File.separator)) {
				url = File.separator + url;
			}
			return serverUrl + url;
		}
		return url;
	}

	/**
	 * 打开约见列表
	 * @param context
	 */
	public void openMsgMeetList(Context context) {
		Intent mIntent = new Intent();
		mIntent.setClass(context, MsgMeetListActivity.class);
		context.startActivity(mIntent);
	}

	public void openAreaPlain(Context context, Area area) {
		Intent mIntent = new Intent();
		mIntent.putExtra("obj", area);
		mIntent.setClass(context, AreaActivity.class);
		context.startActivity(mIntent);
	}

	public void openModifyRemark(Context context, MContact contact) {
		Intent intent = new Intent();
		intent.setClass(this, ModifyRemarkActivity.class);
		intent.putExtra("contact", (Serializable) contact);
		context.startActivity(intent);
	}

	public void openChatDetail(Context context, String userCode) {
		Intent intent = new Intent();
		intent.setClass(this, ChatDetailActivity.class);
		intent.putExtra("sessionId", userCode);
		context.startActivity(intent);
	}

	public void openWShopProductDetail(Context ctx, String productCode, String userCode) {
		Intent intent = new Intent();
		intent.putExtra("obj", productCode);
		intent.putExtra("extra", userCode);
		intent.setClass(ctx, WShopProductDetailActivity.class);
		ctx.startActivity(intent);
	}

	public boolean isYueguangApp() {
		// True only when the running package name equals the string resource value;
		// isShoppingEnabled relies on this check.
		String string = getInstance().getResources().getString(StringRes.yueguang);
		return string.equals(getInstance().getPackageName());
	}

	/**
	 * Cart, buy and share: only the buyer app (yueguang) shops.
	 */
	public boolean isShoppingEnabled() {
		return isYueguangApp();
	}

	/**
	 * Friend settings (remark, blacklist, delete) from the friend's profile.
	 */
	public boolean isFriendSettingsEnabled() {
		return true;
	}

	/**
	 * Chat detail (top, mute, clear history) from the chat screen.
	 */
	public boolean isDetailEnabled() {
		return true;
	}

	public synchronized LruMemoryCache getMemoryCache() {
		// Synchronized, so threads calling this at the same time for the first time share one
		// cache.
		if (null == memoryCache) {
			createMemoryCache();
		}
		return memoryCache;
	}

	/**
	 * 选择位置
	 * @param activity
	 */
	public void openLocationSelect(Activity activity) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, LocationSelectActivity.class);
		// The request code is fixed at 100 for the caller's onActivityResult.
		activity.startActivityForResult(mIntent, 100);
	}

	/**
	 * 打开消息时间段列表
	 * @param context
	 */
	public void openMsgDateList(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MsgDateListActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开店铺主页
	 * @param context
	 * @param obj
	 */
	public void openWShopHome(Context context, String obj) {
		Intent intent = new Intent();
		intent.putExtra("obj", obj);
		intent.setClass(context, WShopHomeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 保存用户登录信息
	 * @param userinfo
	 */
	public void savePreferenceUserInfo(String userinfo) {
		PreferenceUtil.putString(getApplicationContext(), "preference_login_userinfo", userinfo);
	}

	public File getImagesDir() {
		// Images directory with a .nomedia file; initImageLoader also uses it as the disk cache
		// root.
		return getOrCreateDir(getString(StringRes.images_root_path), true);
	}

	/**
	 * 打开系统消息
	 * @param context
	 */
	public void openSystemMsg(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, SystemMsgActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开商品列表
	 * @param context
	 * @param keyword
	 */
	public void openSearchProductList(Context context, String keyword) {
		Intent intent = new Intent();
		intent.setClass(this, SearchProductListActivity.class);
		intent.putExtra("obj", keyword);
		context.startActivity(intent);
	}

	public void saveWShopCategory(String categoryJson) {
		// Raw JSON text, read back by getWshopCategory with "" as the default.
		PreferenceUtil.putString(getApplicationContext(), "wshop_category", categoryJson);
	}

	public int getSettingInt(String key) {
		// Returns 5 when the key is missing from the per-user file.
		return PreferenceUtil.getIntFromFile(this, getUserSettingsFileName(), key, 5);
	}

	public File getPicDir() {
		// Unlike the other directories, no .nomedia file is created here, so its images remain
		// visible to the media scanner.
		return getOrCreateDir(getString(StringRes.pic_root_path), false);
	}

	public void openPersonalInfo(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, PersonalInfoActivity.class);
		context.startActivity(intent);
	}

	public File getTempDir() {
		return getOrCreateDir(getString(StringRes.temp_path), true);
	}

	public File getApkDir() {
		return getOrCreateDir(getString(StringRes.apk_path), true);
	}

	public File getAudioDir() {
		return getOrCreateDir(getString(StringRes.audio_path), true);
	}

	public File getLogDir() {
		return getOrCreateDir(getString(StringRes.log_path), true);
	}

	@SuppressLint("DefaultLocale")
	public String getDeviceUuid() {
		// The lock makes concurrent first calls agree on one generated id.
		synchronized (this) {
			SharedPreferences p = getSharedPreferences(deviceIdFileName, MODE_PRIVATE);
			String id = p.getString(deviceIdKey, null);
			if (id == null) {
				// ANDROID_ID from secure settings is the first seed for the id.
				String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				String deviceid = null;
				UUID m = null;
				try {
					// When ANDROID_ID equals this fixed value, the telephony device id is used
					// instead, and a random UUID is used if that is null too.
					if (!"9774d56d682e549c".equals(androidId)) {
						// nameUUIDFromBytes gives a name-based UUID, so the same input always
						// yields the same id.
						m = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
					} else {
						deviceid = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
						m = deviceid != null ? UUID.nameUUIDFromBytes(deviceid.getBytes("utf8")) : UUID.randomUUID();
					}
				} catch (UnsupportedEncodingException e) {
					// If UTF-8 is unavailable, a random UUID is used.
					m = UUID.randomUUID();
				}
				id = m.toString();
				// Hyphens are removed and letters uppercased: "123e4567-e89b-..." becomes
				// "123E4567E89B...", 32 hex characters.
				id = id.replaceAll("-", "").toUpperCase();
				// commit writes synchronously, so the id is saved before it is returned.
				p.edit().putString(deviceIdKey, id).commit();
			}
			return id;
		}
	}

	/**
	 * 获取本地用户信息
	 * @return
	 */
	public UserInfo getLoginUserInfo() {
		// Parses the saved JSON on every call; with nothing saved it returns null, which the
		// getters below turn into "".
		String json = PreferenceUtil.getString(this, "preference_login_userinfo", "");
		if (Validator.isEmpty(json)) {
			return null;
		}
		return JSON.parseObject(json, UserInfo.class);
	}

	public String getReferenceId() {
		UserInfo userInfo = getLoginUserInfo();
		return userInfo != null ? userInfo.getRefrenceId() : "";
	}

	public String getUserCode() {
		UserInfo userInfo = getLoginUserInfo();
		return userInfo != null ? userInfo.getUserCode() : "";
	}

	public String getUserAccount() {
		UserInfo userInfo = getLoginUserInfo();
		return userInfo != null ? userInfo.getUserAccount() : "";
	}

	public String getWshopId() {
		UserInfo userInfo = getLoginUserInfo();
		return userInfo != null ? userInfo.getWshopId() : "";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any other setup, because ProvinceCityLoader and other helpers reach the
		// application through the static instance.
		instance = this;
		imManager.init(this);
		// Runs before the image loader and the rest of startup, so serverUrl is set by the time
		// screens resolve URLs.
		loadServerUrl();
		// The DAO instances are not stored in this class.
		new MessageDao(this);
		new PhoneContactDao(this);
		SDKInitializer.initialize(this);
		Bootstrap.init(this);
		CrashLogCleaner.install();
		// Switches off LogHelper debug output for the whole process.
		LogHelper.debugEnabled = false;

		// Uses getImagesDir and getMemoryCache, so it runs after instance and serverUrl are set.
		initImageLoader();
		startProvinceLoad();
	}

	public String getLoginAccount() {
		return PreferenceUtil.getString(this, "login_account", "");
	}

	public String getUserPasswordKey() {
		return PreferenceUtil.getString(this, "user_password_key", "");
	}

	public void clearUserPassword() {
		PreferenceUtil.putString(getApplicationContext(), "user_password_key", "");
	}

	public boolean isLoggedIn() {
		String account = getLoginAccount();
		String password = getUserPasswordKey();
		return !Validator.isEmpty(account) && !Validator.isEmpty(password);
	}

	public int getPicSize() {
		return PreferenceUtil.getInt(this, "picSize", 3);
	}

	public String getWshopCategory() {
		return PreferenceUtil.getString(this, "wshop_category", "");
	}

	public String getUserSettingsFileName() {
		// With no saved user the reference id is "", so the name becomes ".xml" and settings saved
		// while logged out share that one file.
		return getReferenceId() + ".xml";
	}

	/**
	 * 是否需要接收消息
	 */
	public boolean isReceiveMsgEnabled() {
		// Defaults to true when the key is absent, as do the voice and vibrate checks below.
		return PreferenceUtil.getBooleanFromFile(this, getUserSettingsFileName(), "setting_receivemsg", true);
	}

	/**
	 * 是否需要语音开关
	 */
	public boolean isVoiceEnabled() {
		return PreferenceUtil.getBooleanFromFile(this, getUserSettingsFileName(), "setting_voice", true);
	}

	/**
	 * 是否需要震动开关
	 */
	public boolean isVibrateEnabled() {
		return PreferenceUtil.getBooleanFromFile(this, getUserSettingsFileName(), "setting_vibrate", true);
	}

}
