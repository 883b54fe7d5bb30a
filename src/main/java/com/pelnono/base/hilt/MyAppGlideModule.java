/*
 * Sets Glide's app-wide disk cache and default request options when Glide builds its instance.
 */
package com.pelnono.base.hilt;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    // 缓存1G
    public static long memoryCacheSizeBytes = 1024 * 1024 * 1024;

    /**
     * The size, 1024*1024*1024 = 1073741824 bytes, is passed as the disk cache limit; the int
     * product fits because it is below 2^31.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 磁盘缓存
        builder.setDiskCache(new DiskLruCacheFactory(context.getCacheDir() + "/image_manager_disk_cache", memoryCacheSizeBytes));
        // 全局质量控制
        builder.setDefaultRequestOptions(new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888) //质量比Bitmap.Config.RGB_565要好
                .diskCacheStrategy(DiskCacheStrategy.ALL) //设置全部缓存
        );
        super.applyOptions(context, builder);
    }

}
