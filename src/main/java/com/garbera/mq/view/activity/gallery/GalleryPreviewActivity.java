/*
 * Shows a pager of gallery items passed in the launching intent, starting at a given position,
 * with a one-based page title and a text giving the selected count over a maximum. onCreate reads
 * the intent extras first, then builds the title bar and the views, since both read the list and
 * position. Paging, the select button and the title's right button go to listener objects built
 * with this activity, which reach its state through the static accessors. getSelected collects the
 * flagged items.
 */
package com.garbera.mq.view.activity.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.CustomGallery;
import com.garbera.mq.view.adapter.gallery.GalleryPreviewAdapter;
import com.garbera.mq.view.base.BaseActivityR;

import java.util.ArrayList;

import unnamed.GalleryPreviewDoneListener;
import unnamed.GalleryPreviewPageListener;
import unnamed.GalleryPreviewSelectListener;
import android.content.Context;
import com.garbera.mq.view.base.TitleBar;

public class GalleryPreviewActivity extends BaseActivityR implements View.OnClickListener {

	private ViewPager viewPager;
	private TextView selectedCountText;
	private GalleryPreviewAdapter adapter;

	private Button selectButton;
	private ArrayList<CustomGallery> galleries = new ArrayList<CustomGallery>();
	private int currentPosition;
	private CustomGallery currentGallery;
	/**
	 * Defaults of 3 and 0 are overwritten from the intent in initContentView.
	 */
	private int maxCount = 3;
	private int selectedCount = 0;
	private SelectType selectType;

	/**
	 * Static accessors expose the private fields to outside code holding an activity reference;
	 * the count helpers return the value after the change.
	 */
	public static void setCurrentGallery(GalleryPreviewActivity activity, CustomGallery gallery) {
		activity.currentGallery = gallery;
	}

	public static int incrementSelectedCount(GalleryPreviewActivity activity) {
		return ++activity.selectedCount;
	}

	public static int decrementSelectedCount(GalleryPreviewActivity activity) {
		return --activity.selectedCount;
	}

	public static Context getActivityContext(GalleryPreviewActivity activity) {
		return activity.mContext;
	}

	public static CustomGallery getCurrentGallery(GalleryPreviewActivity activity) {
		return activity.currentGallery;
	}

	public static int getCurrentPosition(GalleryPreviewActivity activity) {
		return activity.currentPosition;
	}

	public static ArrayList<CustomGallery> getGalleries(GalleryPreviewActivity activity) {
		return activity.galleries;
	}

	public static int getMaxCount(GalleryPreviewActivity activity) {
		return activity.maxCount;
	}

	public static Button getSelectButton(GalleryPreviewActivity activity) {
		return activity.selectButton;
	}

	public static int getSelectedCount(GalleryPreviewActivity activity) {
		return activity.selectedCount;
	}

	public static TextView getSelectedCountText(GalleryPreviewActivity activity) {
		return activity.selectedCountText;
	}

	public static TitleBar getTitleBar(GalleryPreviewActivity activity) {
		return activity.mTitleBar;
	}

	public static void setCurrentPosition(GalleryPreviewActivity activity, int value) {
		activity.currentPosition = value;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initContentView();
		setupTitleBar();
		setupViews();
	}
	
	private void initContentView() {
		// The list must be present in the intent, because setupTitleBar and setupViews call size
		// and get on it without a null check.
		galleries = (ArrayList<CustomGallery>) getIntent().getSerializableExtra("allGallery");
		currentPosition = getIntent().getIntExtra("position", 0);
		// Only negative positions are clamped; the position must also be below the list size, or
		// galleries.get in setupViews fails.
		if(currentPosition < 0)
			currentPosition = 0;

		selectedCount= getIntent().getIntExtra("numSelected", 0);
		maxCount= getIntent().getIntExtra("max", 3);
		selectType = (SelectType)getIntent().getSerializableExtra("SelectType");
	}
	
	private void setupTitleBar() {
		// Position 2 in a list of 5 shows 3/5.
		mTitleBar.setTitle((currentPosition + 1) + "/" + galleries.size());
		mTitleBar.setRightText("\u5b8c\u6210");
		mTitleBar.setRightBtnClickListener(new GalleryPreviewDoneListener(this));
	}

	private void setupViews() {		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		adapter = new GalleryPreviewAdapter(mActivity, galleries);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
	    viewPager.addOnPageChangeListener(new GalleryPreviewPageListener(this));
	    
	    // The select button's state starts from the item at the initial position.
	    currentGallery = galleries.get(currentPosition);
		selectedCountText = (TextView) findViewById(R.id.selectText);
	    selectButton = (Button) findViewById(R.id.selectBtn);
	    boolean isSeleted = currentGallery.isSeleted;
		selectButton.setSelected(isSeleted);
		// With one item chosen and the default maximum, the numbers read 1/3.
		selectedCountText.setText("\u9009\u62e9" + selectedCount + "/" + maxCount);
		selectButton.setOnClickListener(new GalleryPreviewSelectListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_gallery_preview;
	}

	@Override
	public void onClick(View v) {		
		// Any click routed here ends the screen the same way as the back key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Finishing first and then overriding the transition replaces the default exit animation
		// with a fade.
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * Builds a new list on each call, in gallery order; it is empty when no item is flagged.
	 */
	public ArrayList<CustomGallery> getSelected() {
		ArrayList<CustomGallery> list = new ArrayList<CustomGallery>();
		for(int i=0; i<galleries.size(); i++){
			if(galleries.get(i).isSeleted)
				list.add(galleries.get(i));
		}
		return list;
	}
}
