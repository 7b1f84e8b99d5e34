/*
 * Builds the points exchange home: a banner slider, four navigation areas, a prize text, and the
 * user's current points in the title bar. onCreate registers with EventBus, sizes and wires the
 * views, then initContentView fires three requests: banners, prize activities and today's points.
 * Their callbacks live in separate classes and store URLs, banners and flags through the static
 * accessors. onResume restarts the banner auto-cycle and asks about unfinished awards again each
 * time the page comes forward. checkNetwork uses initialLoad and loadFailed to decide whether to
 * swap the content for the error layout.
 */
package com.garbera.mq.view.activity.group.score;

import com.garbera.mq.view.base.TitleBar;
import com.google.gson.Gson;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.ScoreExchangeBanner;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.data.net.MallNet;
import com.garbera.mq.data.net.ScoreNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ShowNotAddressEvent;
import com.garbera.mq.event.score.ScoreChangeEvent;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.score.ProductView.ProductClickListener;

import de.greenrobot.event.EventBus;

import unnamed.ScoreExchangeProductClickListener;
import unnamed.ScoreExchangeScoreCallBack;
import unnamed.ScoreExchangeBannerCallBack;
import unnamed.ScoreExchangeNavListener;
import unnamed.ScoreExchangeCallBack;
import unnamed.ScoreExchangeButtonListener;
import unnamed.ScoreExchangeDataCallBack;

/**
 * 类说明:兑换积分首页
 * 
 */
public class ScoreExchangeActivity extends BaseActivityR {

	// data relative
	private String titleText, backUrl, turntableUrl, ruleUrl, handUrl,
			productUrl, productName;
	/**
	 * Stays null until a callback stores banners through setBanners.
	 */
	private ScoreExchangeBanner[] banners;
	/**
	 * initialLoad starts true. While it or loadFailed is true, checkNetwork leaves the views as
	 * they are when offline.
	 */
	private boolean hasAward = false, loadFailed = false, initialLoad = true;
	/**
	 * Updated by ScoreChangeEvent in this class and by other classes through setCurrentScore.
	 */
	private int currentScore;

	// view relative
	private LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout,
			errorLayout;
	private RelativeLayout bottomLayout;
	private SliderLayout bannerSlider;
	private ImageView leftBannerIcon, rightBannerIcon, addressBadgeView;
	private TextView prizeText;
	private ScrollView contentView;

	// callback
	private ProductClickListener productClickListener = new ScoreExchangeProductClickListener(
			this);
	/**
	 * These callbacks are created once with the activity and reused each time initContentView or
	 * onResume sends a request.
	 */
	private CallBack synScoreCallBack = new ScoreExchangeScoreCallBack(this), bannerCallBack = new ScoreExchangeBannerCallBack(this), awardCallBack = new ScoreExchangeCallBack(
			this);

	/**
	 * One instance is shared by both banner icons and the bottom layout.
	 */
	private View.OnClickListener exchangeClickListener = new ScoreExchangeNavListener(
			this);

	// Accessors used by the listener and callback classes.
	public static boolean setLoadFailed(ScoreExchangeActivity activity, boolean value) {
		activity.loadFailed = value;
		return value;
	}

	public static boolean setInitialLoad(ScoreExchangeActivity activity, boolean value) {
		activity.initialLoad = value;
		return value;
	}

	public static void callCheckNetwork(ScoreExchangeActivity activity) {
		activity.checkNetwork();
	}

	/**
	 * Reruns initContentView, which sends all three requests again.
	 */
	public static void callLoadData(ScoreExchangeActivity activity) {
		activity.initContentView();
	}

	public static void callFillIntent(ScoreExchangeActivity activity, Intent intent) {
		activity.fillIntent(intent);
	}

	/**
	 * All five Gson getters return the same inherited gson field.
	 */
	public static Gson getGson(ScoreExchangeActivity activity) {
		return activity.gson;
	}

	public static Gson getGsonHelper(ScoreExchangeActivity activity) {
		return activity.gson;
	}

	public static Gson getGsonParser(ScoreExchangeActivity activity) {
		return activity.gson;
	}

	public static Gson getGsonMapper(ScoreExchangeActivity activity) {
		return activity.gson;
	}

	public static Gson getGsonSerializer(ScoreExchangeActivity activity) {
		return activity.gson;
	}

	public static ScoreExchangeBanner[] getBanners(ScoreExchangeActivity activity) {
		return activity.banners;
	}

	public static ScoreExchangeBanner[] setBanners(ScoreExchangeActivity activity, ScoreExchangeBanner[] value) {
		activity.banners = value;
		return value;
	}

	public static SliderLayout getBannerSlider(ScoreExchangeActivity activity) {
		return activity.bannerSlider;
	}

	public static ImageView getAddressBadgeView(ScoreExchangeActivity activity) {
		return activity.addressBadgeView;
	}

	public static ImageView getLeftBannerIcon(ScoreExchangeActivity activity) {
		return activity.leftBannerIcon;
	}

	public static String setProductUrl(ScoreExchangeActivity activity, String value) {
		activity.productUrl = value;
		return value;
	}

	public static String getProductUrl(ScoreExchangeActivity activity) {
		return activity.productUrl;
	}

	public static String setProductName(ScoreExchangeActivity activity, String value) {
		activity.productName = value;
		return value;
	}

	public static String getProductName(ScoreExchangeActivity activity) {
		return activity.productName;
	}

	public static String setTitleText(ScoreExchangeActivity activity, String value) {
		activity.titleText = value;
		return value;
	}

	public static String setRuleUrl(ScoreExchangeActivity activity, String value) {
		activity.ruleUrl = value;
		return value;
	}

	public static String setTurntableUrl(ScoreExchangeActivity activity, String value) {
		activity.turntableUrl = value;
		return value;
	}

	public static String setHandUrl(ScoreExchangeActivity activity, String value) {
		activity.handUrl = value;
		return value;
	}

	public static String setBackUrl(ScoreExchangeActivity activity, String value) {
		activity.backUrl = value;
		return value;
	}

	public static LinearLayout getFirstLayout(ScoreExchangeActivity activity) {
		return activity.firstLayout;
	}

	public static LinearLayout getSecondLayout(ScoreExchangeActivity activity) {
		return activity.secondLayout;
	}

	public static LinearLayout getThirdLayout(ScoreExchangeActivity activity) {
		return activity.thirdLayout;
	}

	public static LinearLayout getFourthLayout(ScoreExchangeActivity activity) {
		return activity.fourthLayout;
	}

	public static ProductClickListener getProductClickListener(ScoreExchangeActivity activity) {
		return activity.productClickListener;
	}

	public static TextView getPrizeText(ScoreExchangeActivity activity) {
		return activity.prizeText;
	}

	public static int getCurrentScore(ScoreExchangeActivity activity) {
		return activity.currentScore;
	}

	public static int setCurrentScore(ScoreExchangeActivity activity, int value) {
		activity.currentScore = value;
		return value;
	}

	public static TitleBar getTitleBar(ScoreExchangeActivity activity) {
		return activity.mTitleBar;
	}

	/**
	 * Both title bar getters return the same inherited mTitleBar.
	 */
	public static TitleBar getTitleBarRef(ScoreExchangeActivity activity) {
		return activity.mTitleBar;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_exchange_home;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The slider is checked for null because onResume can run where it has not been assigned.
		if (bannerSlider != null) {
			bannerSlider.startAutoCycle();
		}
		// Sent on every resume, not only the first, so returning to this page checks for awards
		// again.
		MallNet.getInstance().unfinshedAward(awardCallBack);
	}

	@Override
	protected void onStop() {
		if (bannerSlider != null) {
			// Auto-cycling stops once the page is no longer visible and restarts in onResume.
			bannerSlider.stopAutoCycle();
		}
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		mTitleBar.setTitle(getResources().getString(
				R.string.title_activity_score_exchange_home));

		contentView = (ScrollView) findViewById(R.id.exchange_home_scrollview);
		int width = MqApplication.getInstance().getDevice().getWidthPixels();
		bannerSlider = (SliderLayout) findViewById(R.id.slider);// 需要根据不同设备进行比例缩放
		// The height is 3/8 of the screen width. For example, a 1080 px wide screen gives 1080 × 3
		// / 8 = 405 px.
		bannerSlider.setLayoutParams(new FrameLayout.LayoutParams(width,
				width * 3 / 8));

		firstLayout = (LinearLayout) findViewById(R.id.exchange_home_firstnav);
		secondLayout = (LinearLayout) findViewById(R.id.exchange_home_secondnav);
		thirdLayout = (LinearLayout) findViewById(R.id.exchange_home_thirdnav);
		fourthLayout = (LinearLayout) findViewById(R.id.exchange_home_fourthnav);
		leftBannerIcon = (ImageView) findViewById(R.id.exchange_left_img);
		rightBannerIcon = (ImageView) findViewById(R.id.exchange_right_img);
		bottomLayout = (RelativeLayout) findViewById(R.id.exchange_home_rank);
		// The icons and the bottom layout share exchangeClickListener.
		leftBannerIcon.setOnClickListener(exchangeClickListener);
		rightBannerIcon.setOnClickListener(exchangeClickListener);
		bottomLayout.setOnClickListener(exchangeClickListener);

		addressBadgeView = (ImageView) findViewById(R.id.first_red_point);// 地址new标签
		errorLayout = (LinearLayout) findViewById(R.id.network_error_layout);
		// Tapping the error layout goes to ScoreExchangeButtonListener, which can reach
		// callCheckNetwork and callLoadData.
		errorLayout
				.setOnClickListener(new ScoreExchangeButtonListener(this));
		prizeText = (TextView) findViewById(R.id.exchange_lucky);

		// 加载数据
		initContentView();
	}

	/**
	 * 处理 积分发生改变 事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(ScoreChangeEvent event) {
		if (event != null) {
			// The value is stored so getCurrentScore returns the latest figure, and it is shown
			// with the points icon on the right of the title bar.
			currentScore = event.getScore();
			mTitleBar.setRightTextAndPic(currentScore + "", R.drawable.i_jf);
		}
	}

	/**
	 * 初始化页面(联网加载数据)
	 */
	private void initContentView() {
		// The three requests are started together, and each reports to its own callback.
		GroupNet.getInstance().getScoreBanner(1, "", bannerCallBack);
		MallNet.getInstance()
				.getPrizeActicitiesInfo(createPrizeCallBack(0));
		ScoreNet.getInstance().synTodayScore(synScoreCallBack);// 获取用户当前积分
	}

	/**
	 * 处理 商城是否设置默认地址 事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(ShowNotAddressEvent event) {
		// This only ever shows the badge. An event carrying false leaves it as it was.
		if (event.isShowNotAddress()) {
			addressBadgeView.setVisibility(View.VISIBLE);
		}
	}

	private CallBack createPrizeCallBack(final int requestId) {
		// A new ScoreExchangeDataCallBack is made on each call, and it is given only the activity.
		return new ScoreExchangeDataCallBack(this);
	}

	private void fillIntent(Intent intent) {
		// Copies five of the strings the callbacks stored into extras under these keys. Any value
		// not set yet goes in as null, and productUrl and productName are not copied.
		intent.putExtra("title", titleText);
		intent.putExtra("back", backUrl);
		intent.putExtra("turntableurl", turntableUrl);
		intent.putExtra("rule", ruleUrl);
		intent.putExtra("hand", handUrl);
	}

	private void checkNetwork() {
		// Offline after the first load, with no failure recorded, the content is swapped for the
		// error layout. Offline in any other state changes nothing. Online always shows the
		// content and hides the error layout.
		if (!MqApplication.getInstance().isNetWork()) {
			if (!initialLoad && !loadFailed) {
				contentView.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		} else {
			contentView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// The slider is stopped before the base class teardown. Unregistering comes after
		// super.onDestroy().
		if (bannerSlider != null) {
			bannerSlider.stopAutoCycle();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
