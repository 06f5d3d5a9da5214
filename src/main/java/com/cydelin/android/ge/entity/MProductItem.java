package com.cydelin.android.ge.entity;
public class MProductItem implements java.io.Serializable {}
