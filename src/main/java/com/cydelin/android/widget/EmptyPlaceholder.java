/*
 * Package-private class with no fields and no methods.
 */
package com.cydelin.android.widget;

class EmptyPlaceholder {
}
