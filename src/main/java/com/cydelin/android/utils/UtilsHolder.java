package com.cydelin.android.utils;


/**
 * Final class with no members; it holds nothing.
 */
public final class UtilsHolder {

}
