// Stand-in for the load-more part of the in.srain cube-views library, not served in the build the code uses: the
// LoadMoreContainer around a grid.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreGridViewContainer extends LoadMoreContainer {
	public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
