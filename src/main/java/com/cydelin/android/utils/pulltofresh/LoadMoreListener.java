package com.cydelin.android.utils.pulltofresh;

/**
 * The load listener of TextProgressListView, the same call as LoadListener.
 */
public interface LoadMoreListener extends LoadListener {
}
