/*
 * Lists session kinds with an int code, a string id and a description; newInstance maps a code
 * back to its constant, returning null for codes outside 0 to 10.
 */
package com.cydelin.android.im.entity;

/**
 * 会话类型的枚举
 *
 */
public enum SessionType {

    NORMAL(0, "", "普通会话"),
    YUEGUANG(1, "8637", "约逛团队会话"),
    GROUP(2, "", "群会话"),
    SHOP(3, "", "店铺动态会话"),

    SHOP_GROUP(4, "shop_fold", "所有店铺动态信息会话"),
    MEET(5, "meet", "偶遇会话"),
    MEET_GROUP(6, "meet_fold", "所有偶遇信息会话"),
    DATE(7, "date", "约伴会话"),
    DATE_GROUP(8, "date_fold", "所有约伴信息会话"),

    SYSTEM(9, "admin", "系统消息类型"),
    FRIENDREQUESTCONFIRM(10, "fqc", "接受好友邀请类型");

    private int type;

    /**
     * String id for the kind; NORMAL, GROUP and SHOP all share the empty string, so it cannot tell
     * those three apart.
     */
    private String id;

    private String description;

    private SessionType(int type, String id, String description) {
        this.type = type;
        this.id = id;
        this.description = description;
    }

    public static SessionType newInstance(int type) {
        for (SessionType item : values()) {
            if (type == item.getType()) {
                return item;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
