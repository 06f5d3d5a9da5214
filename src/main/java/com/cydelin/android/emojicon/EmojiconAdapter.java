/*
 * Shows each Emojicon's text in a row inflated from the emojicon_item layout. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
package com.cydelin.android.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydelin.android.emojicon.data.Emojicon;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {
	
	public EmojiconAdapter(Context context, Emojicon[] data) {
		super(context, LayoutRes.emojicon_item, data);
	}

	@Override
	public View getView(int position, View child, ViewGroup parent) {
		View rootView = child;
		// Only a newly inflated row gets a holder; a recycled row already carries one in its tag,
		// so the lookup below works in both cases.
		if (rootView == null) {
			rootView = View.inflate(getContext(), LayoutRes.emojicon_item, null);
			ViewHolder holder = new ViewHolder(this);
			holder.iconView = (TextView) rootView.findViewById(ResourceIds.emojicon_icon);
			rootView.setTag(holder);
		}
		
		Emojicon emojicon = getItem(position);
		ViewHolder holder = ((ViewHolder) rootView.getTag());
		holder.iconView.setText(emojicon.getText());
		return rootView;
	}
}
