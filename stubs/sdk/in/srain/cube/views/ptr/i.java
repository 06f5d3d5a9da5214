// Stand-in for the pull-to-refresh library (in.srain cube-views): `i` is the obfuscated build's PtrDefaultHandler;
// a(..) tells whether the content is at its top, so that a pull down may refresh.
package in.srain.cube.views.ptr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class i {
	public static boolean a(j frame, View content, View header) {
		return !canScrollUp(content);
	}

	/** A list or scroll view answers for itself; a plain container (a load-more wrapper) by the views in it. */
	private static boolean canScrollUp(View view) {
		if (view instanceof AbsListView || view instanceof ScrollView || !(view instanceof ViewGroup)) {
			return view.canScrollVertically(-1);
		}
		ViewGroup group = (ViewGroup) view;
		for (int k = 0; k < group.getChildCount(); k++) {
			if (canScrollUp(group.getChildAt(k))) {
				return true;
			}
		}
		return false;
	}
}
