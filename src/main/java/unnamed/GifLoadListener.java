/*
 * Image loader callback that replaces the loader's decoded bitmap with an animated GifDrawable
 * built from the cached file, and keeps an optional progress bar in step with the load. When set,
 * url is the disk cache key; otherwise the uri of the finished load is used. The manager argument
 * is not stored.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.garbera.mq.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows a GIF once the image loader has it in its disk cache, playing it from the cached file. The
 * optional progress bar is visible while loading.
 */
public class GifLoadListener implements ImageLoadingListener {
	final String url;
	final GifImageView imageView;
	final ProgressBar indicator;

	public GifLoadListener(ImageLoaderManager manager, String url, GifImageView imageView, ProgressBar indicator) {
		this.url = url;
		this.imageView = imageView;
		this.indicator = indicator;
	}

	/**
	 * With only a view, no url or progress bar is kept, so the cache lookup uses the loaded uri
	 * and indicator updates are skipped; the context is unused.
	 */
	public GifLoadListener(Context context, GifImageView imageView) {
		this(null, null, imageView, null);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (indicator != null)
			indicator.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (indicator != null)
			indicator.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (indicator != null)
			indicator.setVisibility(View.GONE);
		File file = ImageLoader.getInstance().getDiskCache().get(url != null ? url : imageUri);
		try {
			// An existing cached file is decoded as a GIF; without one the loader's bitmap is
			// shown, and with neither the view is left unchanged.
			if (file != null && file.exists())
				imageView.setImageDrawable(new GifDrawable(file));
			else if (loadedImage != null)
				imageView.setImageBitmap(loadedImage);
		} catch (IOException e) {
			// Not a GIF after all: the decoded still image is shown.
			imageView.setImageBitmap(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (indicator != null)
			indicator.setVisibility(View.GONE);
	}
}
