/*
 * A compound menu row. The two-argument constructor inflates a layout holding an icon, title,
 * description, arrow and a new-item tip marker, looks up those children and applies the XML
 * attributes to them. The setters then change the tip, title, description, and the description's
 * colour or background. The text passed to setMenuDescp is also kept in a field, so getMenuDescp
 * can return it without reading the TextView.
 */
package com.garbera.mq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;

public class MqMenuBar extends LinearLayout {
    /**
     * Screen density, read once when the object is built; it is used to turn pixel sizes from
     * attributes back into dp.
     */
    private float density = MqApplication.getInstance().getDevice().getDensity();
    private Context context;
    private RelativeLayout iconLayout;
    private ImageView iconView;
    private ImageView arrowView;
    private TextView titleView;
    private TextView descpView;
    private View tipView;
    /**
     * Holds only the text passed to setMenuDescp; text that comes from the XML description
     * attribute is not stored here.
     */
    private String descp;

    /**
     * Builds the bar without inflating the layout, so every child view field stays null and the
     * null-checking setters below do nothing.
     */
    public MqMenuBar(Context context) {
        super(context);
        this.context = context;
    }

    public MqMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(context).inflate(
                R.layout.mq_widget_menu, this);

        iconLayout = (RelativeLayout) this.findViewById(R.id.menubar_icon_layout);
        iconView = (ImageView) this.findViewById(R.id.menubar_icon);
        arrowView = (ImageView) this.findViewById(R.id.ic_arrow);
        titleView = (TextView) this.findViewById(R.id.menubar_title);
        descpView = (TextView) this.findViewById(R.id.tv_information);
        tipView = this.findViewById(R.id.new_tip);

        // Only attributes actually set in the XML are visited, because getIndexCount and getIndex
        // return just those; the case labels are their positions within the MqMenuBar styleable
        // array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MqMenuBar);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0: // icon
                    iconView.setImageDrawable(typedArray.getDrawable(attr));
                    // The icon container is shown only when an icon attribute is supplied;
                    // otherwise it keeps whatever visibility the inflated layout gives it.
                    iconLayout.setVisibility(View.VISIBLE);
                    break;
                case 1: // new tip
                    if(typedArray.getBoolean(attr, false)){
                        tipView.setVisibility(View.VISIBLE);
                    }else{
                        tipView.setVisibility(View.GONE);
                    }
                    break;
                case 2: // title
                    titleView.setText(typedArray.getString(attr));
                    break;
                case 3: // description
                    descpView.setText(typedArray.getString(attr));
                    break;
                case 4: // arrow
                    arrowView.setImageDrawable(typedArray.getDrawable(attr));
                    break;
                case 5: // title color
                    titleView.setTextColor(typedArray.getColorStateList(attr));
                    break;
                case 6: // title size
                    // The attribute arrives in pixels and is converted to whole dp with rounding.
                    // For example, 48 px at density 2.0 gives 48 / 2 + 0.5 = 24.5, cast to 24 dp,
                    // which setTextSize then scales back up by density.
                    titleView.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (int) (typedArray.getDimensionPixelSize(attr, 36)
                                    / density + 0.5f));
                    break;
                case 7: // description color
                    descpView.setTextColor(typedArray.getColorStateList(attr));
                    break;
                case 8: // description size
                    descpView.setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            (int) (typedArray.getDimensionPixelSize(attr, 30)
                                    / density + 0.5f));
                    break;
                case 9: // description padding
                    // A single pixel value pads all four sides of the description.
                    int padding = typedArray.getDimensionPixelSize(attr, 6);
                    descpView.setPadding(
                            padding,
                            padding,
                            padding,
                            padding);
                    break;
                case 10: // description background
                    Drawable bg = typedArray.getDrawable(attr);
                    // setBackground exists only from API 16, so older devices use
                    // setBackgroundDrawable with the same effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        descpView.setBackground(bg);
                    } else {
                        descpView.setBackgroundDrawable(bg);
                    }
                    break;
            }
        }
        // Returns the TypedArray to the system pool; it must not be read after this call.
        typedArray.recycle();
    }

    public void hideMenuTip(){
        if(this.tipView!=null){
            tipView.setVisibility(View.GONE);
        }
    }

    public void showMenuTip(){
        if(this.tipView!=null){
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void setMenuDescp(String descp){
        this.descp = descp;
        if(this.descpView!=null){
            descpView.setText(descp);
        }
    }

    /**
     * Returns an empty string instead of null when setMenuDescp was never called or was given
     * null.
     */
    public String getMenuDescp(){
        return this.descp==null?"":this.descp;
    }

    public void setMenuTitle(String title){
        if(this.titleView!=null){
            titleView.setText(title);
        }
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved through getResources before
     * it is applied.
     */
    public void setDescpColor(int color_id){
        if(this.descpView!=null){
            int color = getResources().getColor(color_id);
            descpView.setTextColor(color);
        }

    }

    /**
     * Uses the same API-level split as the attribute path in the constructor; passing null removes
     * the background.
     */
    public void setMenuDescpBg(Drawable drawable){
        if(this.descpView!=null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                descpView.setBackground(drawable);
            } else {
                descpView.setBackgroundDrawable(drawable);
            }
        }
    }
}
