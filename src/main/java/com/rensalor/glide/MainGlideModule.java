/*
 * Configures Glide for the whole app. Glide calls applyOptions while it builds its instance. The
 * method caps the disk cache and sets the default request options that loads start from.
 * @GlideModule lets Glide's annotation processor find this class, and @Excludes keeps the named
 * library module from registering as well.
 */
package com.rensalor.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

// The integration's own OkHttp module is left out, so app.glide.UnsafeGlideModule's loader is the one in force.
@Excludes(OkHttpLibraryGlideModule.class)
@GlideModule
public class MainGlideModule extends AppGlideModule {

    @SuppressLint("CheckResult")
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        Log.d("MainGlideModule","Apply options");
        // 104857600 bytes is 100 × 1024 × 1024. Half of it, 52428800 bytes, goes to the disk cache.
        final int cacheSize100MegaBytes = 104857600;
        final int cacheSize50MegaBytes = cacheSize100MegaBytes/2;
        // InternalCacheDiskCacheFactory puts the cache in the app's internal cache directory, with
        // the 52428800-byte size as its limit.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,cacheSize50MegaBytes));
         // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves decoded bitmap
         // memory where the format can be used.
         RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565);
        // Hardware bitmaps exist only from API 26, so the call matters there. Its return value is
        // dropped, which the CheckResult suppression allows, and options is what gets passed on.
        if (Build.VERSION.SDK_INT >= 26) {
            options.disallowHardwareConfig();
        }
        builder.setDefaultRequestOptions(options);
    }
}
