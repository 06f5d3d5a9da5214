/*
 * Grid adapter for a product's images that keeps at most nine images at construction and then
 * appends one blank placeholder as the last cell, which shows an add-image icon and no delete
 * button. Cells are a fifth of the screen width less 48dp tall. moveItem reorders items after a
 * drag and marks the drop position, so the next render of that cell is blank unless delete mode is
 * on.
 */
package com.cydelin.android.store.product.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.ge.entity.ProductDetailImage;
import com.cydelin.android.store.R;
import com.cydelin.android.store.StoreApp;
import com.cydelin.android.utils.ImageDisplayUtils;

import java.util.ArrayList;

public class ProductImageAdapter extends BaseListAdapter<ProductDetailImage> {
	private boolean deleteEnabled = false;
	private int dropPosition;
	private boolean dragged = false;
	ImageDeleteListener deleteListener;

	public ProductImageAdapter(Activity context,
			ArrayList<ProductDetailImage> list) {
		super(context, list);
		// A list of more than nine images is cut to its first nine, so with the placeholder the
		// adapter starts with at most ten items.
		if (list != null && list.size() > 9) {
			items = new ArrayList<ProductDetailImage>(list.subList(0, 9));
		}
		// Falls back to an empty list so the placeholder can still be added.
		if (items == null) {
			items = new ArrayList<ProductDetailImage>();
		}
		items.add(new ProductDetailImage());
		// Example: a 1080px-wide screen where 48dp is 144px gives (1080 - 144) / 5 = 187px per
		// cell.
		itemSize = (context.getResources().getDisplayMetrics().widthPixels - DeviceUtils
				.dpToPx(48.0F)) / 5;
	}

	int itemSize;
	boolean interactive = true;

	/**
	 * Inserts before removing, so the removal index depends on direction. Example: from 1 to 3 in
	 * [A,B,C,D,E] adds B at 4, giving [A,B,C,D,B,E], then removes index 1, giving [A,C,D,B,E].
	 * From 3 to 1, it adds D at 1, giving [A,D,B,C,D,E], then removes index 4, giving [A,D,B,C,E].
	 */
	public void moveItem(int from, int to) {
		dropPosition = to;
		ProductDetailImage img = (ProductDetailImage) getItem(from);
		if (from < to) {
			items.add(to + 1, img);
			items.remove(from);
		} else {
			items.add(to, img);
			items.remove(from + 1);
		}
		// dragged and dropPosition tell getView to draw the dropped cell blank once.
		dragged = true;
		notifyDataSetChanged();
	}

	public void setDeleteListener(ImageDeleteListener listener) {
		deleteListener = listener;
	}

	public void setDeleteEnabled(boolean enabled) {
		deleteEnabled = enabled;
	}

	boolean cancelled = false;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every position and convertView is not reused, so the position
		// given to the delete listener always belongs to this cell.
		View view = inflater.inflate(R.layout.act_product_create_imggriditem,
				null);
		final ImageView holder = (ImageView) view.findViewById(R.id.item_img);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.getLayoutParams();
		params.height = itemSize;
		holder.setLayoutParams(params);
		final ImageView delete = (ImageView) view
				.findViewById(R.id.item_delete);
		// Without a delete listener, the delete button gets no click handler.
		if (deleteListener != null) {
			delete.setOnClickListener(new ImageDeleteClickListener(this,
					position));
		}
		ProductDetailImage image = items.get(position);
		// The last cell is the placeholder: it has no delete button and shows the add-image icon
		// instead of a product image.
		if (position == this.getCount() - 1) {
			delete.setVisibility(View.GONE);
			holder.setImageResource(R.drawable.ic_image_select);
		} else {
			delete.setVisibility(View.VISIBLE);
			ImageDisplayUtils.displayImage(
					holder,
					StoreApp.getApp().resolveUrl(image.imageName),
					R.drawable.ic_product_img_default);
		}
		// The drop cell is drawn once with no image and no delete button, then the flag is
		// cleared. In delete mode this is skipped and dragged stays set.
		if (dragged && (position == dropPosition) && !deleteEnabled) {
			holder.setImageResource(View.NO_ID);
			delete.setVisibility(View.GONE);
			dragged = false;
		}
		return view;
	}
}
