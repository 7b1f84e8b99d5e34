/*
 * Shows several wheel dialogs as pages of one bottom dialog, with a shared title and button pair.
 * Each page is the wheel panel of a BottomWheelDialogInterface, paged through a
 * ScrollLimitViewPager with one dot indicator per page. setDialogList must run before the dialog
 * is first shown, because onCreate builds the indicators from dialogList. setDialogList also calls
 * createByHand on every page dialog to obtain its panel. currentIndex tracks the shown page and
 * drives the title and the right button's text.
 */
package com.garbera.mq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.BottomWheelItem;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.widget.MqButton;
import com.garbera.mq.widget.ScrollLimitViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomWheelMultiDialogClickListener;
import unnamed.BottomWheelMultiPageChangeListener;
import unnamed.BottomWheelMultiPagerAdapter;

/**
 * 可以包含多个dialog，并且其中的dialog只实现{@link BottomWheelDialogInterface}
 * List<{T extends Dialog & BottomWheelDialogInterface}>，也可以传入相同的dialog
 *
 */ 
public class BottomWheelMultiDialog extends Dialog {

	private Context context;
	private BottomWheelMultiPagerAdapter pagerAdapter;
	private ScrollLimitViewPager viewPager;

	public static ScrollLimitViewPager getViewPager(BottomWheelMultiDialog dialog) {
		return dialog.viewPager;
	}
	private ImageView[] indicators;

	public static ImageView[] getIndicators(BottomWheelMultiDialog dialog) {
		return dialog.indicators;
	}
	private ViewGroup indicatorContainer;
	private MqButton leftButton;
	private MqButton rightButton;
	private TextView titleView;
	private BottomWheelMultiDialog.DialogCallBack callBack;

	public static BottomWheelMultiDialog.DialogCallBack getCallBack(BottomWheelMultiDialog dialog) {
		return dialog.callBack;
	}

	public interface DialogCallBack {
		public void leftRefresh(int iFrom, String id);

		public void rightRefresh(int iFrom, String id, BottomWheelItem[] item);
	}

	/**
	 * Held by reference from setDialogList; panelViews holds each entry's panel at the same
	 * position.
	 */
	private List<BottomWheelDialogInterface> dialogList;

	public static List<BottomWheelDialogInterface> getDialogList(BottomWheelMultiDialog dialog) {
		return dialog.dialogList;
	}
	private List<View> panelViews;

	public static List<View> getPanelViews(BottomWheelMultiDialog dialog) {
		return dialog.panelViews;
	}

	private int currentIndex = 0;

	public static int getCurrentIndex(BottomWheelMultiDialog dialog) {
		return dialog.currentIndex;
	}

	public static void setCurrentIndex(BottomWheelMultiDialog dialog, int value) {
		dialog.currentIndex = value;
	}

	/**
	 * Static wrappers let other classes call the private clear and button-refresh steps.
	 */
	public static void clearLists(BottomWheelMultiDialog dialog) {
		dialog.clearAll();
	}

	public static void updateButtons(BottomWheelMultiDialog dialog) {
		dialog.refreshButtons();
	}

	public BottomWheelMultiDialog(Context context) {
		super(context, R.style.style_a2);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bottom_wheel_multi);

		leftButton = (MqButton) findViewById(R.id.btn_left);
		rightButton = (MqButton) findViewById(R.id.btn_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		viewPager = (ScrollLimitViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new BottomWheelMultiPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		indicatorContainer = (ViewGroup) findViewById(R.id.ll_indicator);
		refreshButtons();
		createIndicators();
		setupWindow();
		pagerAdapter.notifyDataSetChanged();
		bindListeners();
		// The pager starts on currentIndex, as chosen in setDialogList.
		viewPager.setCurrentItem(currentIndex);
	}

	private void refreshButtons() {
		// The left button always reads "Cancel" (取消). The right button reads "Next item" (下一项) on
		// any page but the last, and "Confirm" (确定) on the last page or when no list is set. The
		// title is the current page dialog's getTitleText, or empty when there are no pages.
		leftButton.setText("取消");
		if (dialogList == null || currentIndex == dialogList.size() - 1) {
			rightButton.setText("确定");
		} else {
			rightButton.setText("下一项");
		}

		if (dialogList == null || dialogList.isEmpty()) {
			titleView.setText("");
		} else {
			titleView.setText(dialogList.get(currentIndex).getTitleText());
		}

	}

	/**
	 * one page indicator per dialog
	 */
	private void createIndicators() {
		// Dots are 10 by 10 raw pixels with 5 px side margins. The dot at currentIndex gets the
		// first drawable and the rest get the second; e.g. three pages with currentIndex 1 give
		// other, current, other.
		indicators = new ImageView[dialogList.size()];
		for (int i = 0; i < dialogList.size(); i++) {
			ImageView imgView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					10, 10);
			params.setMargins(5, 0, 5, 0);
			imgView.setLayoutParams(params);
			indicators[i] = imgView;
			if (i == this.currentIndex)
				indicators[i].setBackgroundResource(R.drawable.pic_2ff);
			else
				indicators[i].setBackgroundResource(R.drawable.pic_300);
			indicatorContainer.addView(indicators[i]);
		}
	}

	private void setupWindow() {
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.width = DensityUtil.getScreenWidth(context);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(params);
	}

	private void bindListeners() {
		leftButton.setOnClickListener(new BottomWheelMultiDialogClickListener(this, null));
		rightButton.setOnClickListener(new BottomWheelMultiDialogClickListener(this, null));
		viewPager.setOnPageChangeListener(new BottomWheelMultiPageChangeListener(this));
	}

	private void clearAll() {
		// Empties both lists in place, so the list the caller passed to setDialogList is emptied
		// too.
		dialogList.clear();
		panelViews.clear();
		for (ImageView iv : indicators) {

		}
	}

	/**
	 * 
	 * @param list
	 *            初始化后的dialog，或者未初始化的dialog。
	 * @param chooseIndex
	 *            默认选中的dialog
	 */
	public void setDialogList(List<BottomWheelDialogInterface> list,
			int chooseIndex) {
		// A null list becomes an empty one, and an out-of-range chooseIndex falls back to 0, e.g.
		// chooseIndex 5 with three dialogs starts on page 0.
		if (list == null)
			dialogList = new ArrayList<BottomWheelDialogInterface>();
		else
			this.dialogList = list;

		if (chooseIndex >= 0 && chooseIndex < dialogList.size())
			this.currentIndex = chooseIndex;
		else
			this.currentIndex = 0;

		panelViews = new ArrayList<View>();
		for(BottomWheelDialogInterface bwdi : dialogList){
			// getWheelPanel is read only after createByHand, since BottomWheelDialog looks its
			// panel up there.
			bwdi.createByHand();
			View wheelPanel = bwdi.getWheelPanel();
			panelViews.add(wheelPanel);
		}
	}

	public void setDialogCallBack(BottomWheelMultiDialog.DialogCallBack callBack) {
		this.callBack = callBack;
	}

}
