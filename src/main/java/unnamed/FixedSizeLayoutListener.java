package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.garbera.mq.manager.ImageLoaderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Waits for the image view's first layout, then loads the image at the view's size.
 */
public class FixedSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageLoaderManager manager;
	final ImageView imageView;
	final String url;
	final DisplayImageOptions option;

	public FixedSizeLayoutListener(ImageLoaderManager manager, ImageView imageView, String url,
			DisplayImageOptions option) {
		this.manager = manager;
		this.imageView = imageView;
		this.url = url;
		this.option = option;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		// Runs once: the size is known after the first layout.
		imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		manager.disPlayImage(imageView, url, option, imageView.getWidth(), imageView.getHeight());
	}
}
