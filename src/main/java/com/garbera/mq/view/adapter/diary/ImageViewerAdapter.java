/*
 * Shows full-screen image pages from a list of URLs. For each page, instantiateItem inflates a
 * layout and fills one of two view stubs. GIF URLs go to a GIF view loaded through
 * ImageLoaderManager with the page's spinner. Other URLs go to a zoomable PhotoView loaded by
 * Universal Image Loader using the options built once in the constructor. Each page's view is
 * added to the container, returned as the page key and removed in destroyItem, so isViewFromObject
 * compares by identity.
 */
package com.garbera.mq.view.adapter.diary;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.widget.MqImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

import unnamed.ImageViewerBackListener;
import unnamed.ImageViewerPhotoTapListener;
import unnamed.ImageViewerLoadingListener;
import unnamed.ImageViewerProgressListener;
import unnamed.ImageViewerCloseListener;

public class ImageViewerAdapter extends PagerAdapter {

    DisplayImageOptions displayOptions;
    public FragmentActivity activity;
    private ArrayList<String> urls;

    public ImageViewerAdapter(final FragmentActivity activity,ArrayList<String> urls) {

        this.urls=urls;
        this.activity=activity;

        // Caches on disk and in memory, decodes as RGB_565 (2 bytes per pixel instead of 4 for
        // ARGB_8888) and applies EXIF orientation.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View imageLayout = activity.getLayoutInflater().inflate(R.layout.image_viewer, null);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        final ViewStub gifView = (ViewStub) imageLayout.findViewById(R.id.imageviewer_gif);
        final ViewStub photoView = (ViewStub) imageLayout.findViewById(R.id.imageviewer_photo);
        /**gif or photo*/
        String path = urls.get(position);
        Log.d("aaa", "aaa:图片url:" + path);
        if (MqImageView.isGif(path)) {
            // The query string is cut at the last "?" before loading the GIF, e.g. "a.gif?w=100"
            // becomes "a.gif".
            if (path.contains("?")) {
                path = path.substring(0, path.lastIndexOf("?"));
            }
            Log.d("aaa", "aaa:gif url:" + path);
            // Only one of the two stubs is inflated per page; the GIF view is looked up by its own
            // id once the stub has been replaced.
            gifView.inflate();
            GifImageView gifImageView = (GifImageView) imageLayout.findViewById(R.id.gif);
            gifImageView.setOnClickListener(new ImageViewerBackListener(this));
            // A placeholder is shown until the load finishes.
            gifImageView.setImageResource(R.drawable.empty);
            ImageLoaderManager.getInstance().disPlayGifmage(gifImageView, path, spinner);
        } else {
            photoView.inflate();
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setOnPhotoTapListener(new ImageViewerPhotoTapListener(this));
            imageView.setImageResource(R.drawable.empty);
            // A failure thrown while starting the load falls back to the placeholder image.
            try {
                ImageLoader.getInstance().displayImage(path,imageView, displayOptions,
                        new ImageViewerLoadingListener(this,imageView,spinner),
                        new ImageViewerProgressListener(this,spinner));
            } catch (Exception e) {
                imageView.setImageResource(R.drawable.empty);
                e.printStackTrace();
            }
        }
        int displayWidth = MqApplication.getInstance().getDevice().getDisplayWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The page fills the width, wraps its height and is centred in its parent.
        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE );
        container.addView(imageLayout,params);
        // Taps on the page layout, outside the image's own listeners, go to the close listener.
        imageLayout.setOnClickListener(new ImageViewerCloseListener(this));
        return imageLayout;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the page's key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
