/*
 * Repeatedly takes the latest camera frame on the main thread, shows it in the preview and tries
 * to decode a barcode from it with ZXing. The scan runnable is posted in onResume and removed in
 * onPause, so polling runs only while the screen is in front. After each frame without a code, the
 * runnable reposts itself after FRAME_DELAY. The first successful decode posts a
 * SaomaSucceceEvent, returns the text and finishes the screen.
 */
package com.example.administrator.doctorapp.widget.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.activity.TitleBarActivity;
import com.example.administrator.doctorapp.event.SaomaSucceceEvent;
import com.example.camera.CameraFrames;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描就诊码: 不停地取相机的画面解码, 解出二维码后以结果码 50 返回, 内容放在 "result" 里
 */
public class CaptureActivity extends TitleBarActivity {

    public static final int RESULTCODE = 50;//扫码成功
    /**
     * Milliseconds between two polls of the camera.
     */
    private static final long FRAME_DELAY = 200;

    private ImageView preview;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            // A null frame only skips this round, and the repost below still polls again later.
            Bitmap frame = CameraFrames.poll();
            if (frame != null) {
                preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    EventBus.getDefault().post(new SaomaSucceceEvent());
                    Intent data = new Intent();
                    data.putExtra("result", text);
                    setResult(RESULTCODE, data);
                    finish();
                    // Returning here skips the repost, so scanning stops once the result is set.
                    return;
                }
            }
            preview.postDelayed(this, FRAME_DELAY);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setTitle("扫描就诊码");
        preview = (ImageView) findViewById(R.id.capture_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting runs the first poll on the main thread after onResume has returned.
        preview.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, the self-reposting runnable would keep polling the camera while the screen
        // is paused.
        preview.removeCallbacks(scan);
    }

    /**
     * 解出画面里的二维码, 没有则返回 null
     */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        // A stride of width packs the rows one after another into ARGB ints, the layout
        // RGBLuminanceSource reads.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
