// Stand-in for the pull-to-refresh library (in.srain cube-views): `s` is the obfuscated build's name of PtrHandler,
// written with the frame type `j`; each call reaches it through PtrHandler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface s extends PtrHandler {
	boolean checkCanDoRefresh(j frame, View content, View header);

	void onRefreshBegin(j frame);

	@Override
	default boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return checkCanDoRefresh((j) frame, content, header);
	}

	@Override
	default void onRefreshBegin(PtrFrameLayout frame) {
		onRefreshBegin((j) frame);
	}
}
