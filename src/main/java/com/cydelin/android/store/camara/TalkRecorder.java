/*
 * Captures microphone audio for talking to a camera. The constructor prepares an 8000 Hz mono
 * 16-bit AudioRecord sized to the system minimum buffer. startTalk opens the native talk session
 * for the id given to setDeviceId, starts recording and launches TalkRecordLoop, which shares
 * mRecorder, mAudioData and mBufferSize. stopTalk closes the session, then stops, releases and
 * nulls the recorder, so a stopped instance cannot start again and a new TalkRecorder is needed.
 */
package com.cydelin.android.store.camara;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.cydelin.android.store.StoreApp;

import vstc2.nativecaller.NativeCaller;

public class TalkRecorder {

    private short audioFormat;

    private short channelConfig;

    /**
     * -2代表系统给分的就是错误的
     */
    int mBufferSize = -2;

    private int reserved = 0;

    private int sampleRate;

    byte[] mAudioData;

    AudioRecord mRecorder;

    String mDeviceId;

    private Thread mTalkThread = null;

    private boolean isTalking = false;

    public TalkRecorder() {
        // Raises the priority of the thread running the constructor, not of the later talk thread.
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        initRecorder();
    }

    private void initRecorder() {
        // On a new instance these three fields are zero, so the else branch runs; they are set
        // only after a successful init.
        if (sampleRate > 0 && audioFormat > 0 && channelConfig > 0) {
            mRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRate, channelConfig, audioFormat, mBufferSize);
        } else {
            try {
                mBufferSize = AudioRecord.getMinBufferSize(8000,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);

                StoreApp.storeLogger.logDebug("--audio, mBufferSize=" + mBufferSize);

                // A negative size is an error code; mRecorder then stays null and startTalk
                // throws.
                if (mBufferSize >= 0) {
                    mAudioData = new byte[mBufferSize];

                    mRecorder = new AudioRecord(
                            MediaRecorder.AudioSource.MIC, 8000,
                            AudioFormat.CHANNEL_CONFIGURATION_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, mBufferSize);

                    // A recorder that fails to initialize is released and dropped, which leaves
                    // mRecorder null.
                    if (mRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                        sampleRate = 8000;
                        audioFormat = (short) AudioFormat.ENCODING_PCM_16BIT;
                        channelConfig = (short) AudioFormat.CHANNEL_CONFIGURATION_MONO;

                    } else {
                        mRecorder.release();
                        mRecorder = null;
                    }
                }
            } catch (Exception e) {
                // Any exception is printed and leaves the recorder unset.
                e.printStackTrace();
            }

        }
    }

    public synchronized void startTalk() {
        if (mRecorder == null ||
                mRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("startRecording() called on an "
                    + "uninitialized AudioRecord.");
        }

        // A second call while already talking does nothing.
        if (isTalking) {
            return;
        }

        isTalking = true;
        NativeCaller.PPPPStartTalk(mDeviceId);
        /* recording thread reads pcm data and sends it to the SDK */
        mRecorder.startRecording();
        // Recording must begin before this thread starts, because the loop exits as soon as it
        // sees any state other than recording.
        mTalkThread = (new Thread(new TalkRecordLoop(this)));
        mTalkThread.start();


    }

    /**
     * Must be set before startTalk, since both native calls and the loop read it.
     */
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Does nothing unless talking; it is synchronized with startTalk so the two never interleave.
     */
    public synchronized void stopTalk() {
        if (isTalking) {
            isTalking = false;
            NativeCaller.PPPPStopTalk(mDeviceId);
            if (mRecorder != null) {
                // Stopping breaks the loop's condition so that join can return; release comes
                // after join so the loop never reads from a released recorder.
                mRecorder.stop();

                if (mTalkThread != null) {
                    try {
                        mTalkThread.join();
                    } catch (Exception e) {
                    }
                    mTalkThread = null;
                }
                mRecorder.release();
                mRecorder = null;
            }
        }
    }
}
