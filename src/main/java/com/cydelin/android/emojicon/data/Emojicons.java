/*
 * Defines five fixed pages of emoticon tokens. Each array holds twenty bracketed tokens followed
 * by "[delete]", so every array has 21 elements with the delete entry always at index 20. Each
 * Emojicon is built once at class load and shared by every reader of these arrays.
 */
package com.cydelin.android.emojicon.data;

/**
 * @Package: com.cydelin.android.emojicon.data
 * @Description: 表情定义
 */
public class Emojicons {
    /**
     * The final modifier fixes only the array reference; its elements are still assignable slots.
     */
    public static final Emojicon[] EMOJI_SET_1 = {
            Emojicon.of("[微笑]"), Emojicon.of("[憋嘴]"), Emojicon.of("[色]"), Emojicon.of("[发呆]")
            , Emojicon.of("[得意]"), Emojicon.of("[流泪]"), Emojicon.of("[害羞]"), Emojicon.of("[闭嘴]")
            , Emojicon.of("[睡]"), Emojicon.of("[大哭]"), Emojicon.of("[尴尬]"), Emojicon.of("[发怒]")
            , Emojicon.of("[调皮]"), Emojicon.of("[呲牙]"), Emojicon.of("[惊讶]"), Emojicon.of("[难过]")
            , Emojicon.of("[酷]"), Emojicon.of("[冷汗]"), Emojicon.of("[抓狂]"), Emojicon.of("[吐]")
            , Emojicon.of("[delete]")
    };
    /**
     * None of these twenty tokens repeats one from the first set; across all five sets the 100
     * tokens are distinct, and only "[delete]" appears in every set.
     */
    public static final Emojicon[] EMOJI_SET_2 = {
            Emojicon.of("[偷笑]"), Emojicon.of("[愉快]"), Emojicon.of("[白眼]"), Emojicon.of("[傲慢]")
            , Emojicon.of("[饥饿]"), Emojicon.of("[困]"), Emojicon.of("[惊恐]"), Emojicon.of("[流汗]")
            , Emojicon.of("[憨笑]"), Emojicon.of("[悠闲]"), Emojicon.of("[奋斗]"), Emojicon.of("[咒骂]")
            , Emojicon.of("[疑问]"), Emojicon.of("[嘘]"), Emojicon.of("[晕]"), Emojicon.of("[疯了]")
            , Emojicon.of("[衰]"), Emojicon.of("[骷髅]"), Emojicon.of("[敲打]"), Emojicon.of("[再见]")
            , Emojicon.of("[delete]")
    };
    /**
     * Tokens such as "[刀]" here and "[菜刀]" in this set are separate entries; one is not a prefix
     * match for the other in this table.
     */
    public static final Emojicon[] EMOJI_SET_3 = {
            Emojicon.of("[擦汗]"), Emojicon.of("[抠鼻]"), Emojicon.of("[鼓掌]"), Emojicon.of("[糗大了]")
            , Emojicon.of("[坏笑]"), Emojicon.of("[左哼哼]"), Emojicon.of("[右哼哼]"), Emojicon.of("[哈欠]")
            , Emojicon.of("[鄙视]"), Emojicon.of("[委屈]"), Emojicon.of("[快哭了]"), Emojicon.of("[阴险]")
            , Emojicon.of("[亲亲]"), Emojicon.of("[吓]"), Emojicon.of("[可怜]"), Emojicon.of("[菜刀]")
            , Emojicon.of("[西瓜]"), Emojicon.of("[啤酒]"), Emojicon.of("[篮球]"), Emojicon.of("[乒乓]")
            , Emojicon.of("[delete]")
    };
    public static final Emojicon[] EMOJI_SET_4 = {
            Emojicon.of("[咖啡]"), Emojicon.of("[饭]"), Emojicon.of("[猪头]"), Emojicon.of("[玫瑰]")
            , Emojicon.of("[凋谢]"), Emojicon.of("[嘴唇]"), Emojicon.of("[爱心]"), Emojicon.of("[心碎]")
            , Emojicon.of("[蛋糕]"), Emojicon.of("[闪电]"), Emojicon.of("[炸弹]"), Emojicon.of("[刀]")
            , Emojicon.of("[足球]"), Emojicon.of("[瓢虫]"), Emojicon.of("[便便]"), Emojicon.of("[月亮]")
            , Emojicon.of("[太阳]"), Emojicon.of("[礼物]"), Emojicon.of("[拥抱]"), Emojicon.of("[强]")
            , Emojicon.of("[delete]")
    };
    /**
     * Besides "[delete]", this is the only set holding ASCII-letter tokens, "[NO]" and "[OK]",
     * placed at indexes 8 and 9.
     */
    public static final Emojicon[] EMOJI_SET_5 = {
            Emojicon.of("[弱]"), Emojicon.of("[握手]"), Emojicon.of("[胜利]"), Emojicon.of("[抱拳]")
            , Emojicon.of("[勾引]"), Emojicon.of("[拳头]"), Emojicon.of("[差劲]"), Emojicon.of("[爱你]")
            , Emojicon.of("[NO]"), Emojicon.of("[OK]"), Emojicon.of("[爱情]"), Emojicon.of("[飞吻]")
            , Emojicon.of("[跳跳]"), Emojicon.of("[发抖]"), Emojicon.of("[怄火]"), Emojicon.of("[转圈]")
            , Emojicon.of("[磕头]"), Emojicon.of("[回头]"), Emojicon.of("[跳绳]"), Emojicon.of("[投降]")
            , Emojicon.of("[delete]")
    };
}
