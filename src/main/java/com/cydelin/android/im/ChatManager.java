/*
 * Bridges the chat SDK and the app's message store. Incoming messages arrive through
 * ChatEventListener and are deduplicated by id and filtered by sender. They are then converted
 * from a hex-encoded JSON attribute into a Msg and handed to MessageDispatcher; sendMessage
 * applies the same encoding in reverse. Connection callbacks inherited from ChatSdkHelper lead to
 * forced logout, or to a toast and broadcast posted on the main thread. Events only start flowing
 * once registerConnectionListener runs, because that is where the ChatEventListener is registered.
 */
package com.cydelin.android.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.easemob.EMEventListener;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cydelin.android.base.GeApplication;
import com.cydelin.android.util.HexCodec;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.db.MessageDao;
import com.cydelin.android.ge.db.entity.MContact;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.entity.MShopDynamic;
import com.cydelin.android.ge.http.ApiRequests;
import com.cydelin.android.im.config.ImConfig;
import com.cydelin.android.im.dispatch.MessageDispatcher;
import com.cydelin.android.im.easemob.ChatSdkHelper;
import com.cydelin.android.im.entity.EtxBuilder;
import com.cydelin.android.im.entity.MessageEntity;
import com.cydelin.android.im.entity.MessageType;
import com.cydelin.android.im.entity.SessionType;

import java.util.ArrayList;
import java.util.List;

public class ChatManager extends ChatSdkHelper {

	/**
	 * addListener keeps entries unique. Both notify methods walk this list directly, in
	 * registration order.
	 */
	ArrayList<MessageListener> listeners = new ArrayList<MessageListener>();// 消息监听器列表
	Object lock = new Object();

	/**
	 * Only the action string "17003" has an effect: it forces logout with that same code, which
	 * onAccountRemoved also uses. Any other action is ignored.
	 */
	void handleCmdMessage(EMMessage message){
		CmdMessageBody cmdBody = (CmdMessageBody)message.getBody();
		final String action = cmdBody.action; //获取自定义action
		if(String.valueOf(17003).equals(action)){
			forceLogout(17003);
		}
	}

	/**
	 * Saves a received message unless it is already stored. A sender equal to the system session
	 * id is accepted at once. A known contact is accepted only when its receive flag allows it. An
	 * unknown sender triggers a shop lookup whose handler finishes the work asynchronously.
	 */
	void handleNewMessage(EMMessage message, boolean isResend){
		final String fromId = message.getFrom();
		final String msgId = message.getMsgId();
		MessageDao dao = new MessageDao(GeApplication.getInstance());

		// The same message id can arrive more than once, for example when ShopDetailHandler
		// re-enters this method after a failed lookup. The stored copy short-circuits all further
		// work.
		Msg exists = dao.findMessageById(msgId);//先判断是否收过
		if(exists == null){
			GeApplication.logger.logDebug("receive EMMessage:" + message.toString());

			if(SessionType.SYSTEM.getId().equals(fromId)){
				saveMessage(message, isResend);
			}else{
				MContact contact = dao.findContactByCode(fromId);//以fromId的作为本地shopId到数据库查询
				if(contact != null) {
					if(contact.getReceiveFlag()==MContact.MCONTACT_RECEIVE_YES) {// 消息接收标记为接收时才接收消息
						saveMessage(message, isResend);
					}
				} else {
					// Nothing is saved here. ShopDetailHandler saves the contact and then the
					// message, or calls this method again if the request fails.
					ApiRequests.searchAccurate(fromId, new ShopDetailHandler(this,message,isResend));
				}
			}
		}
	}

	void handleOfflineMessages(List<EMMessage> offlineMessages) {
		for(EMMessage message : offlineMessages){
			handleNewMessage(message, true);
		}
	}
	
	/**
	 * Returns null, and the message is dropped, when the content attribute is empty, when the
	 * decoded text builds no entity, or on any exception.
	 */
	private Msg convertToMsg(EMMessage message) {
		try {
			Msg msg = new Msg();
			msg.setMsgId(message.getMsgId());
			// The session starts out as the sender's id. The type switch below may prefix it or
			// replace it.
			msg.setSessionId(message.getFrom());
			msg.setFromId(message.getFrom());
			msg.setTime(message.getMsgTime());

			long msgTime = message.getMsgTime();
			// The gap to the session's previous message decides whether a time tag is shown. For
			// example, 1,200,000 minus 1,000,000 gives 200,000, which is over 180,000, so tag_time
			// becomes msgTime; a 100,000 gap stores 0.
			long livedTime=msgTime-new MessageDao(GeApplication.getInstance()).getLastMessageTime(msg.getSessionId());//获取此消息距离上一条消息的时间
			if (livedTime> 180000L) {//如果距离时间大于3分钟，显示该时间
				msg.setTag_time(msgTime);
			}else {
				msg.setTag_time(0);
			}

			if(message.getChatType()==EMMessage.ChatType.GroupChat){
				msg.setSessionTypeEnum(SessionType.GROUP);
			}else{
				msg.setSessionTypeEnum(SessionType.NORMAL);
			}

			if(message.direct == EMMessage.Direct.RECEIVE){
				msg.setDirect(Msg.MSG_DIRECT_RECEIVE);
			}else{
				msg.setDirect(Msg.MSG_DIRECT_SEND);
			}

			// The attribute key is a resource string. It must match the key sendMessage writes
			// with setAttribute.
			String content = message.getStringAttribute(GeApplication.getInstance().getResources().getString(StringRes.content),null);
			if(TextUtils.isEmpty(content)){
				GeApplication.logger.logError("message content is null");
				return null;
			}
			// Content travels hex encoded in a custom attribute, and sendMessage writes it the
			// same way.
			String decodedContent = HexCodec.hexDecode(content);
			GeApplication.logger.logDebug("message content is:" + decodedContent);
			MessageEntity messageEntity = EtxBuilder.create(decodedContent).build();
			if(messageEntity == null){
				GeApplication.logger.logError("messageEntity is null");
				return null;
			}

			// The message type comes from the entity's t field, not from the SDK message type.
			MessageType type = MessageType.newInstance(messageEntity.t);
			msg.setMessageType(type);

			switch (type) {
			case MEET_HI_S:
				msg.setSessionTypeEnum(SessionType.MEET);//设置约了会话id
				// Prefixing keeps one sender's meet messages in a separate session from ordinary
				// chat with that sender. The date types below do the same with the DATE prefix.
				msg.setSessionId(SessionType.MEET.getId()+msg.getSessionId());
				break;
			case DATE_REQUEST:
			case DATE_OPERATION:
			case DATE_REQUEST_PERATION:
				msg.setSessionTypeEnum(SessionType.DATE);
				msg.setSessionId(SessionType.DATE.getId()+msg.getSessionId());
				break;
			case NEWS:
				msg.setSessionTypeEnum(SessionType.SHOP);
				// For shop news, the session is the shop id carried in the payload, not the
				// sender.
				MShopDynamic shopDynamic = (MShopDynamic) JSON.parseObject(messageEntity.o.toString(),MessageType.NEWS.getClazz());
				msg.setSessionId(shopDynamic.getRshopId());
				break;
			case FRIENDS_REQUEST:
			case STORE_ORDERINFO:
				// Friend requests and order info from any sender collapse into the single system
				// session.
				msg.setSessionTypeEnum(SessionType.SYSTEM);
				msg.setSessionId(SessionType.SYSTEM.getId());
				break;
			case FRIENDS_REQUEST_ACCEPT:
				msg.setSessionTypeEnum(SessionType.FRIENDREQUESTCONFIRM);
				msg.setSessionId(SessionType.FRIENDREQUESTCONFIRM.getId());
				break;
			default:
				break;
			}
			// The payload is stored as its string form. MsgDigestHelper parses it back for receipt
			// notices.
			msg.setAttachstr(messageEntity.o.toString());
			return msg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Shared by the direct paths in handleNewMessage and by ShopDetailHandler after it has saved
	 * the contact. A null conversion is dropped without notice.
	 */
	final void saveMessage(EMMessage message, boolean isResend){
		Msg msg = convertToMsg(message);
		if (msg!= null) {
			MessageDispatcher.getInstance().dispatch(msg, isResend);
		}
	}

	@Override
	protected void initOptions() {
		super.initOptions();
	}

	@Override
	protected void onOtherDisconnect(int error){
		super.onOtherDisconnect(error);
		if(DeviceUtils.isNetworkConnected(GeApplication.getInstance())){
			GeApplication.logger.logError("hx connetction disconnected");
		}else{
			Handler loopHandler = new Handler(Looper.getMainLooper());
			loopHandler.post(new NetworkErrorNotifier(this));
		}
	}

	@Override
	protected void onConflict() {
		super.onConflict();
		GeApplication.logger.logWarn("your hx account be conflicted");
		forceLogout(17000);
	}

	@Override
	protected void onAccountRemoved() {
		super.onAccountRemoved();
		GeApplication.logger.logWarn("your hx account be removed");
		forceLogout(17003);
	}

	public void notifyMessageAdded(Msg message) {
		for(MessageListener listener : listeners){
			listener.onMessageAdded(message);
		}
	}

	/**
	 * The text body carries only the readable digest. The full message travels as hex-encoded JSON
	 * in the content attribute, which convertToMsg reads on the receiving side. SendCallbackImpl
	 * stores the final send state and reports it to callback.
	 */
	public void sendMessage(final Msg message, final MessageListener2 callback){
		final String toChatUsername = message.getSessionId();
		EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
		String describe = MsgDigestHelper.getDigest(message);
		TextMessageBody txtBody = new TextMessageBody(describe);
		emMessage.addBody(txtBody);

		String content = HexCodec.hexEncode(EtxBuilder.create(message).build().toJsonString());
		emMessage.setAttribute(GeApplication.getInstance().getResources().getString(StringRes.content), content);
		emMessage.setReceipt(toChatUsername);//接收方的username
		// The message is added to the local conversation before sending, so it appears there
		// whether or not the send succeeds.
		EMChatManager.getInstance().getConversation(toChatUsername).addMessage(emMessage);
		//发送消息
		EMChatManager.getInstance().sendMessage(emMessage, new SendCallbackImpl(this,callback,message));

	}

	/**
	 * Duplicates are skipped, because a listener added twice would be notified twice per message.
	 */
	public void addListener(MessageListener listener){
		if( !listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	@Override
	public synchronized boolean init(Context context) {
		super.init(context);
		return true;
	}
	public void removeListener(MessageListener listener){
		listeners.remove(listener);
	}
	/**
	 * Does nothing when the application has no config. Otherwise it passes the code on: 17000 for
	 * a conflict, 17003 for a removed account or the matching command.
	 */
	public void forceLogout(int conflictCode){
		if(GeApplication.getInstance().config!=null){
			GeApplication.getInstance().config.onForcedLogout(conflictCode);
		}
	}

	public ArrayList<MessageListener> getListeners() {
		return listeners;
	}

	public void notifyMessageUpdated(Msg message) {
		for(MessageListener listener : listeners){
			listener.onMessageUpdated(message);
		}
	}

	@Override
	protected void onConnected() {
		super.onConnected();
		Handler loopHandler = new Handler(Looper.getMainLooper());
		// On connect, this posts the same package-prefixed onConnectionDisconnected broadcast that
		// NetworkErrorNotifier sends.
		loopHandler.post(new DisconnectBroadcaster(this));
	}

	@Override
	protected void registerConnectionListener() {
		super.registerConnectionListener();
		// Event registration is tied to connection-listener registration, so both happen in one
		// call.
		registerEventListener();
	}

	@Override
	protected ImConfig createConfig() {
		return new GeImConfig();
	}

	protected EMEventListener eventListener = null;

	/**
	 * Builds a ChatEventListener bound to this manager, keeps it in eventListener and registers it
	 * with the SDK.
	 */
	protected void registerEventListener(){
		eventListener = new ChatEventListener(this);
		EMChatManager.getInstance().registerEventListener(eventListener);
	}
}
