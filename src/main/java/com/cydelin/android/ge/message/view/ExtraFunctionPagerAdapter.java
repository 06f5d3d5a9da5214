/*
 * Pager adapter with a single page holding a grid of extra chat functions. The extended flag picks
 * a seven-entry set that adds product, news and address, or a four-entry set. Each page view is
 * its own key: instantiateItem adds and returns it, isViewFromObject compares by equality, and
 * destroyItem removes it.
 */
package com.cydelin.android.ge.message.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cydelin.android.commerce.DrawableResources;
import com.cydelin.android.commerce.LayoutRes;
import com.cydelin.android.commerce.ResourceIds;

class ExtraFunctionPagerAdapter extends PagerAdapter
{
	final ExtraChatFunctionPicker picker;
	boolean extended;
	public ExtraFunctionPagerAdapter(ExtraChatFunctionPicker picker,boolean extended) {
		this.picker=picker;
		this.extended=extended;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Inflated with attachToRoot false so it is added exactly once, by the addView call below.
		View child = picker.activity.getLayoutInflater().inflate(LayoutRes.picker_extrachatfunction_gridview, container, false);
		GridView grid=(GridView) child.findViewById(ResourceIds.extraChatFunction_grid);
		if(extended)
		{
			// Icon and label arrays are parallel by index, and the labels must equal the strings
			// ExtraFunctionClickListener compares tags against; e.g. index 5 pairs
			// chatting_location with 位置.
			grid.setAdapter(new ExtraFunctionAdapter(picker,picker.activity,
					new int[] {
							DrawableResources.chatting_select_pic,
							DrawableResources.chatting_select_camera,
							DrawableResources.chatting_select_collect,
							DrawableResources.chatting_select_product,
							DrawableResources.chatting_select_dynamic,
							DrawableResources.chatting_location,DrawableResources.chatting_select_poi
					},
					new String[] { "图片", "拍照", "收藏", "商品", "动态","位置","地址" }));
		}else{
			grid.setAdapter(new ExtraFunctionAdapter(picker,picker.activity,
					new int[] {
							DrawableResources.chatting_select_pic,
							DrawableResources.chatting_select_camera,
							DrawableResources.chatting_select_collect,DrawableResources.chatting_location
					},
					new String[] { "图片", "拍照", "收藏","位置" }));
		}
		
		// Inserted at index 0, filling the container in both directions.
		container.addView(child, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return child;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		super.setPrimaryItem(container, position, object);
	}
}
