/*
 * Wraps the header views of a screen so callers can set the title, the left return control and the
 * right-side text, button, image and red dot. Both constructors find the views by id, from a given
 * root view when one is passed and from the activity otherwise. Each lookup ends by installing a
 * TitleBarBackClickListener on the left image. Setters show a view when given a usable value and
 * hide it otherwise. The setTitle and listener setters return the bar so calls can be chained.
 * setCustomTitleBar swaps the bar's content and then repeats the lookup through reInitViews.
 */
package com.garbera.mq.view.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;

import unnamed.TitleBarBackClickListener;

public class TitleBar{
	private Activity activity;
	private TextView titleTextView;
	private TextView rightTextView;
	private TextView rightTextBtnView;
	private ImageView leftImage, rightImage;
	private ImageView rightRedDot;
	private RelativeLayout titleBarLayout;
	/**
	 * Holds the view last inflated by setCustomTitleBar; it is null until that method runs.
	 */
	private View customTitleBar;
	/**
	 * Stays null for the Activity-only constructor, and reInitViews uses that null to choose which
	 * lookup to repeat.
	 */
	private View rootView;
	private TextView leftTextBtnView;//设置左边的文本

	/**
	 * Updated only by setRightText(String) with a non-empty value, so it keeps the last text
	 * actually shown and is not cleared when the text is hidden.
	 */
	private String lastRightText;

	/**
	 * Static accessor that lets code holding a TitleBar, such as the listener built in
	 * enableReturnButton, reach the private activity.
	 */
	public static Activity getActivity(TitleBar titleBar) {
		return titleBar.activity;
	}

	/**
	 * 在代码里设置titlebar,使用自己默认的actvity,使用默认布局
	 * @param activity
	 */
	public TitleBar(Activity activity) {
		// The activity's content must already contain the header views, because enableReturnButton
		// calls a method on leftImage without a null check.
		this.activity = activity;

		initViews();
	}

	/**
	 * The view is kept as rootView so that a later reInitViews searches the same tree rather than
	 * the whole activity.
	 */
	public TitleBar(Activity activity, View view) {
		this.activity = activity;
		this.rootView = view;

		initViews(view);
	}
	private void initViews(View view) {
		titleTextView = (TextView) view.findViewById(R.id.tv_header_title);
		rightTextView = (TextView) view.findViewById(R.id.tv_header_right);
		rightTextBtnView = (TextView) view.findViewById(R.id.btn_header_right);
		leftImage = (ImageView) view.findViewById(R.id.iv_header_left);
		rightImage = (ImageView) view.findViewById(R.id.iv_header_setting);
		rightRedDot = (ImageView) view.findViewById(R.id.iv_red_dot);
		titleBarLayout = (RelativeLayout) view.findViewById(R.id.rll_titlebar);
		leftTextBtnView = (TextView)view.findViewById(R.id.btn_header_left);
		// Runs after every lookup, so a rebuilt bar always gets the default return handler back.
		enableReturnButton();
	}

	private void initViews() {

		titleTextView = (TextView) activity.findViewById(R.id.tv_header_title);
		rightTextView = (TextView) activity.findViewById(R.id.tv_header_right);
		rightTextBtnView = (TextView) activity.findViewById(R.id.btn_header_right);
		leftImage = (ImageView) activity.findViewById(R.id.iv_header_left);
		rightImage = (ImageView) activity.findViewById(R.id.iv_header_setting);
		rightRedDot = (ImageView) activity.findViewById(R.id.iv_red_dot);
		titleBarLayout = (RelativeLayout) activity.findViewById(R.id.rll_titlebar);
		leftTextBtnView = (TextView)activity.findViewById(R.id.btn_header_left);
		enableReturnButton();
	}

	/**
	 * Reinstalls the default left-image handler, undoing an earlier setLeftButtonClickListener or
	 * setLeftBtnClickListener.
	 */
	public TitleBar enableReturnButton() {

		leftImage.setOnClickListener(new TitleBarBackClickListener(this));
		return this;
	}

	public TitleBar setTitleOnclickListener(OnClickListener onClickListener) {
		titleTextView.setOnClickListener(onClickListener);
		return this;
	}

	/**
	 * Replaces the return handler on the left image only; the left text button is untouched,
	 * unlike setLeftBtnClickListener.
	 */
	public TitleBar setLeftButtonClickListener(OnClickListener onClickListener) {
		leftImage.setOnClickListener(onClickListener);
		return this;
	}
	//设置右侧的两种不同的点击监听  带文字或者是图片 ，当然显示样式由自己设置。
	public void setRightBtnClickListener(OnClickListener listener){
		if(rightTextView != null){
			rightTextView.setOnClickListener(listener);
		}
		if(rightTextBtnView != null){
			rightTextBtnView.setOnClickListener(listener);
		}
		if(rightImage !=null){
			rightImage.setOnClickListener(listener);
		}
	}


	public void setRightTextViewBtnClickable(boolean isClickable){
		if(rightTextView != null){
			rightTextView.setClickable(isClickable);
		}
		if(rightTextBtnView != null){
			rightTextBtnView.setClickable(isClickable);
		}
	}

	public void setRightTextAndPic(String rightText,int rightDra){
		if(rightTextView != null){
			rightTextView.setVisibility(View.VISIBLE);

			// The dimension is read in pixels and applied with COMPLEX_UNIT_PX, so no second
			// density scaling occurs.
			rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.font_size_x));

			rightTextView.setText(rightText);

			Drawable rightDrawable = activity.getResources().getDrawable(rightDra);
			// setCompoundDrawables draws nothing unless bounds are set, so the minimum size is
			// used as the bounds; the drawable goes in the left slot, ahead of the text.
			rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
			rightTextView.setCompoundDrawables(rightDrawable, null, null, null);
		}
	}
	public void setRightText(String rightText){
		if(rightTextView != null){
			if(!StringUtil.isNullOrEmpty(rightText)){
				lastRightText = rightText;
				rightTextView.setVisibility(View.VISIBLE);
				// Non-empty text is recorded in lastRightText before it is shown; null or "" hides
				// the view and leaves the recorded value alone.
				rightTextView.setText(rightText);

			}else{
				rightTextView.setVisibility(View.GONE);
				rightTextView.setText("");

			}
		}
	}


	public void setRightTextColor(int colorId){
		// Ids of 0 or below are ignored, and the current color stays.
		if(rightTextView != null && colorId>0){

			rightTextView.setTextColor(activity.getResources().getColor(colorId));

		}
	}
	/**
	 * Treats the int as a string resource; any value of 0 or below hides the view and does not
	 * touch lastRightText.
	 */
	public void setRightText(int rightText){
		if(rightTextView != null){
			if(rightText > 0){
				rightTextView.setVisibility(View.VISIBLE);
				rightTextView.setText(rightText);

			}else{
				rightTextView.setVisibility(View.GONE);
				rightTextView.setText("");
			}
		}
	}
	public void setRightTextBtn(String rightText){
		if(rightTextBtnView != null){
			if(!StringUtil.isNullOrEmpty(rightText)){

				rightTextBtnView.setVisibility(View.VISIBLE);
				rightTextBtnView.setText(rightText);

			}else{
				rightTextBtnView.setVisibility(View.GONE);
				rightTextBtnView.setText("");
			}
		}
	}
	public void setRightTextBtn(int rightText){
		if(rightTextBtnView != null){
			if(rightText > 0){
				rightTextBtnView.setVisibility(View.VISIBLE);
				rightTextBtnView.setText(rightText);

			}else{
				rightTextBtnView.setVisibility(View.GONE);
				rightTextBtnView.setText("");
			}
		}
	}
	public void setRightImageRes(int rightImage2) {
		if(rightImage != null){
			if(rightImage2 >0){
				rightImage.setVisibility(View.VISIBLE);
				rightImage.setImageResource(rightImage2);
			}else{
				rightImage.setVisibility(View.GONE);
			}
		}
	}
	public void setLeftImageRes(int leftImage2) {
		if(leftImage != null){
			if(leftImage2 >0){
				leftImage.setVisibility(View.VISIBLE);
				leftImage.setImageResource(leftImage2);
			}else{
				leftImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unlike setLeftButtonClickListener, this also covers the left text button, which setLeftText
	 * shows.
	 */
	public void setLeftBtnClickListener(OnClickListener listener){
		if(leftImage !=null){
			leftImage.setOnClickListener(listener);
		}
		if(leftTextBtnView !=null){
			leftTextBtnView.setOnClickListener(listener);
		}
	}
	/**
	 * 隐藏左边返回键
	 */
	public void hideLeftBtn(){
		if(leftImage !=null){
			leftImage.setVisibility(View.GONE);
		}
	}
	public TitleBar setTitle(int resId) {
		// Only -1 hides the title; every other value, 0 included, is passed to setText as a
		// resource id.
		if(resId!=-1){
			titleTextView.setText(resId);
			titleTextView.setVisibility(View.VISIBLE);
		}else{
			titleTextView.setVisibility(View.GONE);
		}
		return this;
	}

	public TitleBar setTitle(String resId) {
		if(!StringUtil.isNullOrEmpty(resId)){
			titleTextView.setText(resId);
			titleTextView.setVisibility(View.VISIBLE);
		}else{
			titleTextView.setVisibility(View.GONE);
		}
		return this;
	}

	//设置标题右侧图标
	public void setTitleDrawableRight(int resId){

		Drawable rightDrawable = activity.getResources().getDrawable(resId);
		rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
		titleTextView.setCompoundDrawables(null, null, rightDrawable, null);
	}
	public void setCustomTitleBar(int layoutId){
		// With a null parent the inflated root gets no layout params from XML, so params are built
		// here: full width, and the height of the title_bar_height dimension.
		customTitleBar = LayoutInflater.from(activity).inflate(layoutId, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
		customTitleBar.setLayoutParams(lp);
		titleBarLayout.removeAllViews();
		titleBarLayout.addView(customTitleBar);
		// The re-lookup searches the view this bar was built from, or the activity otherwise.
		// It also reinstalls the return handler, dropping any earlier left listener. The
		// custom layout therefore needs iv_header_left.
		reInitViews();
	}

	public void showRightRedDot(){
		// There is no null check here, so the layout in use must contain iv_red_dot.
		rightRedDot.setVisibility(View.VISIBLE);
	}

	public void hideRightRedDot(){
		rightRedDot.setVisibility(View.GONE);
	}

	/**
	 * Refreshes every view reference after the bar's content changes; the choice of source follows
	 * whether rootView was given at construction.
	 */
	public void reInitViews(){
		if(rootView != null){
			initViews(rootView);
		}else{
			initViews();
		}
	}

	public void hideTitleBar() {
		titleBarLayout.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		titleBarLayout.setVisibility(View.VISIBLE);
	}

	public void hideRightText() {
		if(rightTextView != null){
			rightTextView.setVisibility(View.GONE);
		}
	}
	public void showRightText(){
		if(rightTextView != null){
			rightTextView.setVisibility(View.VISIBLE);

		}		
	}
	public void hideRightBtn() {
		if(rightImage != null){
			rightImage.setVisibility(View.GONE);
		}
	}
	public void showRightBtn() {
		if(rightImage != null){
			rightImage.setVisibility(View.VISIBLE);
		}
	}
	public void setRightBtnCliable(boolean cliable){
		if(rightImage != null){
			rightImage.setClickable(cliable);
		}
	}
	/**
	 * Switches the left side from the image to text: the image is hidden and the text button
	 * shown, but only when the layout has a left text button.
	 */
	public void setLeftText(String text){
		if(leftTextBtnView !=null){
			if(leftImage != null){
				leftImage.setVisibility(View.GONE);
			}
			leftTextBtnView.setText(text);
			leftTextBtnView.setVisibility(View.VISIBLE);
		}
	}
	public TextView getTv_header_title() {
		return titleTextView;
	}
	
	/**
	 * Returns the last non-empty value passed to setRightText(String); for example, after
	 * setRightText("Save") then setRightText("") the view is hidden but this still returns "Save".
	 */
	public String getStr_titlebar_right(){
		return lastRightText;
	}

}
