/*
 * Editable text field that runs SmileyParser on its own text after every change, turning
 * recognized bracket tags into image spans of emojiconSize. The size comes from the Emojicon
 * emojiconSize layout attribute, or from the text size when that attribute is absent or the view
 * is built without attributes.
 */
package com.cydelin.android.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cydelin.android.commerce.StyleableRes;

public class EmojiconEditText extends EditText {

	public int emojiconSize;
	
	public EmojiconEditText(Context context) {
		super(context);
		emojiconSize = (int) getTextSize();
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}
	
	private void initAttributes(AttributeSet attrs){
		TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableRes.Emojicon);
		emojiconSize = (int) arr.getDimension(StyleableRes.Emojicon_emojiconSize, getTextSize());
		arr.recycle();
		// Setting the current text again fires onTextChanged, so the spans are rebuilt with the
		// size just read.
		setText(getText());
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start,
			int bufferBefore, int bufferAfter) {
		SmileyParser.applySmileys(getContext(), getText(), emojiconSize);
	}
	
	/**
	 * Takes effect on the next text change, when all spans are rebuilt; the current spans keep the
	 * old size until then.
	 */
	public void setEmojiconSize(int emojiconSize) {
		this.emojiconSize = emojiconSize;
	}
}
