/*
 * Declares an empty class with no members.
 */
package com.cydelin.android.ge.message.ui;

class PlaceholderHolder {
}
