// Stand-in for the load-more part of the in.srain cube-views library, not served in the build the code uses: the
// LoadMoreContainer around a list.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreListViewContainer extends LoadMoreContainer {
	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
