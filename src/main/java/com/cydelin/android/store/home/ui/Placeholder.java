/*
 * Empty class with no fields or methods.
 */
package com.cydelin.android.store.home.ui;

class Placeholder {}
