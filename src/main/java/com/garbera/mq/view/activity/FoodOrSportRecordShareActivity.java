/*
 * Builds a shareable card for one day's food or sport record and exports it as an image.
 * enterActivity stores the item list in a static field and passes the share type and date in the
 * intent. onCreate then runs findViews, initContentView and initData in that order, because the
 * later steps use the views found first. The user can put a photo into typeIcon through the picker
 * result in onActivityResult. toShare renders contentLayout2 to a bitmap, creates a target file
 * and hands the bitmap to ShareBitmapTask. The static accessors give the helper listener and task
 * classes access to private fields and methods.
 */
package com.garbera.mq.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.PhotoUtils;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.view.adapter.food.ShareFoodListAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.TitleBar;
import com.garbera.mq.widget.ForScrollListView;
import com.garbera.mq.widget.RotateTextView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ShareClickListener;
import unnamed.CancelShareClickListener;
import unnamed.ImagePickClickListener;
import unnamed.AlbumOpenClickListener;
import unnamed.ClearImageClickListener;
import unnamed.ImageHeightAdjustTask;
import unnamed.ShareViewResetTask;
import unnamed.ShareBitmapTask;

public class FoodOrSportRecordShareActivity extends BaseSelectPicActivityR {

	private ForScrollListView listView;
	private RelativeLayout contentLayout2;
	private ScrollView scrollView;

	private ImageView typeIcon;

	private RotateTextView dateView;
	private TextView weekView;
	private ImageView leftIcon;
	private ImageView rightIcon;

	private ShareFoodListAdapter adapter;

	/**
	 * Static so enterActivity can hand the list over without the intent. Every instance shares it,
	 * and the most recent enterActivity call wins.
	 */
	private static List shareFoodList;

	private String dateText;
	private String weekText;

	/**
	 * Per the switch comments: 0 breakfast, 1 snacks, 2 lunch, 3 dinner, 4 eat out. Any other
	 * value leaves the icons as the layout set them.
	 */
	public int shareType;

	/**
	 * Parses the "shareContentDate" extra as an eight-digit year-month-day string.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	private BottomSelectDialog bottomDialog;
	private ImageView overlayView;
	/**
	 * A LinkedHashMap, so the entries keep the order in which buildMenu inserts them.
	 */
	private LinkedHashMap<String, View.OnClickListener> menuItems = new LinkedHashMap<String, View.OnClickListener>();

	/**
	 * Both fields are set by toShare. imageUrl stays "" if the file could not be created.
	 */
	private File imageFile;
	private String imageUrl = "";

	public static ImageView getTypeIcon(FoodOrSportRecordShareActivity activity) {
		return activity.typeIcon;
	}

	/**
	 * Returns the dialog so the caller can assign and use it in one expression.
	 */
	public static BottomSelectDialog setBottomDialog(FoodOrSportRecordShareActivity activity, BottomSelectDialog dialog) {
		activity.bottomDialog = dialog;
		return dialog;
	}

	public static void setOverlayShown(FoodOrSportRecordShareActivity activity, boolean show) {
		activity.showOverlay(show);
	}

	public static void rebuildMenu(FoodOrSportRecordShareActivity activity) {
		activity.buildMenu();
	}

	public static LinkedHashMap getMenuItems(FoodOrSportRecordShareActivity activity) {
		return activity.menuItems;
	}

	public static BottomSelectDialog getBottomDialog(FoodOrSportRecordShareActivity activity) {
		return activity.bottomDialog;
	}

	public static File getImageFile(FoodOrSportRecordShareActivity activity) {
		return activity.imageFile;
	}

	public static TitleBar getTitleBar(FoodOrSportRecordShareActivity activity) {
		return activity.mTitleBar;
	}

	public static String getImageUrl(FoodOrSportRecordShareActivity activity) {
		return activity.imageUrl;
	}

	public static BaseActivityR getHostActivity(FoodOrSportRecordShareActivity activity) {
		return activity.mActivity;
	}

	public static void resetTypeIcon(FoodOrSportRecordShareActivity activity) {
		activity.setTypeIcon();
	}

	public static ImageView getOverlayView(FoodOrSportRecordShareActivity activity) {
		return activity.overlayView;
	}

	public static ScrollView getScrollView(FoodOrSportRecordShareActivity activity) {
		return activity.scrollView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		initContentView();
		initData();
	}


	private void initContentView(){
		mTitleBar.setRightBtnClickListener(new ShareClickListener(this));
		mTitleBar.setLeftBtnClickListener(new CancelShareClickListener(this));
		typeIcon.setOnClickListener(new ImagePickClickListener(this));
	}

	private void initData(){
		Intent startIntent= getIntent();
		// A missing extra falls back to 0, the breakfast layout.
		shareType=startIntent.getIntExtra("shareType", 0);
		Date date;
		try {
			date = dateFormat.parse(startIntent.getStringExtra("shareContentDate"));
		} catch (ParseException mE) {
			mE.printStackTrace();
			// An unparseable date falls back to the current time, so the card still shows a date.
			date=new Date();
		}
		weekText=TimeUtils.getWeekOfDates(date);
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		// Calendar months start at 0, hence the +1. Month index 0 and day 5 print as "1" and "5",
		// with no leading zeros, joined by dots.
		dateText=""+calendar.get(Calendar.YEAR)+'.'+(calendar.get(Calendar.MONTH)+1)+'.'+calendar.get(Calendar.DAY_OF_MONTH);


		dateView.setText(dateText);
		weekView.setText(weekText);
		// The side icons and the type icon are picked from shareType before the adapter is built.
		setSideIcons();
		setTypeIcon();
		mTitleBar.setTitle("分享");
		mTitleBar.setRightText("分享到");
		mTitleBar.setLeftText("取消");

		adapter=new ShareFoodListAdapter(FoodOrSportRecordShareActivity.this,shareType, shareFoodList);
		adapter.setItemSize(7);
		listView.setAdapter(adapter);
		// Must run after setAdapter, because it measures each row through the adapter.
		setListViewHeight(listView);
	}

	private void setTypeIcon(){
		switch (shareType) {
			case 0://breakfast
				typeIcon.setBackgroundResource(R.drawable.m_share_breakfast);
				break;
			case 1://snacks
				typeIcon.setBackgroundResource(R.drawable.m_share_snack);
				break;
			case 2://lunch
				typeIcon.setBackgroundResource(R.drawable.m_share_lunch);
				break;
			case 3://dinner
				typeIcon.setBackgroundResource(R.drawable.m_share_dinner);
				break;
			case 4://eatout
				typeIcon.setBackgroundResource(R.drawable.m_share_eatout);
				break;
		}
	}

	private void setSideIcons(){
		switch (shareType) {
			case 0://breakfast
				leftIcon.setBackgroundResource(R.drawable.m_share_icon_bf);
				rightIcon.setBackgroundResource(R.drawable.m_share_logo_bf);
				break;
			case 1://snacks
				leftIcon.setBackgroundResource(R.drawable.m_share_icon_sn);
				rightIcon.setBackgroundResource(R.drawable.m_share_logo_sn);
				break;
			case 2://lunch
				leftIcon.setBackgroundResource(R.drawable.m_share_icon_lh);
				rightIcon.setBackgroundResource(R.drawable.m_share_logo_lh);
				break;
			case 3://dinner
				leftIcon.setBackgroundResource(R.drawable.m_share_icon_sup);
				rightIcon.setBackgroundResource(R.drawable.m_share_logo_sup);
				break;
			case 4://eatout
				leftIcon.setBackgroundResource(R.drawable.m_share_logo_o);
				rightIcon.setBackgroundResource(R.drawable.m_share_logo_o2);
				break;
		}
	}

	// 准备分享
	public void toShare() {
		Bitmap b = null;
		if (NetUtils.isNetWork(this)) {
			// The share button is disabled before rendering, so repeated taps can't start a second
			// export.
			mTitleBar.setRightTextViewBtnClickable(false);
			// 设置分享图
			b = Bitmap.createBitmap(contentLayout2.getWidth(),
					contentLayout2.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			// With no photo picked (no tag), the overlay is switched to its plain background for
			// the capture, so the dim layer and pick icon are not drawn into the image. It is
			// restored right after.
			if (typeIcon.getTag() == null) {
				showOverlay(true);
			}

			contentLayout2.draw(c);
			if (typeIcon.getTag() == null) {
				showOverlay(false);
			}
			try {
				// The current milliseconds in the name give each share a new file.
				imageFile = new PhotoUtils(this).createImageFileByFileName("share_"+ System.currentTimeMillis() + "_pic.jpg");
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (imageFile != null)
			{
				// File URI string in "file:" scheme form, which is what gets logged.
				imageUrl = imageFile.toURI().toString();
			}
			new ShareBitmapTask(this).execute(b);

			LogUtils.LOGI("Tomas", "Url:" + imageUrl);
		} else {
			toast(R.string.net_error_tip);
		}
	}

	private void buildMenu() {
		// Clearing first makes the menu hold exactly these two entries, in this order.
		menuItems.clear();
		menuItems.put("重新选择", new AlbumOpenClickListener(this));
		menuItems.put("删除", new ClearImageClickListener(this));
	}

	/**
	 * Stores the list before startActivity, so the new instance finds it in onCreate.
	 */
	public static void enterActivity(Context mContext,int shareType,String shareContentDate,List shareFoodList){
		FoodOrSportRecordShareActivity.shareFoodList=shareFoodList;
		Intent shareIntent=new Intent(mContext,FoodOrSportRecordShareActivity.class);
		shareIntent.putExtra("shareType", shareType);
		shareIntent.putExtra("shareContentDate", shareContentDate);

		mContext.startActivity(shareIntent);
	}


	private void findViews(){
		listView = (ForScrollListView) findViewById(R.id.share_food_listview);
		contentLayout2 = (RelativeLayout) findViewById(R.id.content_layout2);
		scrollView = (ScrollView) findViewById(R.id.share_scrollview);

		typeIcon= (ImageView) findViewById(R.id.icon_type_share);

		dateView= (RotateTextView) findViewById(R.id.share_date);
		weekView= (TextView) findViewById(R.id.share_week);

		leftIcon= (ImageView) findViewById(R.id.icon_left);
		rightIcon= (ImageView) findViewById(R.id.icon_right);
		overlayView = (ImageView) findViewById(R.id.overlayView);
		// Posted so the task runs after layout, when typeIcon has real dimensions.
		typeIcon.post(new ImageHeightAdjustTask(this));
		// Starts in the prompt state: dimmed layer with the pick icon.
		showOverlay(false);

	}

	/**
	 * true gives the plain background with no image, used once a photo exists or during capture.
	 * false gives black at alpha 0x99 (about 60%) with the picker icon.
	 */
	private void showOverlay(boolean show) {
		if (show) {
			overlayView.setBackgroundResource(R.drawable.m_reg_bg);
			overlayView.setImageBitmap(null);
		} else {
			overlayView.setBackgroundColor(0x99000000);
			overlayView.setImageResource(R.drawable.icon_share_pic_selector);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			// Request code 1 carries the picked photo's path in "single_path".
			case 1:
				if (resultCode == RESULT_OK && intent != null) {
					String path = intent.getStringExtra("single_path");
					if (path != null) {
						// The photo is decoded to typeIcon's current size.
						Bitmap bitmap = BitmapUtil.decodeBitmapFromLocalPath(path, typeIcon.getWidth(), typeIcon.getHeight());
						typeIcon.setImageBitmap(bitmap);
						// The "hasImage" tag is what toShare checks to decide whether to hide the
						// overlay while capturing.
						typeIcon.setTag("hasImage");
						showOverlay(true);
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_share;
	}

	/** 选择图片 */
	@Override
	public SelectType getSelectedType() {
		return SelectType.SELECT_PIC_FOR_CROP;
	}


	/**
	 * Sizes the list to the full height of its rows, so the surrounding ScrollView scrolls
	 * instead. For example, 3 rows of 100 px with 2 px dividers give 300 + 2×2 = 304. measure(0,
	 * 0) measures each row with unspecified limits.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int count=listAdapter.getCount();
			for (int i = 0; i < count; i++) {

				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0); // 计算子项View 的宽高

				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			Handler handle=new Handler();
			// ShareViewResetTask runs 500 ms later, after the new height has been laid out.
			handle.postDelayed(new ShareViewResetTask(FoodOrSportRecordShareActivity.this),500);
		}
	}


}
