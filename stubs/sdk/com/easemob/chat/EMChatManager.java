// Stand-in for the Easemob IM SDK's EMChatManager (the real SDK and its cloud can't be had). It reaches "its cloud",
// the IM relay named by the manifest meta-data com.easemob.relay, over HTTP (POST form fields, JSON answers):
// login, logout, send, and, once the app has said its screens are ready for events (EMChat.setAppInited), a fetch
// of what was queued for the logged-in user about every 500 ms; until then it stays queued. All of it runs on
// the stand-in's own looper thread, and callbacks and events are delivered on that thread, as the real SDK's are
// (a Looper thread, so the app can start its async HTTP requests from a callback).
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class EMChatManager {
	static final int NETWORK_ERROR = -1001;
	static final int NOT_LOGGED_IN = -1002;
	static final int USER_REMOVED = -1023;
	private static final String TAG = "EMChat";
	private static final EMChatManager instance = new EMChatManager();

	private volatile Handler worker;
	/** Only the clock: every 500 ms it hands a poll to the worker (real time, not the looper's clock). */
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, TAG + "-timer");
		t.setDaemon(true);
		return t;
	});
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final List<EMEventListener> eventListeners = new CopyOnWriteArrayList<EMEventListener>();
	private final EMChatOptions options = new EMChatOptions();
	private boolean polling;
	/** Raised by every init (a host may start the app many times in one process); older work drops its outcome. */
	private volatile int generation;
	private volatile String relay, token, user, password;
	private volatile boolean restorePending, firstFetch, appInited;
	private volatile Boolean connected;
	private volatile SharedPreferences session;

	private static Handler startWorker() {
		HandlerThread thread = new HandlerThread(TAG);
		thread.setDaemon(true);
		thread.start();
		return new Handler(thread.getLooper());
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	synchronized void init(Context context) {
		generation++;
		connectionListeners.clear();
		eventListeners.clear();
		relay = null;
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			relay = meta == null ? null : meta.getString("com.easemob.relay");
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, e);
		}
		session = context.getSharedPreferences("easemob_session", Context.MODE_PRIVATE);
		if (worker == null || !worker.getLooper().getThread().isAlive()) {
			worker = startWorker();
		}
		token = null;
		connected = null;
		user = session.getString("user", null);
		password = session.getString("password", null);
		restorePending = user != null;
		appInited = false;
		if (!polling) {
			polling = true;
			timer.scheduleWithFixedDelay(() -> worker.post(this::poll), 0, 500, TimeUnit.MILLISECONDS);
		}
	}

	void setAppInited() {
		appInited = true;
		worker.post(this::poll);
	}

	String getCurrentUser() {
		return user;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void registerEventListener(EMEventListener listener) {
		eventListeners.add(listener);
	}

	public EMConversation getConversation(String username) {
		return new EMConversation();
	}

	public void login(final String username, final String pwd, final EMCallBack callback) {
		final int gen = generation;
		worker.post(() -> login(username, pwd, callback, gen));
	}

	public void logout(final EMCallBack callback) {
		worker.post(() -> {
			if (token != null) {
				try {
					post("/logout", "token", token);
				} catch (IOException | JSONException e) {
					Log.w(TAG, "logout: " + e);
				}
			}
			token = null;
			user = null;
			password = null;
			restorePending = false;
			session.edit().clear().apply();
			callback.onSuccess();
		});
	}

	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		worker.post(() -> {
			if (token == null) {
				callback.onError(NOT_LOGGED_IN, "not logged in");
				return;
			}
			JSONObject answer;
			try {
				answer = post("/send", message.toRelay(token));
			} catch (IOException | JSONException e) {
				callback.onError(NETWORK_ERROR, String.valueOf(e));
				return;
			}
			if (answer.optBoolean("ok")) {
				callback.onSuccess();
			} else {
				callback.onError(answer.optInt("error"), answer.optString("message"));
			}
		});
	}

	/** On the worker: a callback-less login is the restore of the saved session. */
	private void login(String username, String pwd, EMCallBack callback, int gen) {
		JSONObject answer;
		try {
			answer = post("/login", "username", username, "password", pwd);
		} catch (IOException | JSONException e) {
			if (callback != null) {
				callback.onError(NETWORK_ERROR, String.valueOf(e));
			} else if (gen == generation) {
				setConnected(false);
			}
			return;
		}
		if (gen != generation) {
			return;
		}
		if (answer.optBoolean("ok")) {
			token = answer.optString("token");
			user = username;
			password = pwd;
			restorePending = false;
			firstFetch = true;
			session.edit().putString("user", username).putString("password", pwd).apply();
			setConnected(true);
			if (callback != null) {
				callback.onSuccess();
			}
		} else if (callback != null) {
			callback.onError(answer.optInt("error"), answer.optString("message"));
		} else {
			// the saved session is refused: forget it and tell the app, as when the account is gone
			restorePending = false;
			session.edit().clear().apply();
			int error = answer.optInt("error");
			disconnected(error == 204 ? USER_REMOVED : error);
		}
	}

	private void poll() {
		try {
			int gen = generation;
			String current = token;
			if (current != null) {
				if (appInited) {
					fetch(current, gen);
				}
			} else if (restorePending && user != null) {
				login(user, password, null, gen);
			}
		} catch (RuntimeException e) {
			// keep the schedule alive whatever a listener throws
			Log.e(TAG, "poll", e);
		}
	}

	private void fetch(String current, int gen) {
		JSONObject answer;
		try {
			answer = post("/fetch", "token", current);
		} catch (IOException | JSONException e) {
			if (gen == generation) {
				setConnected(false);
			}
			return;
		}
		if (gen != generation) {
			return;
		}
		if (!answer.optBoolean("ok")) {
			// -1014: the same user logged in elsewhere; -1023: the user is gone. Polling stops.
			token = null;
			disconnected(answer.optInt("error"));
			return;
		}
		setConnected(true);
		List<EMMessage> received = new ArrayList<EMMessage>();
		JSONArray messages = answer.optJSONArray("messages");
		for (int i = 0; messages != null && i < messages.length(); i++) {
			EMMessage message = EMMessage.fromRelay(messages.optJSONObject(i));
			received.add(message);
		}
		boolean offline = firstFetch;
		firstFetch = false;
		List<EMMessage> batch = new ArrayList<EMMessage>();
		for (EMMessage message : received) {
			if (offline && message.type == EMMessage.Type.TXT) {
				batch.add(message);
			}
		}
		if (!batch.isEmpty()) {
			notify(EMNotifierEvent.Event.EventOfflineMessage, batch);
		}
		for (EMMessage message : received) {
			if (message.type == EMMessage.Type.CMD) {
				notify(EMNotifierEvent.Event.EventNewCMDMessage, message);
			} else if (!offline) {
				notify(EMNotifierEvent.Event.EventNewMessage, message);
			}
		}
	}

	private void notify(EMNotifierEvent.Event event, Object data) {
		for (EMEventListener listener : eventListeners) {
			listener.onEvent(new EMNotifierEvent(event, data));
		}
	}

	/** Reports only the changes: connected after a login or when the relay answers again, else a network error. */
	private void setConnected(boolean now) {
		if (connected == null || connected != now) {
			connected = now;
			for (EMConnectionListener listener : connectionListeners) {
				if (now) {
					listener.onConnected();
				} else {
					listener.onDisconnected(NETWORK_ERROR);
				}
			}
		}
	}

	private void disconnected(int error) {
		connected = false;
		for (EMConnectionListener listener : connectionListeners) {
			listener.onDisconnected(error);
		}
	}

	private JSONObject post(String path, String... fields) throws IOException, JSONException {
		if (relay == null) {
			throw new IOException("no meta-data com.easemob.relay in the manifest");
		}
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(relay + path).openConnection();
		try {
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			return new JSONObject(text);
		} finally {
			connection.disconnect();
		}
	}
}
