/*
 * Turns bracketed tags in a Spannable, such as [OK], into EmojiconSpan images. A static table maps
 * each tag, brackets included, to a drawable resource id. applySmileys first strips any
 * EmojiconSpans already on the text, then scans it with a regex and adds a span for each match
 * that has an entry in the table. The edit text calls it after each change and the text view on
 * each setText, so stripping first keeps repeated calls from stacking spans.
 */
package com.cydelin.android.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.cydelin.android.commerce.DrawableResources;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmileyParser {
	
	/**
	 * Keys are whole tags including both brackets and must equal the matched text exactly, case
	 * included; values are drawable resource ids.
	 */
	private static final HashMap<String, Integer> smileyMap;
	private static final SparseIntArray emojiCodeMap;
	private static final SparseIntArray emojiResMap;
	
	static {
		smileyMap = new HashMap<String, Integer>();

		smileyMap.put("[微笑]",DrawableResources.smiley_0);
		smileyMap.put("[憋嘴]",DrawableResources.smiley_1);
		smileyMap.put("[色]",DrawableResources.smiley_2);
		smileyMap.put("[发呆]",DrawableResources.smiley_3);
		smileyMap.put("[得意]",DrawableResources.smiley_4);
		smileyMap.put("[流泪]",DrawableResources.smiley_5);
		smileyMap.put("[害羞]",DrawableResources.smiley_6);
		smileyMap.put("[闭嘴]",DrawableResources.smiley_7);
		smileyMap.put("[睡]",DrawableResources.smiley_8);
		smileyMap.put("[大哭]",DrawableResources.smiley_9);
		smileyMap.put("[尴尬]",DrawableResources.smiley_10);
		smileyMap.put("[发怒]",DrawableResources.smiley_11);
		smileyMap.put("[调皮]",DrawableResources.smiley_12);
		smileyMap.put("[呲牙]",DrawableResources.smiley_13);
		smileyMap.put("[惊讶]",DrawableResources.smiley_14);
		smileyMap.put("[难过]",DrawableResources.smiley_15);
		smileyMap.put("[酷]",DrawableResources.smiley_16);
		smileyMap.put("[冷汗]",DrawableResources.smiley_17);
		smileyMap.put("[抓狂]",DrawableResources.smiley_18);
		smileyMap.put("[吐]",DrawableResources.smiley_19);
		smileyMap.put("[偷笑]",DrawableResources.smiley_20);
		smileyMap.put("[愉快]",DrawableResources.smiley_21);
		smileyMap.put("[白眼]",DrawableResources.smiley_22);
		smileyMap.put("[傲慢]",DrawableResources.smiley_23);
		smileyMap.put("[饥饿]",DrawableResources.smiley_24);
		smileyMap.put("[困]",DrawableResources.smiley_25);
		smileyMap.put("[惊恐]",DrawableResources.smiley_26);
		smileyMap.put("[流汗]",DrawableResources.smiley_27);
		smileyMap.put("[憨笑]",DrawableResources.smiley_28);
		smileyMap.put("[悠闲]",DrawableResources.smiley_29);
		smileyMap.put("[奋斗]",DrawableResources.smiley_30);
		smileyMap.put("[咒骂]",DrawableResources.smiley_31);
		smileyMap.put("[疑问]",DrawableResources.smiley_32);
		smileyMap.put("[嘘]",DrawableResources.smiley_33);
		smileyMap.put("[晕]",DrawableResources.smiley_34);
		smileyMap.put("[疯了]",DrawableResources.smiley_35);
		smileyMap.put("[衰]",DrawableResources.smiley_36);
		smileyMap.put("[骷髅]",DrawableResources.smiley_37);
		smileyMap.put("[敲打]",DrawableResources.smiley_38);
		smileyMap.put("[再见]",DrawableResources.smiley_39);
		smileyMap.put("[擦汗]",DrawableResources.smiley_40);
		smileyMap.put("[抠鼻]",DrawableResources.smiley_41);
		smileyMap.put("[鼓掌]",DrawableResources.smiley_42);
		smileyMap.put("[糗大了]",DrawableResources.smiley_43);
		smileyMap.put("[坏笑]",DrawableResources.smiley_44);
		smileyMap.put("[左哼哼]",DrawableResources.smiley_45);
		smileyMap.put("[右哼哼]",DrawableResources.smiley_46);
		smileyMap.put("[哈欠]",DrawableResources.smiley_47);
		smileyMap.put("[鄙视]",DrawableResources.smiley_48);
		smileyMap.put("[委屈]",DrawableResources.smiley_49);
		smileyMap.put("[快哭了]",DrawableResources.smiley_50);
		smileyMap.put("[阴险]",DrawableResources.smiley_51);
		smileyMap.put("[亲亲]",DrawableResources.smiley_52);
		smileyMap.put("[吓]",DrawableResources.smiley_53);
		smileyMap.put("[可怜]",DrawableResources.smiley_54);
		smileyMap.put("[菜刀]",DrawableResources.smiley_55);
		smileyMap.put("[西瓜]",DrawableResources.smiley_56);
		smileyMap.put("[啤酒]",DrawableResources.smiley_57);
		smileyMap.put("[篮球]",DrawableResources.smiley_58);
		smileyMap.put("[乒乓]",DrawableResources.smiley_59);
		smileyMap.put("[咖啡]",DrawableResources.smiley_60);
		smileyMap.put("[饭]",DrawableResources.smiley_61);
		smileyMap.put("[猪头]",DrawableResources.smiley_62);
		smileyMap.put("[玫瑰]",DrawableResources.smiley_63);
		smileyMap.put("[凋谢]",DrawableResources.smiley_64);
		smileyMap.put("[嘴唇]",DrawableResources.smiley_65);
		smileyMap.put("[爱心]",DrawableResources.smiley_66);
		smileyMap.put("[心碎]",DrawableResources.smiley_67);
		smileyMap.put("[蛋糕]",DrawableResources.smiley_68);
		smileyMap.put("[闪电]",DrawableResources.smiley_69);
		smileyMap.put("[炸弹]",DrawableResources.smiley_70);
		smileyMap.put("[刀]",DrawableResources.smiley_71);
		smileyMap.put("[足球]",DrawableResources.smiley_72);
		smileyMap.put("[瓢虫]",DrawableResources.smiley_73);
		smileyMap.put("[便便]",DrawableResources.smiley_74);
		smileyMap.put("[月亮]",DrawableResources.smiley_75);
		smileyMap.put("[太阳]",DrawableResources.smiley_76);
		smileyMap.put("[礼物]",DrawableResources.smiley_77);
		smileyMap.put("[拥抱]",DrawableResources.smiley_78);
		smileyMap.put("[强]",DrawableResources.smiley_79);
		smileyMap.put("[弱]",DrawableResources.smiley_80);
		smileyMap.put("[握手]",DrawableResources.smiley_81);
		smileyMap.put("[胜利]",DrawableResources.smiley_82);
		smileyMap.put("[抱拳]",DrawableResources.smiley_83);
		smileyMap.put("[勾引]",DrawableResources.smiley_84);
		smileyMap.put("[拳头]",DrawableResources.smiley_85);
		smileyMap.put("[差劲]",DrawableResources.smiley_86);
		smileyMap.put("[爱你]",DrawableResources.smiley_87);
		smileyMap.put("[NO]",DrawableResources.smiley_88);
		smileyMap.put("[OK]",DrawableResources.smiley_89);
		smileyMap.put("[爱情]",DrawableResources.smiley_90);
		smileyMap.put("[飞吻]",DrawableResources.smiley_91);
		smileyMap.put("[跳跳]",DrawableResources.smiley_92);
		smileyMap.put("[发抖]",DrawableResources.smiley_93);
		smileyMap.put("[怄火]",DrawableResources.smiley_94);
		smileyMap.put("[转圈]",DrawableResources.smiley_95);
		smileyMap.put("[磕头]",DrawableResources.smiley_96);
		smileyMap.put("[回头]",DrawableResources.smiley_97);
		smileyMap.put("[跳绳]",DrawableResources.smiley_98);
		smileyMap.put("[投降]",DrawableResources.smiley_99);
		// The [delete] tag maps to a different drawable from the numbered smileys, but it is
		// matched and spanned like any other tag.
		smileyMap.put("[delete]", DrawableResources.del_btn_nor);
		
		emojiCodeMap = new SparseIntArray(846);
		emojiResMap = new SparseIntArray(471);
	}
	
	/**
	 * Works in place on the given Spannable and returns nothing; size becomes each span's square
	 * side in pixels. Any exception is printed and swallowed, which can leave the text with its
	 * old spans removed and only some of the new ones added.
	 */
	public static void applySmileys(Context context, Spannable text, int size) {
		try {
			int length = text.length();
			// Removing existing EmojiconSpans first makes the call repeatable: running it twice on
			// the same text still leaves one span per tag.
			EmojiconSpan[] spans = text.getSpans(0, length, EmojiconSpan.class);
			for (int i = 0; i < spans.length; i++) {
				text.removeSpan(spans[i]);
			}
			// Empty text has nothing to match, so only the span removal runs.
			if (length > 0) {
				// Matches '[', then one or more ASCII letters, digits or CJK ideographs from
				// U+4E00 to U+9FA5, then ']'. Brackets are outside the character class, so
				// '[a][b]' gives two matches and '[[OK]]' gives '[OK]' starting at index 1.
				// CASE_INSENSITIVE does not carry over to the table lookup: '[ok]' matches the
				// pattern but has no entry, because only '[OK]' is a key.
				Pattern compile = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]", Pattern.CASE_INSENSITIVE);
				Matcher matcher = compile.matcher(text);
				while (matcher.find()) {
					String group = matcher.group();
					if (matcher.start() >= 0) {
						// Tags without an entry are left as plain text.
						Integer resId = smileyMap.get(group);
						if (resId != null && resId > 0) {
							// end equals the end of the match: for 'hi[OK]' the match starts at 2
							// and has length 4, so the span covers 2 to 6.
							int end = matcher.start() + group.length();
							EmojiconSpan span = new EmojiconSpan(context, resId, size);
							// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a
							// tag out of its span.
							text.setSpan(span, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
