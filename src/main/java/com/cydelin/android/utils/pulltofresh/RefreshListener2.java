package com.cydelin.android.utils.pulltofresh;

/**
 * The refresh listener of TextProgressListView, the same call as RefreshListener.
 */
public interface RefreshListener2 extends RefreshListener {
}
