/*
 * Tests VideoCompressor end to end under Robolectric. run starts a compression with a mock
 * callback that records each call's method name and first argument, then pumps the main looper
 * until two calls arrive. probe reads the output's frame size with FFmpeg. The tests cover scaling
 * by ratio, an explicit size, and the callback order for a missing source.
 */
package com.iceteck.silicompressorr;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressorTest {

    static final String SAMPLE = "src/test/resources/sample.mp4";

    static List<String> run(VideoCompressor.Builder builder) throws Exception {
        List<String> calls = new ArrayList<>();
        // The mock's default answer handles every callback method and logs entries such as
        // "onPreExecute none.mp4".
        builder.setCallback(mock(VideoCompressor.Callback.class, call -> {
            calls.add(call.getMethod().getName() + " " + call.getArgument(0));
            return null;
        })).execute();
        // Polls up to 1200 times at 50 ms, about one minute, and stops once two calls are
        // recorded. Idling the main looper delivers callbacks posted to it.
        for (int i = 0; i < 1200 && calls.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return calls;
    }

    static String probe(String path) throws Exception {
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path)) {
            grabber.start();
            return grabber.getImageWidth() + "x" + grabber.getImageHeight();
        }
    }

    /**
     * Each call writes to a new temp file, so tests do not share output.
     */
    static String compressSample(VideoCompressor.Builder builder) throws Exception {
        String dest = File.createTempFile("out", ".mp4").getPath();
        run(builder.setVideoFilePath(SAMPLE).setDestPath(dest));
        return probe(dest);
    }

    @Test
    public void ratioScalesScreenSize() throws Exception {
        assertEquals("960x540", compressSample(new VideoCompressor.Builder().setRatio(0.5f)));
    }

    @Test
    public void explicitSize() throws Exception {
        assertEquals("160x120", compressSample(new VideoCompressor.Builder().setOutWidth(160).setOutHeight(120).setBitrate(100000)));
    }

    @Test
    public void unreadableSource() throws Exception {
        // An unreadable source still produces both callbacks, and onPostExecute receives the
        // destination path.
        assertEquals(List.of("onPreExecute none.mp4", "onPostExecute out.mp4"),
                run(new VideoCompressor.Builder().setVideoFilePath("none.mp4").setDestPath("out.mp4")));
    }
}
