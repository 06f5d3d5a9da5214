package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cydelin.android.store.R;

/**
 * Each message decrements timeoutSeconds and posts a new message to timeoutHandler after 1000 ms.
 * At zero the play screen closes, with a timeout toast unless intercomPending is true.
 */
class CountdownHandler extends Handler {

	final ControlPlayActivity mEnclosingInstance;
	
	CountdownHandler(ControlPlayActivity context){
		mEnclosingInstance = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(mEnclosingInstance.timeoutSeconds > 0){
			mEnclosingInstance.timeoutSeconds--;
			mEnclosingInstance.showTimeoutText();
			
			Message message = new Message();
			mEnclosingInstance.timeoutHandler.sendMessageDelayed(message, 1000);
		}else{
			if(mEnclosingInstance.intercomPending == false){
				Toast.makeText(mEnclosingInstance.getApplicationContext(), R.string.control_p2p_view_time_out, Toast.LENGTH_SHORT).show();
			}
			
			mEnclosingInstance.finish();
		}
	}
	
}
