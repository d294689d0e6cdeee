// Stand-in for the phone's camera device: the pictures the camera takes are the Bitmaps the host (or a test)
// hands in with offer(Bitmap), in order; when none is waiting the camera delivers nothing.
package com.example.camera;

import android.graphics.Bitmap;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CameraFrames {

    private static final Queue<Bitmap> frames = new ConcurrentLinkedQueue<>();

    public static void offer(Bitmap frame) {
        frames.offer(frame);
    }

    /**
     * The next frame, or null when the camera has none.
     */
    public static Bitmap poll() {
        return frames.poll();
    }
}
