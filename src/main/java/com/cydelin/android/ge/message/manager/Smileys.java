package com.cydelin.android.ge.message.manager;

import com.cydelin.android.emojicon.data.Emojicon;
import com.cydelin.android.emojicon.data.Emojicons;

import java.util.HashMap;
import java.util.Map;

/**
 * 内置表情：maps each built-in label such as "[微笑]" to the name of its DrawableResources field
 * ("smiley_0"). The labels are numbered in the order of the emoji sets, as the drawables are.
 */
public class Smileys {
	public static Map<String, String> labelToCodeMap = new HashMap<String, String>();

	static {
		Emojicon[][] sets = { Emojicons.EMOJI_SET_1, Emojicons.EMOJI_SET_2, Emojicons.EMOJI_SET_3,
				Emojicons.EMOJI_SET_4, Emojicons.EMOJI_SET_5 };
		int code = 0;
		for (Emojicon[] set : sets) {
			for (Emojicon emojicon : set) {
				if (!"[delete]".equals(emojicon.getText())) {
					labelToCodeMap.put(emojicon.getText(), "smiley_" + code++);
				}
			}
		}
	}
}
