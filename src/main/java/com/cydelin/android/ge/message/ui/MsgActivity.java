/*
 * Runs a one-to-one chat screen on top of BaseChatActivity. onCreate opens the MessageDao and
 * loads the user's own contact and shop id. readSessionExtras then takes the session id, anchor
 * time and any pending extended message from currentIntent, and loadSession fills msgList from the
 * database and binds it to a ChatAdapter. Outgoing text, images, audio, locations, addresses,
 * products, news and meet items go through sendMessage, which saves each message, shows it and
 * hands it off; resendMessage repeats the hand-off for a row that already exists. IM callbacks are
 * filtered by sessionId and posted to the UI thread as runnables. Listeners and the location
 * client set up in onCreate are released in onDestroy.
 */
package com.cydelin.android.ge.message.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.MFace;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.db.entity.MsgLst;
import com.cydelin.android.ge.entity.MAddress;
import com.cydelin.android.ge.entity.MAudio;
import com.cydelin.android.ge.entity.MImage;
import com.cydelin.android.ge.entity.MLocation;
import com.cydelin.android.ge.entity.MMeet;
import com.cydelin.android.ge.entity.MProductItem;
import com.cydelin.android.ge.entity.MShopDynamic;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.ge.message.adapter.ChatAdapter;
import com.cydelin.android.ge.message.manager.RecordListener;
import com.cydelin.android.ge.message.manager.Smileys;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.im.MessageListener;
import com.cydelin.android.im.MessageNotifier;
import com.cydelin.android.im.MessageListener2;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;
import com.cydelin.android.utils.FileUtils;
import com.cydelin.android.utils.Validator;
import com.cydelin.android.utils.pulltofresh.RefreshListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat screen for one session. All session state is rebuilt from currentIntent in readSessionExtras,
 * both on create and on onNewIntent, so a reused instance switches to the new session.
 */
public class MsgActivity extends BaseChatActivity implements TextWatcher,
		RecordListener, MessageListener, MessageListener2, RefreshListener {

	/**
	 * Held oldest first. loadSession replaces it with whatever the DAO returns, which may be null,
	 * so sendMessage and resendMessage recreate it when it is null.
	 */
	protected ArrayList<Msg> msgList = new ArrayList<Msg>();
	protected ChatAdapter adapter;
	protected int sessionType = SessionType.NORMAL.getType();
	/**
	 * Type of extraObj, taken from the intent's msgType extra. It is only used when loadSession
	 * sends extraObj.
	 */
	protected MessageType msgType = MessageType.TXT;
	protected String sessionId;
	protected String shopId;
	protected String myShopId;
	/**
	 * Comes from the intent's "time" extra. A value of 0 opens the chat at the newest page; any
	 * other value loads every message from that time on.
	 */
	protected long anchorTime;
	/**
	 * Compared with msgCount by updateRefreshState to decide whether pull-to-refresh stays
	 * available.
	 */
	protected long totalMessageCount;
	protected MContact contact;
	protected MContact myContact;
	/**
	 * Pending extended message from the "obj" extra. It is sent once on load, and only when no
	 * anchor time was given.
	 */
	protected Object extraObj;
	protected boolean isNeedBack = true;
	protected Intent currentIntent;

	protected MessageDao msgDao;

	/**
	 * Number of messages currently loaded from the database. loadSession resets it to 0 before
	 * paging.
	 */
	protected int msgCount;
	private int resumeCount = 0;

	/**
	 * At most one owner-items menu exists at a time; showOwnerItemsMenu dismisses a visible one
	 * before creating the next.
	 */
	OwnerItemsMenu morePopup;

	/* 显示弹出菜单 */
	private void showOwnerItemsMenu(int type) {
		// Records which caller opened the menu: 0 comes from openShopPage and 1 from openNews.
		this.popupMode = type;
		if (this.morePopup != null && this.morePopup.isShowing()) {
			this.morePopup.dismiss();
		}
		this.morePopup = new OwnerItemsMenu(
				MsgActivity.this, this, new TopBottomClickListener(MsgActivity.this));
		// 显示窗口
		this.morePopup.showAtLocation((View) findViewById(ResourceIds.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Turns pull-to-refresh off once every stored message is loaded; otherwise this activity
	 * becomes the refresh listener. For example, 35 stored and 20 loaded keeps refresh on, while
	 * 12 stored and 12 loaded turns it off.
	 */
	private void updateRefreshState(long count){
		if(count <= msgCount){
			listView.setCanRefresh(false);
		}else{
			listView.setOnRefreshListener(this);
		}
	}

	int popupMode = 0;
	@Override
	protected void onSendClicked() {
		// Input that Validator.isEmpty rejects is ignored. Otherwise faces are recorded, the text
		// is sent and the box is cleared, and clearing it lets afterTextChanged swap the send
		// button back to the type selector.
		String text = inputEditText.getText().toString();
		if(!Validator.isEmpty(text)){
			saveFaces(text);
			sendMessage(MessageType.TXT , text);
			inputEditText.setText("");
		}
	}

	/**
	 * Scans the text for bracketed labels made of letters, digits or CJK characters, such as
	 * [smile]. A label is saved as a face only if Smileys maps it to a code and DrawableResources
	 * has a nonzero static field named after that code.
	 */
	public void saveFaces(String text) {
		// Every face found in one message gets this same timestamp.
		long time = System.currentTimeMillis();
		SpannableString spannableString = new SpannableString(text);
		Pattern patten = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]",
				Pattern.CASE_INSENSITIVE);
		Matcher matcher = patten.matcher(spannableString);

		while (matcher.find()) {
			try {
				String label = matcher.group();
				String code = Smileys.labelToCodeMap.get(label);
				// Reflection reads the DrawableResources field named after the code with its
				// brackets removed. A missing field throws, the catch below prints it, and only
				// that label is skipped.
				if (!TextUtils.isEmpty(code)) {
					// 判断是否为内置表情
					int face = Integer.parseInt(DrawableResources.class.getDeclaredField(
							code.replace("[", "").replace("]", "")).get(null).toString());
					if(face != 0){
						MFace mFace = new MFace();
						mFace.setDec(label);
						mFace.setTime(time);
						msgDao.saveFace(mFace);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void loadSession() {
		// The screen closes when there is no session id or no stored contact for it, because
		// sendMessage and ChatAdapter both need contact.
		if(Validator.isEmpty(sessionId)){
			finish();
			return;
		}
		
		contact = msgDao.findContactByCode(sessionId);
		if(contact != null){
			shopId = contact.getwShopId();
			setTitle(DeviceUtils.firstNonEmpty(contact.getRemarks() , contact.getNickName() , contact.getUserName()));//从联系人数据库获取到会话对象名称
			// Shop and news functions are offered when either side has a shop id and hidden only
			// when neither does.
			if(TextUtils.isEmpty(shopId) && TextUtils.isEmpty(myShopId)){
				extraFunctionPicker.loadFunctions(false);//隐藏店铺和动态
			}else{
				extraFunctionPicker.loadFunctions(true);//显示店铺和动态
			}
		}else{
			finish();//联系人不存在，关闭聊天对话框
			return;
		}
		
		// Reset so the first page below is loaded from offset 0.
		msgCount = 0;
		
		// Compared with msgCount to decide whether older pages remain.
		totalMessageCount = msgDao.countMessages(sessionId);
		
		if(anchorTime == 0){//未指定定位时间
			// With msgCount at 0 this loads the newest page, and its size becomes the new
			// msgCount.
			msgList = (ArrayList<Msg>) msgDao.loadMessagePage(sessionId, msgCount);//加载最近消息
			if(msgList != null){
				msgCount = msgList.size();
				// Pages come newest first; the list shows oldest first.
				sortMessages(msgList);
			}
			
			updateRefreshState(totalMessageCount);
			
			adapter = new ChatAdapter(this, msgList , contact , myContact);
			listView.setAdapter(adapter);
			listView.setSelection(listView.getCount() - 1);//滚动到底部
			
			// extraObj is sent only in this branch; when an anchor time is set, it is not sent.
			if(extraObj != null){
				sendMessage(msgType , extraObj);//发送扩展消息
			}
		}else{//已指定定位时间
			// count is the number of messages from anchorTime on, and the load below asks for
			// exactly that many.
			long count = msgDao.countMessagesSince(sessionId,anchorTime);
			msgList = (ArrayList<Msg>) msgDao.loadMessagesSince(sessionId, anchorTime , count);//加载定位时间之后的消息
			if(msgList != null){
				msgCount = msgList.size();
				sortMessages(msgList);
			}
			updateRefreshState(totalMessageCount);
			
			adapter = new ChatAdapter(this, msgList , contact , myContact);
			listView.setAdapter(adapter);
			
			// Below 20 anchored messages, the selected row is list size minus count; for example 8
			// rows with count 8 selects row 0. At 20 or more, the top row is selected directly.
			if(count < 20){
				listView.setSelection((int) (msgList.size() - count));//滚动到相应位置
			}else{
				listView.setSelection(0);
			}
		}
	}

	@Override
	protected void readSessionExtras() {
		// Every field is overwritten on each call, so an absent extra resets it: no "time" gives
		// anchorTime 0 and no "obj" gives a null extraObj.
		isNeedBack = currentIntent.getBooleanExtra("isNeedBack", true);
		sessionId = currentIntent.getStringExtra("sessionId");
		msgType = (MessageType) currentIntent.getSerializableExtra("msgType");
		extraObj = currentIntent.getSerializableExtra("obj");
		anchorTime = currentIntent.getLongExtra("time", 0);
		loadSession();
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps the newest intent so readSessionExtras reads its extras instead of those from
		// getIntent().
		currentIntent = intent;
		readSessionExtras();//输入重置
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String file;
			Intent intent;
			Serializable obj;
			// Request codes: 100 is a location result; 6 is an extended message (openAddressPicker passes
			// 6); 1 is a gallery pick; 0 is a camera shot. Nothing happens unless the result is
			// RESULT_OK.
			switch (requestCode) {
			case 100://获取数据
				obj = data.getSerializableExtra("obj");//取出获得的对象
				if(obj != null){
					sendMessage(MessageType.CHAT_LOCATION , (MLocation)obj);//发送位置
				}
				break;
			case 6:
				if(data != null){
					intent = data;	
					// This local msgType shadows the field, so a picker result never changes the
					// type loadSession uses.
					MessageType msgType = (MessageType) intent.getSerializableExtra("msgType");
					obj = intent.getSerializableExtra("obj");
					if(obj != null){
						sendMessage(msgType , obj);//发送扩展消息
					}
				}
				break;
			case 1 : // 本地选择的结果
				// Gallery pick: the returned content Uri is turned into a file path before
				// sendImage.
				file = FileUtils.getPathFromUri(this, data.getData());//文件路径
				sendImage(file);
				break;
			case 0 : // 拍照的结果
				// Camera shot: the path comes from the image Uri held by extraFunctionPicker
				// rather than from data. The scan broadcast then registers the new file with the
				// media store.
				file = FileUtils.getPathFromUri(this, extraFunctionPicker.getImageUri());
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file))));
				sendImage(file);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onRecordStart() {
		// Switches the hold-to-talk button to its pressed text and background. onRecordCancel,
		// onRecordFinished and onRecordTooShort restore the normal look.
		voiceButton.setText(res
				.getString(StringRes.voice_record_btn_pressed_text));
		voiceButton
				.setBackgroundResource(DrawableResources.voice_rcd_btn_pressed);
	}

	@Override
	public void onRecordCancel() {
		voiceButton.setText(res
				.getString(StringRes.voice_record_btn_normal_text));
		voiceButton.setBackgroundResource(DrawableResources.voice_rcd_btn_nor);
	}

	@Override
	public void onRecordFinished(String filePath, float length) {
		voiceButton.setText(res
				.getString(StringRes.voice_record_btn_normal_text));
		voiceButton.setBackgroundResource(DrawableResources.voice_rcd_btn_nor);
		// The length is truncated to whole units by the int cast; for example 3.8 becomes "3".
		sendAudio(filePath, String.valueOf((int)length));
	}
	
	public void sendAudio(String path , String length){
		MAudio audio = new MAudio();
		// fileName is derived from path, and the length arrives here already as text.
		audio.fileName = FileUtils.getFileName(path);
		audio.filePath = path;
		audio.length = length;
		sendMessage(MessageType.AUDIO , audio);
	}
	
	public void sendImage(String path){
		MImage image = new MImage();
		image.fileName = FileUtils.getFileName(path);
		image.filePath = path;
		// url also holds the local path, so the image message starts out pointing at the file on
		// the device.
		image.url = path;
		sendMessage(MessageType.IMAGE , image);
	}
	
	/**
	 * Requires contact, myContact, sessionId and adapter to be set by loadSession. Every branch
	 * saves to the database first, then appends to the list and scrolls to the end, then hands the
	 * message off. Image and audio go through ApiRequests; the other types go through imManager.
	 * When the session is the user's own code, nothing is sent and isSend is stored as 0. Types
	 * not listed produce nothing.
	 */
	public void sendMessage(MessageType type , Object obj){
		Msg msg = new Msg();
		msg.setMsgId(DeviceUtils.generateUuid());
		// The session and sender codes come from the contacts set by loadSession and onCreate.
		// Each new message starts as a NORMAL session message, marked as sending and outgoing.
		msg.setSessionId(contact.getCode());
		msg.setFromId(myContact.getCode());
		msg.setSessionTypeEnum(SessionType.NORMAL);
		msg.setIsSend(Msg.MSG_SEND_ING);
		msg.setDirect(Msg.MSG_DIRECT_SEND);
		long time = new Date().getTime();
		msg.setTime(time);
		// 距上一条消息超过3分钟时显示时间
		if(time - msgDao.getLastMessageTime(contact.getCode()) > 180000L){
			msg.setTag_time(time);
		}
		msg.setMessageType(type);
		// loadSession can leave msgList null when the DAO returned null.
		if(msgList == null){
			msgList = new ArrayList<Msg>();
		}
		switch (type) {
		case TXT:
			// Text is stored both as the attachment string and as the content.
			msg.setAttachstr((String)obj);
			msg.setContent((String)obj);
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		case IMAGE: {
			MImage image = (MImage)obj;
			// An image without a file path only shows a toast; it is neither saved nor added to
			// the list.
			if(Validator.isEmpty(image.filePath)){
				showShortToast("图片路径有误！");
				break;
			}
			// Attachment types are stored as JSON of the object passed in. An obj of another class
			// fails its cast with ClassCastException.
			msg.setAttachstr(JSON.toJSONString(image));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				// Image and audio go out through ApiRequests and need the contact's uid rather
				// than the session code.
				ApiRequests.sendImageMessage(msg, contact.getUid(), null, null);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		}
		case CHAT_NEWS:
			msg.setAttachstr(JSON.toJSONString((MShopDynamic)obj));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		case CHAT_PRODUCT:
			msg.setAttachstr(JSON.toJSONString((MProductItem)obj));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		case AUDIO:
			msg.setAttachstr(JSON.toJSONString((MAudio)obj));
			if (!sessionId.equals(GeApplication.getInstance().getUserCode())) {
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				ApiRequests.sendAudioMessage(msg, contact.getUid(), null, null);
			} else {
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
			
			break;
		case CHAT_LOCATION:
			msg.setAttachstr(JSON.toJSONString((MLocation)obj));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		case CHAT_GOODS_ADDRESS:
			msg.setAttachstr(JSON.toJSONString((MAddress)obj));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		case MEET_HI_F:
			msg.setAttachstr(JSON.toJSONString((MMeet)obj));
			if(!sessionId.equals(GeApplication.getInstance().getUserCode())){
				msgDao.saveMessage(msg, true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			}else{
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg,true);//调用本地数据库保存消息
				msgList.add(msg);
				adapter.setItems(msgList);
				listView.setSelection(listView.getCount() - 1);
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the session loads, so callbacks reach this screen from the start.
		registerMessageListeners();//注册消息监听
		
		// Lets afterTextChanged toggle between the send button and the type-select button.
		inputEditText.addTextChangedListener(this);//添加文本改变监听
		// Only pull-down refresh for older messages is used.
		listView.setCanLoadMore(false);//禁用加载更多
		
		// msgDao, myContact and myShopId must be set before readSessionExtras, which loads the contact
		// and messages and uses myShopId to show or hide shop items.
		msgDao = new MessageDao(GeApplication.getInstance());
		myContact = msgDao.findSelfContact();
		myShopId = myContact.getwShopId();
		currentIntent = getIntent();
		readSessionExtras();
		// Only configures the location client; stopLocation stops it if it was started.
		initLocation();
	}

	/**
	 * Also dismisses the progress dialog. It tolerates a client that is null or not started.
	 */
	final void stopLocation(){
		closeProgressDialog();
		if (locationClient != null && locationClient.isStarted()){
			locationClient.stop();
		}
	}
	
	/**
	 * Location results go to a LocationReceiver bound to this activity.
	 */
	private BDLocationListener locationListener = new LocationReceiver(this);
	private LocationClient locationClient = null;// Location的实例
	private void initLocation(){
	    // 声明LocationClient类
	    locationClient = new LocationClient(getApplicationContext());
	    //配置定位SDK参数
	    LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);//设置定位模式为高精度
		option.setCoorType("bd09ll");//设置返回的定位结果坐标系
		option.setIsNeedAddress(true);//设置需要地址信息
		option.setNeedDeviceDirect(true);//设置需要设备方向结果
		
		locationClient.setLocOption(option);
	     // 注册定位监听
		locationClient.registerLocationListener(locationListener);
	}

	/**
	 * 注销消息监听
	 */
	protected void unregisterMessageListeners() {
		// Called from onDestroy so a destroyed screen stops receiving callbacks.
		GeApplication.getInstance().imManager.removeListener(this);
		GeApplication.getInstance().messageList.remove(this);
	}

	/**
	 * 注册消息监听
	 */
	protected void registerMessageListeners() {
		// Registers with both imManager and the application's messageList.
		// unregisterMessageListeners removes both, so the two calls must stay paired.
		GeApplication.getInstance().imManager.addListener(this);
		GeApplication.getInstance().messageList.add(this);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
	}

	@Override
	public void onRecordError(String msg) {
		showShortToast(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopLocation();
		unregisterMessageListeners();
		resumeCount = 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops any voice message that is playing when the screen leaves the foreground.
		VoiceRecorder.getInstance().stopPlayback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// When the user is not logged in, imManager is forced to log out with 17000. The
		// notification is then cancelled and the session's unread count reset to 0, which is
		// written only when it was above 0.
		resumeCount ++ ;
		if(!GeApplication.getInstance().isLoggedIn()){
			GeApplication.getInstance().imManager.forceLogout(17000);
		}
		MessageNotifier.cancelMessageNotification(this);
		MsgLst msgLst = msgDao.findMsgLst(sessionId);
		if(msgLst != null && msgLst.getUnReadNum() > 0){
			msgLst.setUnReadNum(0);
			msgDao.saveMsgLst(msgLst);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Record callbacks are attached again each time the screen starts.
		this.voiceRecorder.setRecordListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onMessageAdded(Msg msg) {
		// Only messages of this session are shown, and the list change runs on the UI thread
		// through AddMsgRunnable.
		if (sessionId.equals(msg.getSessionId())) {
			runOnUiThread(new AddMsgRunnable(this, msg));
		}
	}

	/**
	 * Marks the matching row as sending again; the match uses indexOf, so it depends on Msg
	 * equality. The message is then saved and handed off again by type: image and audio go through
	 * ApiRequests, the other listed types through imManager. A message to one's own code is only
	 * marked sent.
	 */
	public void resendMessage(Msg msg) {
		if(msgList == null){
			msgList = new ArrayList<Msg>();
		}
		int i = msgList.indexOf(msg);
		if(i != -1){
			msg.setIsSend(Msg.MSG_SEND_ING);
			msgList.set(i, msg);
			adapter.setItems(msgList);
		}
		
		MessageType messageType = msg.getMessageType();
		switch (messageType) {
		case TXT:
		case CHAT_PRODUCT:
		case CHAT_NEWS:
		case CHAT_GOODS_ADDRESS:
		case CHAT_LOCATION:
		case MEET_HI_F:
			if (!sessionId.equals(GeApplication.getInstance().getUserCode())) {
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				GeApplication.getInstance().imManager.sendMessage(msg, this);
			} else {//发送给自己时修改状态
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				int idx = msgList.indexOf(msg);
				if(idx != -1){
					msgList.set(idx, msg);
					adapter.setItems(msgList);
				}
			}
			break;
		case AUDIO:
			if (!sessionId.equals(GeApplication.getInstance().getUserCode())) {
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				ApiRequests.sendAudioMessage(msg, contact.getUid(), null, null);
			} else {
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				int idx = msgList.indexOf(msg);
				if(idx != -1){
					msgList.set(idx, msg);
					adapter.setItems(msgList);
				}
			}
			break;
		case IMAGE:
			if (!sessionId.equals(GeApplication.getInstance().getUserCode())) {
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				ApiRequests.sendImageMessage(msg, contact.getUid(), null, null);
			} else {
				msg.setIsSend(Msg.MSG_SEND_SUCCESS);
				msgDao.saveMessage(msg, true);// 调用本地数据库保存消息
				int idx = msgList.indexOf(msg);
				if(idx != -1){
					msgList.set(idx, msg);
					adapter.setItems(msgList);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onSendFailed(Object obj) {
		// Payloads that are not Msg, and messages of other sessions, are ignored. The failed mark
		// is applied on the UI thread.
		if (obj instanceof Msg) {
			Msg msg = (Msg) obj;
			if (sessionId.equals(msg.getSessionId())) {
				runOnUiThread(new MarkMsgFailedRunnable(this, msg));
			}
		}
	}

	@Override
	public void onSent(Object obj) {
		if (obj instanceof Msg) {
			Msg msg = (Msg) obj;
			// Same filtering as onSendFailed; the sent mark is applied on the UI thread.
			if (sessionId.equals(msg.getSessionId())) {
				runOnUiThread(new MarkMsgSentRunnable(this, msg));
			}
		}
	}

	/**
	 * A stored message of this chat changed (ChatManager.notifyMessageUpdated is how updates are
	 * told, e.g. a voice downloaded): its row binds again.
	 */
	@Override
	public void onMessageUpdated(Msg msg) {
		if (sessionId.equals(msg.getSessionId())) {
			runOnUiThread(new AddMsgRunnable(this, msg));
		}
	}

	@Override
	public void onUploadProgress(Object obj) {
		if (obj instanceof Msg) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open smiley or function picker. Only when both are closed does it
		// leave the screen through onLeftClick.
		if(smileyPicker.isShown() || extraFunctionPicker.isShown()){
			showSmileyPicker(false);
			showExtraFunctionPicker(false);
		}else{
			super.onLeftClick();
		}
	}
	
	@Override
	public void onLeftClick() {
		super.onLeftClick();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text shows the type-select button, and any text shows the send button.
		if (Validator.isEmpty(s.toString())) {
			sendButton.setVisibility(View.GONE);
			typeSelectButton.setVisibility(View.VISIBLE);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			typeSelectButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRecordTooShort() {
		voiceButton.setText(res
				.getString(StringRes.voice_record_btn_normal_text));
		voiceButton.setBackgroundResource(DrawableResources.voice_rcd_btn_nor);
	}

	@Override
	public void onRightClick() {
		// Chat details open only when the application enables them.
		if (GeApplication.getInstance().isDetailEnabled()) {
			GeApplication.getInstance().openChatDetail(this, sessionId);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh loads an older page in a background LoadMsgTask.
		new LoadMsgTask(MsgActivity.this, true).execute();
	}

	public void openShopPage() {//店铺
		// When both shops exist and differ, a menu (mode 0) lets the user choose. Otherwise the
		// user's own shop wins, then the contact's, and with neither a toast is shown. For
		// example, equal ids "A" and "A" open shop A directly.
		if(Validator.isEmpty(myShopId) || Validator.isEmpty(shopId) || myShopId.equals(shopId)){//至少一方没有或者两者相等
			if(!Validator.isEmpty(myShopId)){
				GeApplication.getInstance().openWebViewForResult(MsgActivity.this,ApiRequests.getShopUrl(myShopId), false, null);
			}else if(!Validator.isEmpty(shopId)){
				GeApplication.getInstance().openWebViewForResult(MsgActivity.this,ApiRequests.getShopUrl(shopId), false, null);
			}else{
				showShortToast(StringRes.toast_no_product);//店铺不存在
			}
		}else{
			showOwnerItemsMenu(0);
		}
	}

	public void openNews() {//动态
		// Makes the same choice as openShopPage, but for the news list, using menu mode 1.
		if(Validator.isEmpty(myShopId) || Validator.isEmpty(shopId) || myShopId.equals(shopId)){//至少一方没有或者两者相等
			if(!Validator.isEmpty(myShopId)){
				GeApplication.getInstance().openWebViewForResult(this,ApiRequests.getNativeNewsListUrl(myShopId), false, null);
			}else if(!Validator.isEmpty(shopId)){
				GeApplication.getInstance().openWebViewForResult(this,ApiRequests.getNativeNewsListUrl(shopId), false, null);
			}else{
				showShortToast(StringRes.toast_no_news);//店铺不存在
			}
		}else{
			showOwnerItemsMenu(1);
		}
	}
	
	public void openLocationSelect() {//选择位置
		GeApplication.getInstance().openLocationSelect(this);
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void openAddressPicker() {
		// 6 is the request code that onActivityResult handles as an extended message.
		GeApplication.getInstance().openAddressForResult(this, 2, 6);//打开地址选择器
	}
	
}
