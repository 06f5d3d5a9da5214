/*
 * Single-method callback, without arguments, for reacting to a dismissal.
 */
package com.cydelin.android.widget;

public interface Dismissable {
	void onDismiss();
}
