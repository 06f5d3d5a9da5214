// Stand-in for the pull-to-refresh library's (in.srain cube-views) PtrHandler, not served in the build the code uses:
// what a PtrFrameLayout asks and tells its owner.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
	/** Whether a pull down on the content may start a refresh now. */
	boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	void onRefreshBegin(PtrFrameLayout frame);

	/** ListViewFrameLayout only: the list was pulled up at its end while load-more is on. */
	default void onLoadBegin() {
	}
}
