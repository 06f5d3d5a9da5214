/*
 * Counts down the play screen's timeout by one second per message. While timeoutSeconds is
 * positive, it decrements it, refreshes the shown text and queues another message to
 * activity.timeoutHandler 1000 ms later; at zero it finishes the activity.
 */
package com.cydelin.android.store.camara.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cydelin.android.store.R;

class CountdownHandler extends Handler {

	final ControlPlayActivity activity;
	
	CountdownHandler(ControlPlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(activity.timeoutSeconds > 0){
			activity.timeoutSeconds--;
			activity.showTimeoutText();
			
			Message message = new Message();
			activity.timeoutHandler.sendMessageDelayed(message, 1000);
		}else{
			// The timeout toast is skipped while an intercom is pending, but the activity closes
			// either way.
			if(activity.intercomPending == false){
				Toast.makeText(activity.getApplicationContext(), R.string.control_p2p_view_time_out, Toast.LENGTH_SHORT).show();
			}
			
			activity.finish();
		}
	}
	
}
