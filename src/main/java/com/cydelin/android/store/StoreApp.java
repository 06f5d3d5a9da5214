package com.cydelin.android.store;
public class StoreApp extends com.cydelin.android.base.GeApplication {}
