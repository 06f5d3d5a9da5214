package com.cydelin.android.store.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import vstc2.nativecaller.NativeCaller;

/**
 * Runs while the camera list is open (ControlMainActivity starts and stops it) and passes the
 * camera SDK's callbacks on to the screens: connection and device callbacks to the registered
 * IpcamClientInterface, stream callbacks to the registered PlayInterface. A callback with no screen
 * registered for it is dropped. It hands itself to the SDK when it starts.
 */
public class BridgeService extends Service {
	private static IpcamClientInterface ipcamClientInterface;
	private static PlayInterface playInterface;

	public static void setIpcamClientInterface(IpcamClientInterface ipcamClientInterface) {
		BridgeService.ipcamClientInterface = ipcamClientInterface;
	}

	public static void setPlayInterface(PlayInterface playInterface) {
		BridgeService.playInterface = playInterface;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		NativeCaller.setBridgeService(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void BSMsgNotifyData(String did, int type, int param) {
		if (ipcamClientInterface != null) {
			ipcamClientInterface.BSMsgNotifyData(did, type, param);
		}
	}

	public void BSSnapshotNotify(String did, byte[] bImage, int len) {
		if (ipcamClientInterface != null) {
			ipcamClientInterface.BSSnapshotNotify(did, bImage, len);
		}
	}

	public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3,
			String pwd3) {
		if (ipcamClientInterface != null) {
			ipcamClientInterface.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
		}
	}

	public void CameraStatus(String did, int status) {
		if (ipcamClientInterface != null) {
			ipcamClientInterface.CameraStatus(did, status);
		}
	}

	public void callBaceVideoData(byte[] videobuf, int h264Data, int len, int width, int height) {
		if (playInterface != null) {
			playInterface.callBaceVideoData(videobuf, h264Data, len, width, height);
		}
	}

	public void callBackAudioData(byte[] pcm, int len) {
		if (playInterface != null) {
			playInterface.callBackAudioData(pcm, len);
		}
	}

	public void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int hue,
			int saturation, int flip) {
		if (playInterface != null) {
			playInterface.callBackCameraParamNotify(did, resolution, brightness, contrast, hue, saturation, flip);
		}
	}

	public void callBackMessageNotify(String did, int msgType, int param) {
		if (playInterface != null) {
			playInterface.callBackMessageNotify(did, msgType, param);
		}
	}

	public void callBackH264Data(byte[] h264, int type, int size) {
		if (playInterface != null) {
			playInterface.callBackH264Data(h264, type, size);
		}
	}

	/**
	 * Connection and device callbacks of one camera.
	 */
	public interface IpcamClientInterface {
		/** Connection state: type 0 is the P2P link, param 0..8 its state (2 online, 3 failed, ...). */
		void BSMsgNotifyData(String did, int type, int param);

		void BSSnapshotNotify(String did, byte[] bImage, int len);

		void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3,
				String pwd3);

		void CameraStatus(String did, int status);
	}

	/**
	 * Stream callbacks of the camera being played.
	 */
	public interface PlayInterface {
		/** A video frame; h264Data 1 means a YUV420 frame. */
		void callBaceVideoData(byte[] videobuf, int h264Data, int len, int width, int height);

		void callBackAudioData(byte[] pcm, int len);

		void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int hue,
				int saturation, int flip);

		/** msgType 0: the stream was cut; msgType 2: the play mode, in param. */
		void callBackMessageNotify(String did, int msgType, int param);

		void callBackH264Data(byte[] h264, int type, int size);
	}
}
