package com.cydelin.android.utils.pulltofresh;

/**
 * The refresh listener of CustomListView, the same call as RefreshListener.
 */
public interface OnRefreshListener extends RefreshListener {
}
