/*
 * Empty abstract base type; it adds no state or behaviour to subclasses.
 */
package com.cydelin.android.ge.entity;

public abstract class BaseEntity {
}
