/*
 * Runs a video compression off the UI thread as an AsyncTask, telling the caller's Callback on the
 * UI thread before and after the work. The Builder gathers the paths, output size, bitrate, ratio
 * and callback, then copies them into a fresh task that build() returns or execute() starts. In
 * the background step, a positive ratio replaces any explicit output size with one scaled from the
 * system display. MediaController.convertVideo then does the work, and the destination path is
 * handed back as the result.
 */
package com.iceteck.silicompressorr;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.iceteck.silicompressorr.videocompression.MediaController;

public class VideoCompressor extends AsyncTask<Void, Void, String> {

    private String videoFilePath;
    private String destPath;
    private int outWidth;
    private int outHeight;
    private int bitrate;
    private Callback callback;
    /**
     * Scale factor applied to the display size; zero or negative leaves outWidth and outHeight as
     * the builder set them.
     */
    private float ratio;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onPreExecute(videoFilePath);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Log.d("VideoCompressor", "widthPixels: " + displayMetrics.widthPixels);
        Log.d("VideoCompressor", "heightPixels: " + displayMetrics.heightPixels);
        if (ratio > 0) {
            // Width is taken from heightPixels and height from widthPixels: on a 1080x1920 display
            // with ratio 0.5, outWidth becomes 960 and outHeight 540, with the int cast dropping
            // any fraction.
            outWidth = (int) (displayMetrics.heightPixels * ratio);
            outHeight = (int) (displayMetrics.widthPixels * ratio);
        }
        MediaController.getInstance().convertVideo(videoFilePath, destPath, outWidth, outHeight, bitrate);
        return destPath;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onPostExecute(result);
        }
    }

    public interface Callback {
        void onPreExecute(String videoFilePath);

        void onPostExecute(String result);
    }

    public static class Builder {
        private String videoFilePath;
        private String destPath;
        private int outWidth;
        private int outHeight;
        private int bitrate;
        private Callback callback;
        private float ratio;

        public Builder setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
            return this;
        }

        public Builder setDestPath(String destPath) {
            this.destPath = destPath;
            return this;
        }

        public Builder setOutWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Builder setOutHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public VideoCompressor build() {
            VideoCompressor videoCompressor = new VideoCompressor();
            videoCompressor.videoFilePath = videoFilePath;
            videoCompressor.destPath = destPath;
            videoCompressor.outWidth = outWidth;
            videoCompressor.outHeight = outHeight;
            videoCompressor.bitrate = bitrate;
            videoCompressor.callback = callback;
            videoCompressor.ratio = ratio;
            return videoCompressor;
        }

        /**
         * Builds a new task on each call, since one AsyncTask instance can only be executed once.
         */
        public void execute() {
            build().execute();
        }
    }
}
