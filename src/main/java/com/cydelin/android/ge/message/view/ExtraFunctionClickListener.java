/*
 * Dispatches a tap in the extra-functions grid by comparing the tapped view's tag with the labels
 * ExtraFunctionPagerAdapter supplies. Gallery, camera and favorites start activities for a result,
 * while location, product, news and address call into the chat activity. Every path except the
 * missing-storage return ends by hiding the pickers.
 */
package com.cydelin.android.ge.message.view;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cydelin.android.base.BaseActivity;
import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.ge.favorite.ui.CollectActivity;
import com.cydelin.android.ge.message.ui.BaseChatActivity;
import com.cydelin.android.ge.message.ui.MsgActivity;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class ExtraFunctionClickListener implements View.OnClickListener
{
	final ExtraFunctionAdapter adapter;
	ExtraFunctionClickListener(ExtraFunctionAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v)
	{
		// Request code 1 marks a gallery pick when the result comes back to the activity.
		if ("图片".equals(v.getTag().toString()))
		{
			Intent intent = new Intent(
					Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			adapter.picker.activity.startActivityForResult(intent, 1);
		} else if ("拍照".equals(v.getTag().toString()))
		{
			// Without mounted external storage there is nowhere to write the photo, so the method
			// returns before hidePickers runs.
			if (!DeviceUtils.isSdCardMounted())
			{
				((BaseActivity) adapter.picker.activity).showShortToast(StringRes.noSdcard);
				return;
			}
			String filePath = Environment.getExternalStorageDirectory()
					+ adapter.picker.activity.getString(StringRes.pic_root_path);
			File atmp = new File(filePath);
			if (!atmp.exists())
				atmp.mkdirs();
			// The file name comes from FileUtils.generateFileName plus .jpg, inside the picture
			// directory created just above if absent.
			File file = new File(atmp.getAbsoluteFile() + File.separator
					+ FileUtils.generateFileName() + ".jpg");
			// Stored on the picker before the camera starts; with EXTRA_OUTPUT the camera writes
			// the photo to this location, so the result must be found there afterwards. Request
			// code 0 marks the capture.
			adapter.picker.imageUri =FileUtils.getUriForFile(
					adapter.picker.activity, file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, adapter.picker.imageUri);
			adapter.picker.activity.startActivityForResult(intent, 0);
		} else if ("收藏".equals(v.getTag().toString()))
		{
			Intent intent = new Intent();
			intent.setClass(adapter.picker.activity, CollectActivity.class);
			intent.putExtra("fromChat", "chatPage");
			// Request code 6 identifies the favorites result when it returns.
			adapter.picker.activity.startActivityForResult(intent, 6);
		} else if ("位置".equals(v.getTag().toString()))
		{
			((MsgActivity)adapter.picker.activity).openLocationSelect();
		} else if ("商品".equals(v.getTag().toString()))
		{
			((MsgActivity)adapter.picker.activity).openShopPage();
		} else if ("动态".equals(v.getTag().toString()))
		{
			((MsgActivity) adapter.picker.activity).openNews();
		} else if("地址".equals(v.getTag().toString())){
			((MsgActivity)adapter.picker.activity).openAddressPicker();
		}
		((BaseChatActivity) adapter.picker.activity).hidePickers();
	}
	
}
