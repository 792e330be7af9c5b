/*
 * Re-encodes a video into an MP4 file with FFmpeg through JavaCV by copying frames one at a time
 * from a grabber to a recorder. getInstance returns a new object on every call. convertVideo opens
 * the source, sizes the output from the arguments or the source, then records every grabbed frame
 * until the source runs out.
 */
package com.iceteck.silicompressorr.videocompression;

import android.util.Log;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

public class MediaController {

    public static MediaController getInstance() {
        return new MediaController();
    }

    /**
     * A width or height of zero or less keeps the source's own dimension, and a bitrate of zero or
     * less leaves the recorder's default. Any exception, such as an unreadable source, is logged
     * with the source path and returns false.
     */
    public boolean convertVideo(String sourcePath, String destPath, int outWidth, int outHeight, int bitrate) {
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(sourcePath)) {
            // The grabber must be started before its width, height, channels and rates are read
            // for the recorder.
            grabber.start();
            try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(destPath,
                    outWidth > 0 ? outWidth : grabber.getImageWidth(),
                    outHeight > 0 ? outHeight : grabber.getImageHeight(), grabber.getAudioChannels())) {
                recorder.setFormat("mp4");
                recorder.setFrameRate(grabber.getFrameRate());
                recorder.setSampleRate(grabber.getSampleRate());
                if (bitrate > 0) {
                    recorder.setVideoBitrate(bitrate);
                }
                recorder.start();
                Frame frame;
                // grab returns null at the end of the stream, which ends the copy.
                while ((frame = grabber.grab()) != null) {
                    recorder.record(frame);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("MediaController", sourcePath, e);
            return false;
        }
    }
}
