package com.garbera.mq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class FadeInNetworkImageView extends NetworkImageView {

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Layer 0 is transparent and layer 1 is the bitmap. startTransition(250) fades from the
        // first to the second over 250 ms, and because a new drawable is built per call, a bitmap
        // set again also fades.
        TransitionDrawable td = new TransitionDrawable(new Drawable[] {
                new ColorDrawable(Color.TRANSPARENT),
                new BitmapDrawable(getContext().getResources(), bm)
        });
        setImageDrawable(td);
        td.startTransition(250);
    }
    
    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        String pattern = "^(?i)https?://.*$";
        String reqUrl = (url.matches(pattern)) ? url : "http://" + url;
        super.setImageUrl(reqUrl, imageLoader);
    }
}
