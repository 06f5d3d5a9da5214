/*
 * Declares an empty abstract type with no fields or methods of its own.
 */
package com.cydelin.android.store.entity;

public abstract class BaseEntity {
}
