/*
 * Holds the child views of one address row so AddressAdapter can rebind a recycled row without
 * searching its view tree again.
 */
package com.cydelin.android.ge.address.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder{
	
	final AddressAdapter adapter;
	TextView nameView;
	TextView addressView;
	TextView phoneView;
	TextView defaultTagView;
	ImageView arrowView;
	
	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}

}
