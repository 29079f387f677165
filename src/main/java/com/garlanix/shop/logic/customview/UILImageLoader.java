/*
 * Adapts GalleryFinal's image loader interface to Universal Image Loader. It turns a local file
 * path into a file URI and displays it in the gallery's image view using the configured bitmap
 * format.
 */
package com.garlanix.shop.logic.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {


    private Bitmap.Config mImageConfig;

    public UILImageLoader() {
        // RGB_565 is the default bitmap format; it stores two bytes per pixel instead of the four
        // used by ARGB_8888.
        this(Bitmap.Config.RGB_565);
    }

    public UILImageLoader(Bitmap.Config imageConfig) {
        this.mImageConfig = imageConfig;
    }

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Disk and memory caching are both off, so every call decodes the file again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(mImageConfig)
                .build();

        ImageSize imageSize = new ImageSize(width, height);

        ImageAware imageAware = new ImageViewAware(imageView);

        ImageLoader.getInstance().displayImage("file://" + path, imageAware, options);
    }


    @Override
    public void clearMemoryCache() {

    }
}
