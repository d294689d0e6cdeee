/*
 * Keeps one cache file per image name. setFileName records a fresh timestamped file name in the
 * photoname preferences. getFile turns the recorded name into a file in the external cache
 * directory, and savePicture downloads a URL into that file. setFileName must run first for a
 * name, since getFile returns null until then.
 */
package com.example.administrator.doctorapp.utils;

import android.content.Context;

import com.example.administrator.doctorapp.internet.OkHttps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片文件: 每次选图都用新文件名, 文件名存在 SharedPreferences 的 photoname 里
 */
public class ImageFileUtils {

    /**
     * 给 name 这张图起一个新文件名
     */
    public static void setFileName(Context context, String name) {
        // A name head saved at millisecond t becomes head + t + .jpg under key head, so each call
        // yields a new path.
        SPUtils.saveString(context, "photoname", name, name + System.currentTimeMillis() + ".jpg");
    }

    /**
     * name 这张图的文件, 没起过文件名时为 null
     */
    public static File getFile(Context context, String name) {
        String fileName = SPUtils.getString(context, "photoname", name, null);
        return fileName == null ? null : new File(context.getExternalCacheDir(), fileName);
    }

    /**
     * 把网络图片下载到 name 的文件里(耗时, 在子线程调用)
     */
    public static void savePicture(Context context, String name, String url) {
        File file = getFile(context, name);
        Request request = new Request.Builder().url(OkHttps.local(url)).build();
        try {
            // execute blocks until the reply arrives, so this method must run off the main thread.
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                // Non-2xx replies leave the file as it was. IO errors are printed and swallowed,
                // so callers get no sign of failure.
                if (response.isSuccessful()) {
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
