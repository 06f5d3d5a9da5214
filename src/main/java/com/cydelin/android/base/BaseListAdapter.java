/*
 * Adapter base that holds the Activity, a LayoutInflater built from it, and a replaceable item
 * list. setItems swaps the list and calls notifyDataSetChanged so the bound list view redraws.
 * Count and item lookups treat a null list as empty. getItemId always returns 0 and getView
 * returns null, so concrete adapters override getView to produce rows.
 */
package com.cydelin.android.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter{
	public LayoutInflater inflater;
	public Activity activity;
	public ArrayList<T> items;
	
	public void setItems(ArrayList<T> items){
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	public BaseListAdapter(Activity activity, ArrayList<T> items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the view asks for no items.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		// With a non-null list, an out-of-range position throws from ArrayList.get.
		return items!=null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
