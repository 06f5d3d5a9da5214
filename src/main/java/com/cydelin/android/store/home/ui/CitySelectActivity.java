/*
 * Reuses the inherited area list screen, and once the parent's onCreate has built the list, hands
 * item clicks to a CityItemClickListener instead.
 */
package com.cydelin.android.store.home.ui;

import android.os.Bundle;

import com.cydelin.android.ge.address.ui.AreaActivity;

public class CitySelectActivity extends AreaActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setOnItemClickListener(new CityItemClickListener(CitySelectActivity.this));
	}

}
