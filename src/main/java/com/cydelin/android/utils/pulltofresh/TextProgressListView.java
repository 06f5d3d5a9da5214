package com.cydelin.android.utils.pulltofresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cydelin.android.utils.R;
import com.cydelin.android.utils.StringIds;

/**
 * SimpleProgressListView with the calls the favourite lists make: stopRefresh hides the header,
 * stopLoadMore puts the "more" footer back to its idle text so the next page can load.
 */
public class TextProgressListView extends SimpleProgressListView {
	/** SimpleProgressListView's FOOTER_DONE state. */
	private static final int FOOTER_DONE = 3;

	private TextView loadMoreText;
	private View loadMoreProgress;

	public TextProgressListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addFooterView(View v) {
		// The only footer is the "more" view that SimpleProgressListView builds.
		super.addFooterView(v);
		loadMoreText = (TextView) v.findViewById(R.id.load_more);
		loadMoreProgress = v.findViewById(R.id.pull_to_refresh_progress);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		footerState = FOOTER_DONE;
		if (loadMoreText != null) {
			loadMoreText.setText(StringIds.p2refresh_end_load_more);
			loadMoreProgress.setVisibility(View.GONE);
		}
	}
}
