/*
 * Loads a URL into an ImageView with Glide after rewriting it through OkHttps.local, with optional
 * cache bypass and center crop.
 */
package com.example.administrator.doctorapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.doctorapp.internet.OkHttps;

public class ImageUtils {

    /**
     * 加载网络图片
     *
     * @param noCache 1: 不用缓存(会变的图片, 如自己的头像)
     * @param crop    非 0: 居中裁剪填满
     */
    public static void glideLoader(Context context, String url, int placeholder, int error, ImageView imageView, int noCache, int crop) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(OkHttps.local(url))
                .placeholder(placeholder).error(error);
        // Only exactly 1 turns off both the memory and the disk cache, so the image is fetched
        // again on every load; any other value keeps Glide's caching.
        if (noCache == 1) {
            builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (crop != 0) {
            builder = builder.centerCrop();
        }
        builder.into(imageView);
    }
}
