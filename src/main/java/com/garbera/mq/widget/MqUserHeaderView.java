/*
 * Builds a round user avatar as a FrameLayout that stacks up to three ImageViews: an optional ring
 * background, the user icon, and a badge pinned to the bottom-right corner. initView reads the XML
 * attributes, derives the icon margins and the badge size from the icon width, and adds the
 * children in drawing order, so the badge paints over the icon and the icon over the ring. After
 * construction, the public setters swap the icon image, load it through ImageLoaderManager, toggle
 * the badge and attach a click listener to the badge alone.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MqUserHeaderView extends FrameLayout{

    private Context context;
    private boolean doyen = false;
    private boolean autoSize = false;
    private float iconWidth = 0;
    private float iconHeight = 0;

    private int doyenWidth = LayoutParams.WRAP_CONTENT;
    private  int doyenHeight = LayoutParams.WRAP_CONTENT;
    private float radio = 0.302f;

    private Drawable headerDrawable;
    private ImageView userIconView;
    private ImageView doyenIconView;
    private boolean circleStroke;

    private OnClickListener doyenClickListener;

    public MqUserHeaderView(Context context) {
        super(context);
        initView(context,null,0);
    }

    public MqUserHeaderView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        initView(context,attrSet,0);
    }

    public MqUserHeaderView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet,defStyle);
        initView(context,attrSet,defStyle);
    }

    private void initView(Context context,AttributeSet attrSet,int defStyle) {
        this.context = context;

        // Without an AttributeSet, as in the one-argument constructor, every attribute keeps its
        // field default: no badge, no ring, no icon drawable and zero icon size.
        if(attrSet!=null) {
            TypedArray a = context.obtainStyledAttributes(attrSet, R.styleable.MqUserHeader);
            doyen = a.getBoolean(R.styleable.MqUserHeader_mq_doyen,false);
            autoSize = a.getBoolean(R.styleable.MqUserHeader_mq_auto_size,false);
            iconWidth = a.getDimension(R.styleable.MqUserHeader_mq_icon_width,0);
            iconHeight = a.getDimension(R.styleable.MqUserHeader_mq_icon_height,0);
            headerDrawable = a.getDrawable(R.styleable.MqUserHeader_mq_header);
            circleStroke = a.getBoolean(R.styleable.MqUserHeader_mq_circle_stroke,false);
            a.recycle();
        }

        userIconView = new ImageView(this.context);
        userIconView.setImageDrawable(headerDrawable);
        userIconView.setAdjustViewBounds(true);
        userIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int margin = DensityUtil.dip2px(this.context,5);
        int uintMargin = DensityUtil.dip2px(this.context,1);
        // The margin that leaves room for the badge is 5dp by default, or 10.4% of an explicit
        // icon width; for example, iconWidth 100px gives a 10px right and bottom margin.
        if(iconWidth>0)
        margin = (int) (iconWidth*0.104f);
        // A zero size becomes WRAP_CONTENT, which is a negative constant, so every later
        // iconWidth>0 or iconHeight>0 check is false for an unset size and falls back to
        // wrap-content.
        if(iconWidth==0)iconWidth= LayoutParams.WRAP_CONTENT;
        if(iconHeight==0)iconHeight=LayoutParams.WRAP_CONTENT;
        if(circleStroke) {
            ImageView background = new ImageView(this.context);
            background.setBackgroundResource(R.drawable.my_member_circle_bg);
            // When the icon size is set, the ring is 4dp larger than the icon in each direction, and
            // the icon is shifted 2dp right and down so it sits centred inside the ring.
            addView(background,new LayoutParams(iconWidth>0?(int)iconWidth + uintMargin*4:LayoutParams.WRAP_CONTENT,
                    iconHeight>0?(int)iconHeight + uintMargin*4:LayoutParams.WRAP_CONTENT));
        }

        // The icon is added after the ring, so the FrameLayout draws it above the ring.
        FrameLayout.LayoutParams uparam = new FrameLayout.LayoutParams((int) iconWidth, (int) iconHeight);
        if(circleStroke) {
            uparam.leftMargin = uintMargin*2;
            uparam.topMargin = uintMargin*2;
        }
        // The right and bottom margins shrink the icon's box on those sides, so the bottom-right
        // badge overlaps the icon's corner rather than its centre.
        uparam.rightMargin = margin;
        uparam.bottomMargin = margin;
        addView(userIconView, uparam);

        doyenIconView = new ImageView(this.context);
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.doyen);
        doyenIconView.setImageDrawable(drawable);
        // Both badge dimensions come from the icon width, with the height 1.2 times the width;
        // with radio 0.302 and iconWidth 100px the badge is round(30.2)=30 by round(36.24)=36 px.
        if(iconWidth>0&&iconHeight>0)
        {
            doyenWidth = Math.round(radio*iconWidth);
            doyenHeight = Math.round(radio*iconWidth*1.2f);
        }

        // autoSize replaces any computed badge size, so the badge takes its drawable's own size.
        if(autoSize)
        {
            doyenWidth = LayoutParams.WRAP_CONTENT;
            doyenHeight = LayoutParams.WRAP_CONTENT;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(doyenWidth,doyenHeight);
        params.gravity = Gravity.BOTTOM|Gravity.RIGHT;
        addView(doyenIconView,params);

        // The badge is always added and only hidden with GONE, so setDoyen can show it later
        // without rebuilding the layout.
        doyenIconView.setVisibility(this.doyen?VISIBLE:GONE);
    }

    public void disPlayUserIconImage(ImageLoaderManager imageLoader,final String imageUrl) {
        // Uses the loader's default user-icon options; the overload below lets callers pass their
        // own.
        disPlayUserIconImage(imageLoader,imageUrl, imageLoader.getUserIconDefaultOption());
    }

    public void disPlayUserIconImage(ImageLoaderManager imageLoader,final String imageUrl, DisplayImageOptions options) {
        imageLoader.disPlayImage(userIconView,imageUrl,options);
    }

    /**
     * headerDrawable follows what the icon view shows for these two setters; the remote-loading
     * methods above set the view directly and leave headerDrawable unchanged.
     */
    public void setImageDrawable(BitmapDrawable drawable) {
        headerDrawable = drawable;
        userIconView.setImageDrawable(headerDrawable);
    }

    public void setImageResource(int resId) {
        headerDrawable = this.context.getResources().getDrawable(resId);
        userIconView.setImageDrawable(headerDrawable);
    }

    public boolean isDoyen() {
        return doyen;
    }

    public void setDoyen(boolean doyen) {
        this.doyen = doyen;
        doyenIconView.setVisibility(this.doyen?VISIBLE:GONE);
    }

    /**
     * The ratio is read in initView when the badge size is computed; here it is only stored and a
     * redraw is requested.
     */
    public void setRadio(float radio) {
        this.radio = radio;
        this.postInvalidate();
    }

    /**
     * Only the badge view receives the listener, so taps on the icon itself are not routed to it.
     */
    public void setDoyenClickListener(OnClickListener listener) {
        this.doyenClickListener = listener;

        doyenIconView.setOnClickListener(this.doyenClickListener);
    }

    public boolean isCircleStroke() {
        return circleStroke;
    }

    /**
     * Stores the flag only; the ring view is created in initView from the value read at
     * construction.
     */
    public void setIsCircleStroke(boolean circleStroke) {
        this.circleStroke = circleStroke;
    }
}
