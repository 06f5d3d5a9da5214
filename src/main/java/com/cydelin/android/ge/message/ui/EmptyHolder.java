package com.cydelin.android.ge.message.ui;

/**
 * 占位
 */
class EmptyHolder {
}
