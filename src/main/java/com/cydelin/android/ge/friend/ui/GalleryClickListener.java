/*
 * Closes AvatarPickDialog, then opens the system picker on external images. It uses request code 1
 * so ModifyRemarkActivity can tell this result from the camera's 0.
 */
package com.cydelin.android.ge.friend.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
	final AvatarPickDialog dialog;
    final ModifyRemarkActivity activity;
    
    GalleryClickListener(AvatarPickDialog dialog, ModifyRemarkActivity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
    
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		dialog.activity.startActivityForResult(intent, 1);
	}
}
