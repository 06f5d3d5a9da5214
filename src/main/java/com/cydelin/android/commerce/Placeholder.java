/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydelin.android.commerce;

public final class Placeholder {

}
