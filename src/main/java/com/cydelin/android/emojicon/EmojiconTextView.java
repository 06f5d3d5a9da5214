/*
 * Text view that copies every text it is given into a spannable builder and lets SmileyParser
 * replace recognized bracket tags with image spans before display. The span size comes from the
 * Emojicon emojiconSize attribute, or from the text size when that attribute is absent or the view
 * is built without attributes.
 */
package com.cydelin.android.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cydelin.android.commerce.StyleableRes;

public class EmojiconTextView extends TextView {
	
	public int emojiconSize;
	
	public EmojiconTextView(Context context) {
		super(context);
		initAttributes(null);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs == null) {
			emojiconSize = (int) getTextSize();
		} else {
			TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableRes.Emojicon);
			emojiconSize = (int) arr.getDimension(StyleableRes.Emojicon_emojiconSize, getTextSize());
			arr.recycle();
		}
		// Passes the current text through setText again, so its spans are rebuilt with the size
		// just read.
		setText(getText());
	}

	public void setEmojiconSize(int size) {
		// Applies only to setText calls made after this one.
		emojiconSize = size;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		SmileyParser.applySmileys(getContext(), builder, emojiconSize);
		super.setText(builder, type);
	}

}
