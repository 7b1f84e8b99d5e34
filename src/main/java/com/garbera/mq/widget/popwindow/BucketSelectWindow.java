/*
 * Shows a full-screen popup that lists gallery buckets in a ListView and opens itself as soon as
 * it is built. The constructor stores the bucket list and listener, loads a placeholder bitmap and
 * takes the shared ImageLoader, then setUpAndShow inflates the layout, attaches a
 * BucketListAdapter given this window, and shows the popup below the base view. Every show is
 * reported through IShowListener.show, and every dismiss() call, including a tap on the overlay,
 * is reported through IShowListener.dismiss. Item clicks are handled only once a caller passes a
 * listener to setOnItemClickListener.
 */
package com.garbera.mq.widget.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbera.mq.R;
import com.garbera.mq.data.model.GalleryBucket;
import com.garbera.mq.util.BitmapUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.BucketListAdapter;

public class BucketSelectWindow extends PopupWindow implements View.OnClickListener {

	private Context context;
	private View overlay;
	private ArrayList<GalleryBucket> buckets;
	private IShowListener showListener;
	private LayoutInflater inflater;
	private ListView bucketListView;
	private Bitmap bitmap;// 占位图
	
	public ImageLoader imageLoader;

	/**
	 * These static accessors expose the private bucket list, inflater and placeholder bitmap to
	 * code that holds a window instance; the adapter built in setUpAndShow is given this window.
	 */
	public static ArrayList getBuckets(BucketSelectWindow b) {
		return b.buckets;
	}

	public static LayoutInflater getInflater(BucketSelectWindow b) {
		return b.inflater;
	}

	public static Bitmap getBitmap(BucketSelectWindow b) {
		return b.bitmap;
	}

	/**
	 * 构造
	 * 
	 * @param context
	 * @param bucketList
	 * @param baseView
	 *            用来showAsDropDwon;
	 * @param showListener
	 *            弹出窗口显示或关闭时向其发出通知
	 */
	public BucketSelectWindow(Context context,
			ArrayList<GalleryBucket> bucketList, View baseView,
			IShowListener showListener) {
		// The fields are assigned before setUpAndShow runs, because the adapter is created there
		// and receives this half-built window.
		super();
		this.buckets = bucketList;
		this.context = context;
		this.showListener = showListener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmap = BitmapUtil.readBitmap(this.context,
                R.drawable.mq_pictures_no);
		imageLoader=ImageLoader.getInstance();
		// Showing happens inside the constructor, so a new window is already visible and its
		// listener has already been told show() when the constructor returns.
		setUpAndShow(baseView);
	}

	/**
	 * 设置listview以及pop显示位置
	 * 
	 * @param baseView
	 */
	private void setUpAndShow(View baseView) {
		View contentView = View.inflate(context,
				R.layout.dialog_photo_select_albun, null);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A non-null background together with outside touch lets taps outside the popup close it.
		setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.mq_popwin_anim_style);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		update();
		overlay = contentView.findViewById(R.id.view_overlay);
		bucketListView = (ListView) contentView
				.findViewById(R.id.bucket_list);
		BucketListAdapter adapter = new BucketListAdapter(this);
		bucketListView.setAdapter(adapter);
		overlay.setOnClickListener(this);

		// The x offset centres the content under the base view; for example, a 400 px base and 300
		// px measured content give 200 - 150 = 50.
		showAsDropDown(baseView, (baseView.getWidth() / 2)
				- (contentView.getMeasuredWidth() / 2), 0);
		showListener.show();
	}

	/**
	 * 设置ListView的ItemClickListener
	 * 
	 * @param listener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// bucketListView is set during construction, so this can be called at any point after the
		// window exists.
		bucketListView.setOnItemClickListener(listener);
	}

	/**
	 * 覆盖点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only the overlay registers this listener, so a tap on the overlay closes the window.
		dismiss();
	}

	/**
	 * 覆盖dismis事件，为了从showListener层面上把事件通知上去
	 * 
	 * @see android.widget.PopupWindow#dismiss()
	 */
	@Override
	public void dismiss() {
		// The popup is closed first, so the listener is notified only after the window is gone.
		super.dismiss();
		showListener.dismiss();
	}

	public interface IShowListener {
		public void show();//显示通知

		public void dismiss();//关闭通知
	}

}
