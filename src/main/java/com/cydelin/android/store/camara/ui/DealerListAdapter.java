/*
 * Feeds an expandable list in which each dealer is a group titled with its name and shop count.
 * Each group has exactly one child row, which holds a grid of that dealer's shops. Group rows and
 * child rows are recycled through holders stored in view tags. Tapping a shop in a grid goes to a
 * ShopClickListener bound to the group position.
 */
package com.cydelin.android.store.camara.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cydelin.android.store.R;
import com.cydelin.android.store.entity.DealerEntity;
import com.cydelin.android.store.entity.ShopsEntity;
import com.cydelin.android.widget.GridViewEx;

import java.util.ArrayList;

class DealerListAdapter extends BaseExpandableListAdapter {
	Context context;
	ArrayList<DealerEntity> dealers;

	
	 final ControlMainActivity activity;

	public DealerListAdapter(ControlMainActivity activity, Context context,
			ArrayList<DealerEntity> dealers) {
		this.activity = activity;
		this.context = context;
		this.dealers = dealers;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged so the list asks again for group
	 * counts and views.
	 */
	public void setDealers(ArrayList<DealerEntity> dealers) {
		this.dealers = dealers;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View child, ViewGroup parent) {
		ChildViewHolder holder;
		if (child == null) {
			child = LayoutInflater.from(context).inflate(
					R.layout.control_dealer_child, null);
			holder = new ChildViewHolder(this);
			holder.gridView = (GridViewEx) child.findViewById(R.id.gridview);
			holder.gridView.setHaveScrollbar(false);
			child.setTag(holder);
		} else {
			holder = (ChildViewHolder) child.getTag();
		}
		DealerEntity dealerEntity = dealers.get(groupPosition);
		ArrayList<ShopsEntity> shops = (ArrayList<ShopsEntity>) dealerEntity
				.getShops();
		// A fresh adapter and click listener are set on each bind, because a recycled child row
		// may have shown another dealer's shops.
		holder.gridView.setAdapter(new ShopListAdapter(activity, activity,shops));
		holder.gridView.setOnItemClickListener(new ShopClickListener(this,groupPosition));
		return child;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has one child, the grid; an empty or null dealer list gives no children.
		return dealers != null && dealers.size() > 0 ? 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {

		return dealers != null && dealers.size() > 0 ? dealers.get(groupPosition)
				: null;
	}

	@Override
	public int getGroupCount() {
		return dealers != null && dealers.size() > 0 ? dealers.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View group, ViewGroup parent) {
		GroupViewHolder holder;
		if (group == null) {
			group = LayoutInflater.from(context).inflate(
					R.layout.control_dealer_group, null);
			holder = new GroupViewHolder(this);
			holder.titleView = (TextView) group.findViewById(R.id.dealerName);
			group.setTag(holder);
		} else {
			holder = (GroupViewHolder) group.getTag();
		}
		DealerEntity dealerEntity = dealers.get(groupPosition);
		// With dealer name A and three shops the title reads A(3家店); a null shop list counts as 0.
		holder.titleView.setText(dealerEntity.getDealerName() + "("
				+ String.valueOf(dealerEntity.getShops() == null?0:dealerEntity.getShops().size()) + "家店)");
		return group;
	}

	@Override
	public boolean hasStableIds() {
		// Ids equal positions, as getGroupId and getChildId return them.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
