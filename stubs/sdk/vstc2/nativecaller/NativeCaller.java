// Stand-in for the IP camera's native P2P SDK, vstc2.nativecaller.NativeCaller (a device library that can't be had).
// No camera exists here: starting the SDK succeeds, every call that needs a camera fails (-1), and no status, video or
// audio callback ever comes, so the camera screens stay in their own "connecting" and offline states.
package vstc2.nativecaller;

public class NativeCaller {
	private static final int OK = 0, NO_DEVICE = -1;

	public static int Init() {
		return OK;
	}

	public static int Free() {
		return OK;
	}

	public static int PPPPInitialOther(String server) {
		return OK;
	}

	public static int StartPPPP(String did, String user, String pwd, int p2pMode, String server) {
		return NO_DEVICE;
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
