/*
 * Single-method callback that hands back one String result.
 */
package com.cydelin.android.widget;

/**
 * 字符串回调接口
 */
public interface StringCallback{
    void onResult(String result);
}
