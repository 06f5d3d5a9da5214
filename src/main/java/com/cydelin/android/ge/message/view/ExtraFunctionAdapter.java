/*
 * Supplies the cells of the extra chat-function grid from two parallel arrays, icons and labels,
 * indexed by position. Each cell is a TextView with its icon drawn above the label. The label is
 * also stored as the view's tag, beside a new ExtraFunctionClickListener that receives this
 * adapter.
 */
package com.cydelin.android.ge.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

final class ExtraFunctionAdapter extends BaseAdapter {
	final ExtraChatFunctionPicker picker;

	private LayoutInflater inflater;
	int[] icons;
	String[] labels;

	public ExtraFunctionAdapter(ExtraChatFunctionPicker picker, Context context, int[] icons, String[] labels) {
		this.picker = picker;
		inflater = LayoutInflater.from(context);
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// The count comes from icons, so labels must be at least as long or bindItem throws
		// ArrayIndexOutOfBoundsException.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused but fully rebound, including a fresh click listener, so
		// nothing from an earlier position carries over.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutRes.picker_extrachatfunction_item, null);
		}
		bindItem(position, convertView);
		return convertView;
	}

	private void bindItem(int position, View convertView) {
		TextView tv = (TextView) convertView.findViewById(ResourceIds.extraChatFunction_text_item);
		tv.setCompoundDrawablesWithIntrinsicBounds(null, picker.getResources().getDrawable(icons[position]),
				null, null);
		tv.setText(labels[position]);
		tv.setClickable(true);
		tv.setTag(labels[position]);
		tv.setOnClickListener(new ExtraFunctionClickListener(ExtraFunctionAdapter.this));
	}
}
