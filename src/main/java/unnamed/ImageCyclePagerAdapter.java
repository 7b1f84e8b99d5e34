/*
 * Pages through a list of image URLs, creating one ImageView per page and reusing views the pager
 * discards. Creating a page takes a recycled view when one is available, attaches a click
 * forwarder and the URL tag, adds the view to the container and passes loading to the listener's
 * displayImage. Destroying a page removes the view and returns it to the recycle list.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garbera.mq.widget.imagecycle.ImageCycleView;
import com.garbera.mq.widget.imagecycle.ImageCycleView.ImageCycleViewListener;

import java.util.ArrayList;

public class ImageCyclePagerAdapter extends PagerAdapter {
    final ImageCycleView view;
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Views removed by destroyItem wait here for the next instantiateItem, which takes from the
     * front of the list.
     */
    private ArrayList<ImageView> recycledViews;
    private Context context;
    ImageCycleViewListener listener;

    public ImageCyclePagerAdapter(ImageCycleView view, Context context, ArrayList imageUrls, final ImageCycleViewListener listener) {
        this.view = view;
        this.context = context;
        // The list passed in replaces the empty default by reference, so getCount follows its
        // size.
        this.imageUrls = imageUrls;
        this.listener = listener;
        recycledViews = new ArrayList<ImageView>();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its ImageView, so an identity comparison matches a view to its page.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String imageUrl = imageUrls.get(position);
        ImageView imageView;

        if (recycledViews.isEmpty()) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = recycledViews.remove(0);
        }

        // The listener and tag are set on every call, because a recycled view still carries those
        // of its previous page.
        imageView.setOnClickListener(new ImageCyclePageClickListener(this, position));
        imageView.setTag(imageUrl);
        container.addView(imageView);
        // The adapter does not load images itself; the listener puts the URL's image into the
        // view.
        listener.displayImage(imageUrl, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        container.removeView(imageView);
        recycledViews.add(imageView);
    }
}
