package com.cydelin.android.store.entity.smart;

/**
 * 类名：ExpressInfo.java
 * 描述：快递信息
 */
public class ExpressInfo {
    /**
     * These are plain public fields with no checks. dictOrder is held as a String, not a number.
     */
    public boolean delState;
    // 键
    public String dictCode;
    // 键值
    public String dictKey;
    // 排序
    public String dictOrder;
    // 值
    public String dictValue;
    // 唯一标识
    public String refrenceId;
    // 网址/快递编号
    public String remark;
}
