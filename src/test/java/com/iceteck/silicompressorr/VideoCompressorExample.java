/*
 * Runs one compression set by system properties: "video", "dest" and "ratio" default to the
 * sample, target/out.mp4 and 0.5. It then prints the recorded callbacks and the output's frame
 * size.
 */
package com.iceteck.silicompressorr;

import org.junit.Test;

public class VideoCompressorExample extends VideoCompressorTest {

    @Test
    public void main() throws Exception {
        String dest = System.getProperty("dest", "target/out.mp4");
        System.out.println(run(new VideoCompressor.Builder().setVideoFilePath(System.getProperty("video", SAMPLE))
                .setDestPath(dest).setRatio(Float.parseFloat(System.getProperty("ratio", "0.5")))) + " " + probe(dest));
    }
}
