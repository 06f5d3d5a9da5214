/*
 * Action sheet for ModifyRemarkActivity offering a camera shot or a gallery pick, plus a cancel
 * button. Each pick is handled by a listener that gets this dialog and the activity.
 */
package com.cydelin.android.ge.friend.ui;

import android.app.Activity;

import com.cydelin.android.widget.ActionSheet;

public class AvatarPickDialog extends ActionSheet{
	final ModifyRemarkActivity activity;
	
	public AvatarPickDialog(final ModifyRemarkActivity activity, Activity parent){
		super(parent);
		this.activity = activity;
		
		setTopButton("拍照", -1, new CameraClickListener(this, activity));
        setBottomButton("从手机相册选择", -1, new GalleryClickListener(this, activity));
        setDefaultCancelButton();
	}
}
