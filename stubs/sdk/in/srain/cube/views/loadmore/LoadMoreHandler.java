// Stand-in for the load-more part of the in.srain cube-views library, not served in the build the code uses.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {
	void onLoadMore(LoadMoreContainer container);
}
