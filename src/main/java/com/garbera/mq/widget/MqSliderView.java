/*
 * A slide for the slider library. On each getView call it inflates its own image layout, loads the
 * slide's URL into that layout's image view through ImageLoaderManager with the banner display
 * options, and passes the view to the base class's bindEventAndShow before returning it.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.garbera.mq.R;
import com.garbera.mq.manager.ImageLoaderManager;

public class MqSliderView extends BaseSliderView {
    private Context context;
    public MqSliderView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_slider_load_image, (ViewGroup) null);
        ImageView target = (ImageView)view.findViewById(R.id.iv_load_image);
        String url = getUrl();
        ImageLoaderManager.getInstance().disPlayImage(target, url, ImageLoaderManager.getInstance().getSliderBannerOption());
        bindEventAndShow(view, null);
        return view;
    }

}
