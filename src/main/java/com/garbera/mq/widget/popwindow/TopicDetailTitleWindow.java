/*
 * Builds a drop-down menu of three rows, each with an optional click listener, and marks the label
 * of the row whose position matches the index as selected. The constructor measures the content
 * once so that showPopupWindow can centre it under an anchor, and showPopupWindow toggles between
 * showing and closing. Taps on the dismiss area go to a DismissOnClickListener that is given this
 * window.
 */
package com.garbera.mq.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.DismissOnClickListener;

public class TopicDetailTitleWindow extends PopupWindow {
	private View contentView;

    private LinearLayout itemLayout1;
    private TextView label1;

    private LinearLayout dismissArea;

    private LinearLayout itemLayout2;
    private TextView label2;

    private LinearLayout itemLayout3;
    private TextView label3;

	public TopicDetailTitleWindow(Activity activity,
			View.OnClickListener callback1,
			View.OnClickListener callback2,
			View.OnClickListener callback3,
			int index) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.layout_topic_title_detail_dialog, null);
		// Measuring with unspecified specs gives the detached content its natural size, which
		// showPopupWindow reads to centre the popup.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        dismissArea = (LinearLayout)contentView.findViewById(R.id.dismissArea);
        dismissArea.setOnClickListener(new DismissOnClickListener(this));

		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		update();
		setAnimationStyle(R.style.mq_popwin_anim_style);

        itemLayout1 = ((LinearLayout)contentView.findViewById(R.id.item_top_layout));
        // When a callback is null, that row gets no click listener, and tapping it does nothing.
        if (callback1 != null)
            itemLayout1.setOnClickListener(callback1);

        itemLayout2 = ((LinearLayout)contentView.findViewById(R.id.item_middle_layout));
        if (callback2 != null)
            itemLayout2.setOnClickListener(callback2);

        itemLayout3 = ((LinearLayout)contentView.findViewById(R.id.item_bottom_layout));
        if (callback3 != null)
            itemLayout3.setOnClickListener(callback3);

        label1 = ((TextView)contentView.findViewById(R.id.item_top_text));
        label2 = ((TextView)contentView.findViewById(R.id.item_middle_text));
        label3 = ((TextView)contentView.findViewById(R.id.item_bottom_text));

        // Only 0, 1 and 2 mark a label as selected; any other index leaves all three unselected.
        if (index == 0){
            label1.setSelected(true);
        }else if (index == 1){
            label2.setSelected(true);
        }else if (index == 2){
            label3.setSelected(true);
        }


	
	}

	/**
	 * This works as a toggle: a call on a showing window closes it. For example, a 300 px parent
	 * and 120 px content give an offset of 150 - 60 = 90.
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, parent.getWidth()/2 - contentView.getMeasuredWidth()/2, 0);
		} else {
			this.dismiss();
		}
	}
}
