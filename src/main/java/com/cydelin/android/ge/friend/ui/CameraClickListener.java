/*
 * Launches the camera from AvatarPickDialog and has the shot saved to a new file under external
 * storage. The file's URI is left in ModifyRemarkActivity for its result handling.
 */
package com.cydelin.android.ge.friend.ui;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.cydelin.android.commerce.DeviceUtils;
import com.cydelin.android.commerce.StringRes;
import com.cydelin.android.utils.FileUtils;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
	final AvatarPickDialog dialog;
    final ModifyRemarkActivity activity;
    
    CameraClickListener(AvatarPickDialog dialog, ModifyRemarkActivity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
		if (DeviceUtils.isSdCardMounted()) {
			// The folder path is the external storage root followed by the pic_root_path string
			// resource, and the folder is created if it is absent. If generateFileName returned
			// abc, the photo would go to that folder as abc.jpg.
			String picDirPath = Environment.getExternalStorageDirectory() + dialog.activity.res.getString(StringRes.pic_root_path);
			File picDir = new File(picDirPath);
			if (!picDir.exists()) {
				picDir.mkdirs();
			}
			File img = new File(picDir.getAbsoluteFile() + File.separator + FileUtils.generateFileName() + ".jpg");
			// imageUri is kept on the activity because the camera writes the photo to the
			// EXTRA_OUTPUT location. Request code 0 keeps this result apart from the gallery's 1.
			dialog.activity.imageUri = FileUtils.getUriForFile(dialog.activity, img);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, dialog.activity.imageUri);
			dialog.activity.startActivityForResult(intent, 0);
			
		} else {
			dialog.activity.showShortToast(StringRes.noSdcard);
		}
	}
}
