// Stand-in for the pull-to-refresh library (in.srain cube-views): `h` is the obfuscated build's frame class that the
// app's refresh wrappers extend; all of it is PtrFrameLayout.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class h extends PtrFrameLayout {
	public h(Context context) {
		super(context);
	}

	public h(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public h(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
