package com.cydelin.android.ge.message.manager;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Marks parts of a text view's text: links, or a coloured phrase.
 */
public class TextLinkifier {

    /**
     * Makes the web addresses and phone numbers in the view's text clickable (after setText).
     */
    public static void linkifyContactInfo(Context context, TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    }

    /**
     * Sets text on the view with the first occurrence of marker in the given colour.
     */
    public static void setHighlightedText(TextView textView, String text, String marker, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(marker);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + marker.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
