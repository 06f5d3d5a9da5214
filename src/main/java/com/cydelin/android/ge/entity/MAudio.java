/*
 * Serializable bean for an audio item: a URL, a file name and path, and a length kept as text. A
 * marker string is defined for the state before the audio is ready.
 */
package com.cydelin.android.ge.entity;

import java.io.Serializable;

public class MAudio implements Serializable {
    /**
     * 标识以显示语音正在读取的动画FRAME
     */
    public final static String AUDIO_PRE_DISPLAY_FLAG="loading";
	private static final long serialVersionUID = 7990740539852129915L;
	public String url;
    public String fileName;
    public String filePath;
    public String length;
}
