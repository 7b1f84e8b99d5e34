/*
 * Keeps decoded bitmaps in a least-recently-used memory cache for Volley's ImageLoader, keyed by
 * URL and measured in kilobytes.
 */
package com.garbera.mq.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {
    
    /**
     * We give the 1/8 of the available memory for this memory cache.
     */
    
    
    public static int getDefaultLruCacheSize() {  
        // Heap limit in KB, then one-eighth of it: a 65536 KB heap gives an 8192 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);  
        final int cacheSize = maxMemory / 8;  

        return cacheSize;  
    }  
    
    public BitmapLruCache() {
        this(getDefaultLruCacheSize());
    }
    
    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Pixel bytes in KB, matching the constructor's unit; integer division makes a bitmap
        // under 1 KB weigh 0.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
