/*
 * Renders each DeliveryAddress in the adapter's items as one list row showing the recipient, the
 * full address, the mobile number and a default tag. Rows are recycled through an
 * AddressViewHolder stored as the row view's tag, so the view lookups run only when a row is first
 * inflated.
 */
package com.cydelin.android.ge.address.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydelin.android.base.BaseListAdapter;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;
import com.cydelin.android.ge.entity.DeliveryAddress;

import java.util.ArrayList;

public class AddressAdapter extends BaseListAdapter<DeliveryAddress> {
	
	public AddressAdapter(Activity context,
			ArrayList<DeliveryAddress> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if(convertView == null){
			holder = new AddressViewHolder(this);
			convertView = inflater.inflate(LayoutRes.act_address_listitem, null);
			holder.nameView = (TextView) convertView.findViewById(ResourceIds.name);
			holder.addressView = (TextView) convertView.findViewById(ResourceIds.address);
			holder.phoneView = (TextView) convertView.findViewById(ResourceIds.phone);
			holder.defaultTagView = (TextView) convertView.findViewById(ResourceIds.defaultTag);
			holder.arrowView = (ImageView) convertView.findViewById(ResourceIds.arraw);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries its holder, so only its texts and visibilities need
			// resetting below.
			holder = (AddressViewHolder) convertView.getTag();
		}
		DeliveryAddress address = items.get(position);
		holder.nameView.setText(address.deliveryUser);
		// The shown address is the getAddressPrefix text followed directly by the street part,
		// with no separator between them.
		holder.addressView.setText(address.getAddressPrefix()+address.address);
		holder.phoneView.setText(address.mobile);
		// Both branches set the visibility because a recycled row may still show the tag from a
		// default address it held before.
		if(address.isDefault){
			holder.defaultTagView.setVisibility(View.VISIBLE);
		}else{
			holder.defaultTagView.setVisibility(View.GONE);
		}
		// The arrow is hidden on every row of this list.
		holder.arrowView.setVisibility(View.GONE);
		return convertView;
	}
	
}
