// Stand-in for Baidu location SDK's LocationClient (the SDK can't be had): while started, start() and
// requestLocation() each answer once, on the main thread, with the fixed position of this machine (FixedLocation).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started, answerPending;

	public LocationClient(Context context) {
		FixedLocation.init(context);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public void requestLocation() {
		if (!started || answerPending) {
			return;
		}
		answerPending = true;
		mainHandler.post(() -> {
			answerPending = false;
			if (started) {
				BDLocation location = FixedLocation.get();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
