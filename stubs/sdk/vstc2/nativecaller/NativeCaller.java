// Stand-in for the IP camera's native P2P SDK, vstc2.nativecaller.NativeCaller (a device library that can't be had).
// No camera can be reached here: starting the SDK succeeds; a connection reports "connecting" and then "offline"
// through the BridgeService the app has started (the SDK's callbacks reach the app through it); every call that
// needs a camera fails (-1), and no video or audio ever comes.
package vstc2.nativecaller;

import com.cydelin.android.store.service.BridgeService;

public class NativeCaller {
	private static final int OK = 0, NO_DEVICE = -1;
	/** BSMsgNotifyData's type for the P2P link, and the link's states reported here. */
	private static final int P2P = 0, CONNECTING = 0, OFFLINE = 6;

	/** Where the SDK reports: the running BridgeService, which hands itself over when it starts. */
	private static BridgeService bridge;

	public static void setBridgeService(BridgeService service) {
		bridge = service;
	}

	public static int Init() {
		return OK;
	}

	/** Releases the SDK: nothing is reported any more. */
	public static int Free() {
		bridge = null;
		return OK;
	}

	public static int PPPPInitialOther(String server) {
		return OK;
	}

	/** The link is tried at once: the camera does not answer, so it is reported offline. */
	public static int StartPPPP(String did, String user, String pwd, int p2pMode, String server) {
		BridgeService service = bridge;
		if (service != null) {
			service.BSMsgNotifyData(did, P2P, CONNECTING);
			service.BSMsgNotifyData(did, P2P, OFFLINE);
		}
		return OK;
	}

	public static int StopPPPP(String did) {
		return NO_DEVICE;
	}

	public static int StartPPPPLivestream(String did, int stream, int substream) {
		return NO_DEVICE;
	}

	public static int StopPPPPLivestream(String did) {
		return NO_DEVICE;
	}

	public static int PPPPGetSystemParams(String did, int type) {
		return NO_DEVICE;
	}

	public static int PPPPCameraControl(String did, int param, int value) {
		return NO_DEVICE;
	}

	public static int PPPPPTZControl(String did, int command) {
		return NO_DEVICE;
	}

	public static int PPPPStartAudio(String did) {
		return NO_DEVICE;
	}

	public static int PPPPStopAudio(String did) {
		return NO_DEVICE;
	}

	public static int PPPPStartTalk(String did) {
		return NO_DEVICE;
	}

	public static int PPPPStopTalk(String did) {
		return NO_DEVICE;
	}

	public static int PPPPTalkAudioData(String did, byte[] pcm, int length) {
		return NO_DEVICE;
	}

	/** No frame ever arrives to convert; the output buffer is left as it is. */
	public static int YUV4202RGB565(byte[] yuv, byte[] rgb565, int width, int height) {
		return NO_DEVICE;
	}
}
