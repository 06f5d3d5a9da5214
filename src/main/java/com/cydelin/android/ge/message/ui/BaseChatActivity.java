/*
 * Base of the chat screens. onCreate inflates act_chat, looks up the list, input row, voice row
 * and the two pickers, and sends the five buttons through onClick. The smiley picker and the
 * extra-function picker never stay open together: opening one hides the other and then posts
 * RefreshRunnable on the container, and closing one posts DismissRunnable. setVoiceMode swaps the
 * input row for the hold-to-talk row and chooses between the send and type-select buttons by
 * whether the box holds text.
 */
package com.cydelin.android.ge.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.emojicon.data.Emojicon;
import com.cydelin.android.ge.db.entity.Msg;
import com.cydelin.android.ge.message.manager.VoiceRecorder;
import com.cydelin.android.ge.message.view.ExtraChatFunctionPicker;
import com.cydelin.android.ge.message.view.SmileyPicker;
import com.cydelin.android.utils.pulltofresh.SimpleProgressListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 聊天页面基类：消息列表、输入框、语音按钮、表情和扩展功能选择器。
 * Subclasses fill the list and send what the user enters.
 */
public abstract class BaseChatActivity extends BaseActivity implements EmojiSelectListener, View.OnClickListener {

	protected SimpleProgressListView listView;
	protected EditText inputEditText;
	protected TextView voiceButton;
	protected View sendButton;
	protected View typeSelectButton;
	protected View smileyButton;
	protected View voiceModeButton;
	protected View keyboardModeButton;
	protected View inputLayout;
	protected View voiceLayout;
	protected LinearLayout containerLayout;
	protected SmileyPicker smileyPicker;
	protected ExtraChatFunctionPicker extraFunctionPicker;
	protected VoiceRecorder voiceRecorder;

	/** 点击发送按钮 */
	protected abstract void onSendClicked();

	/** 按当前会话重新加载联系人和消息 */
	protected abstract void loadSession();

	/** 从当前 intent 读取会话参数 */
	protected abstract void readSessionExtras();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAContentView(LayoutRes.act_chat);
		voiceRecorder = VoiceRecorder.getInstance();

		containerLayout = (LinearLayout) findViewById(ResourceIds.act_chat_layout_container);
		listView = (SimpleProgressListView) findViewById(ResourceIds.act_chat_listview);
		inputLayout = findViewById(ResourceIds.act_chat_layout_input);
		voiceLayout = findViewById(ResourceIds.act_chat_layout_voice);
		inputEditText = (EditText) findViewById(ResourceIds.act_chat_msgInput);
		voiceButton = (TextView) findViewById(ResourceIds.act_chat_voice_btn);
		sendButton = findViewById(ResourceIds.act_chat_send_btn);
		typeSelectButton = findViewById(ResourceIds.act_chat_typeSelect_btn);
		smileyButton = findViewById(ResourceIds.act_chat_biaoqing_btn);
		voiceModeButton = findViewById(ResourceIds.act_chat_setmode_voice_btn);
		keyboardModeButton = findViewById(ResourceIds.act_chat_setmode_keyboard_btn);
		smileyPicker = (SmileyPicker) findViewById(ResourceIds.act_chat_smiley_picker);
		extraFunctionPicker = (ExtraChatFunctionPicker) findViewById(ResourceIds.act_chat_extraChatFunction_picker);

		// The 300 passed to MaxLengthWatcher is the only length figure in this class, so an input
		// limit is changed here.
		inputEditText.addTextChangedListener(new MaxLengthWatcher(this, 300, inputEditText));
		inputEditText.setOnFocusChangeListener(new FocusChangeListener(this));
		inputEditText.setOnClickListener(new PopupToggleListener(this));
		voiceButton.setOnTouchListener(new SwipeTouchListener(this));
		listView.setOnTouchListener(new TouchDismissListener(this));
		// The pickers need the activity before any functions are loaded into them.
		smileyPicker.bindInput(this, inputEditText);
		extraFunctionPicker.bindInput(this, inputEditText);

		sendButton.setOnClickListener(this);
		typeSelectButton.setOnClickListener(this);
		smileyButton.setOnClickListener(this);
		voiceModeButton.setOnClickListener(this);
		keyboardModeButton.setOnClickListener(this);
	}

	@Override
	public void initTitleBar() {
		setLeftTextCompoundDrawables(res.getDrawable(DrawableResources.back_holo_light), null, null, null);
		setRightText("详情");
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id. Each of the five views registered in onCreate has one case, and
		// any other id falls through to default and is ignored.
		switch (v.getId()) {
		case ResourceIds.act_chat_send_btn:
			onSendClicked();
			break;
		case ResourceIds.act_chat_typeSelect_btn:
			// This acts as a toggle. Any state other than VISIBLE, GONE or INVISIBLE, counts as
			// closed and opens the picker, while a visible picker is closed.
			showExtraFunctionPicker(extraFunctionPicker.getVisibility() != View.VISIBLE);
			break;
		case ResourceIds.act_chat_biaoqing_btn:
			showSmileyPicker(smileyPicker.getVisibility() != View.VISIBLE);
			break;
		case ResourceIds.act_chat_setmode_voice_btn:
			setVoiceMode(true);
			break;
		case ResourceIds.act_chat_setmode_keyboard_btn:
			setVoiceMode(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Voice mode swaps the input box for the hold-to-talk button; keyboard mode swaps it back.
	 */
	void setVoiceMode(boolean voice) {
		// Both pickers are closed with resize first, so neither stays open over the swapped row.
		hidePickers();
		inputLayout.setVisibility(voice ? View.GONE : View.VISIBLE);
		voiceLayout.setVisibility(voice ? View.VISIBLE : View.GONE);
		voiceModeButton.setVisibility(voice ? View.GONE : View.VISIBLE);
		keyboardModeButton.setVisibility(voice ? View.VISIBLE : View.GONE);
		// Send shows only in keyboard mode with a non-empty box, and otherwise typeSelectButton
		// takes its place. For example, voice=false with text "hi" gives send VISIBLE and
		// type-select GONE, while voice=true always gives send GONE.
		boolean hasText = !voice && inputEditText.getText().length() > 0;
		sendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
		typeSelectButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
		// Voice mode hides the soft keyboard, and keyboard mode puts focus back in the field
		// instead.
		if (voice) {
			DeviceUtils.hideKeyboard(inputEditText);
		} else {
			inputEditText.requestFocus();
		}
	}

	public void showSmileyPicker(boolean show) {
		if (show) {
			// The other picker is hidden with resize false, so no DismissRunnable is queued. The
			// RefreshRunnable posted after show is the only container update for this switch.
			hideFunctionPicker(false);
			smileyPicker.show(this, false);
			// post queues the runnable on the container's message loop, so it runs after this
			// click handler has returned and the picker's visibility change is applied.
			containerLayout.post(new RefreshRunnable(this));
		} else {
			hideSmileyPicker(true);
		}
	}

	public void showExtraFunctionPicker(boolean show) {
		if (show) {
			hideSmileyPicker(false);
			extraFunctionPicker.show(this, false);
			containerLayout.post(new RefreshRunnable(this));
		} else {
			hideFunctionPicker(true);
		}
	}

	/**
	 * @param resize re-weight the list container once the picker is gone
	 */
	public void hideSmileyPicker(boolean resize) {
		smileyPicker.hide(this);
		if (resize) {
			// The container change is posted rather than run at once, so it takes effect after the
			// picker's hide.
			containerLayout.post(new DismissRunnable(this));
		}
	}

	public void hideFunctionPicker(boolean resize) {
		extraFunctionPicker.hide(this);
		if (resize) {
			containerLayout.post(new DismissRunnable(this));
		}
	}

	/**
	 * Each hide passes resize true, so one call queues two DismissRunnables.
	 */
	public void hidePickers() {
		hideSmileyPicker(true);
		hideFunctionPicker(true);
	}

	/**
	 * The list container takes all height the input bar and an open picker leave.
	 */
	public void resetContainerWeight() {
		// Height 0 with weight 1 lets LinearLayout give the container all the space its siblings
		// leave along the parent's orientation. The cast requires the container's parent to be a
		// LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
		params.height = 0;
		params.weight = 1.0F;
		containerLayout.setLayoutParams(params);
	}

	void sortMessages(ArrayList<Msg> msgs) {
		// The list passed in is sorted in place, using a MsgTimeComparator built with this
		// activity.
		Collections.sort(msgs, new MsgTimeComparator(this));
	}

	@Override
	public void onEmojiSelected(Emojicon emojicon) {
		// The emoji sets' delete key arrives as an Emojicon whose text is "[delete]", the same
		// label Smileys skips when numbering. It erases a character rather than inserting one.
		if ("[delete]".equals(emojicon.getText())) {
			EmojiPickerFragment.sendBackspace(inputEditText);
		} else {
			EmojiPickerFragment.insertEmoji(inputEditText, emojicon);
		}
	}
}
