/*
 * Records microphone audio as AMR narrowband into one file path, creating the parent directory
 * first. stop ends and releases the MediaRecorder, so each instance records only once, and
 * VoiceRecorder builds a new one for each recording.
 */
package com.cydelin.android.ge.message.manager;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * 录音器
 */
public class AudioRecorder {

	private final MediaRecorder recorder = new MediaRecorder();
	private final String outputPath;
	/**
	 * 8000 Hz is the sampling rate AMR narrowband encodes at.
	 */
	private static int SAMPLE_RATE = 8000;

	public AudioRecorder(String outputPath) {
		super();
		this.outputPath = outputPath;
	}

	/**
	 * 录音开始
	 * 
	 * @throws IOException
	 */
	@SuppressLint("InlinedApi")
	public void start() throws IOException {
		File outputFile = new File(outputPath);
		File outputDir = outputFile.getParentFile();
		if (!outputDir.exists() && !outputDir.mkdirs()) {
			throw new IOException("Path to file could not be created");
		}
		// MediaRecorder needs the source, then the output format, then the encoder, all before
		// prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(SAMPLE_RATE);
		recorder.setOutputFile(outputPath);
		recorder.prepare();
		recorder.start();
	}

	/**
	 * 录音结束
	 */
	public void stop() {
		// release sits in finally so the recorder is freed even when stop throws, which it does if
		// no audio data was captured.
		try {
			recorder.stop();
		} finally {
			recorder.release();
		}
	}

	/**
	 * 获取录音最大振幅
	 */
	public double getAmplitude() {
		return (recorder != null) ? (recorder.getMaxAmplitude()) : 0;
	}

}
