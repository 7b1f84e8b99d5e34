/*
 * Shows one topic, with its paged replies in a list and the topic itself as the list header, and
 * lets the user reply with text, emoticons and one image, and collect, share, report or delete.
 * onCreate builds the views first, then readIntentExtras takes a topic id or, failing that, a
 * reply location id, restores any sort mode and size saved in TopicMemoryLocationDB, and calls
 * loadReplies, whose results go to a new TopicRepliesCallBack per request. The many public static
 * accessors hand private fields and private methods to the listener and callback classes, which
 * act on the activity only through them. Unsent reply text lives in PrefManager under
 * "reply_content", and the scroll position, reply count and sort mode are saved per topic when a
 * reply is opened and on destroy. Subclasses supply reportReply and any extra bottom-menu entries.
 */
package com.garbera.mq.view.activity.group;

import android.content.Context;
import com.google.gson.Gson;
import com.garbera.mq.view.base.TitleBar;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.TopicCollectNet;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.util.GroupUtil;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.util.PhotoUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.util.file.FileUtils;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.view.adapter.group.TopicDetailAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;
import com.garbera.mq.widget.popwindow.TopicDetailTitleWindow;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.garbera.mq.widget.toast.MqToast;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.CloseDialogReceiver;
import unnamed.TopicDetailClickListener;
import unnamed.ReplyTopicClickListener;
import unnamed.TopicDetailCallBack;
import unnamed.CollectToggleCallBack;
import unnamed.CollectSuccessCallBack;
import unnamed.UncollectCallBack;
import unnamed.DeleteTopicCallBack;
import unnamed.ReplyImageUploadListener;
import unnamed.TopicRepliesCallBack;
import unnamed.ReplyCreateCallBack;
import unnamed.ReplyLocateClickListener;
import unnamed.DeleteReplyClickListener;
import unnamed.PanelDismissListener;
import unnamed.DismissPopupsClickListener;
import unnamed.ContentLimitWatcher;
import unnamed.KeyboardVisibilityListener;
import unnamed.TopicDetailBackspaceClickListener;
import unnamed.TopicEmoticonDismissListener;
import unnamed.ShareTopicClickListener;
import unnamed.UncollectTopicClick;
import unnamed.CollectTopicClick;
import unnamed.TopicListScrollListener;
import unnamed.DeleteTopicClick;
import unnamed.ReportTopicClick;
import unnamed.TopicLinkClick;
import unnamed.TopicDetailMessageHandler;
import unnamed.RightButtonHandler;
import unnamed.TopicShareResultHandler;
import unnamed.TopicActionClick;
import unnamed.TopicSecondaryClick;
import unnamed.PeriodicRefreshTask;
import unnamed.TopicAuthorClick;
import unnamed.TopicImageClick;
import unnamed.TopicHeaderClick;
import unnamed.TopicDetailActionClickListener;

/**
 * Abstract: a concrete subclass must implement reportReply, used on long-press of another user's
 * reply, and addMenuItems, which runs last when the topic menu is built.
 */
public abstract class BaseTopicDetailActivity extends BaseActivityR implements SwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, EmoticonsGridAdapter.KeyClickListener,
		OnMoreListener {

	/**
	 * Built in initViews over the same topicReplies list, so any change to that list needs
	 * notifyDataSetChanged before the screen shows it.
	 */
	public TopicDetailAdapter mAdapter;
	public int pageIndex = 0;
	private MqSuperListview listView;
	private EmoticonsPagerAdapter emoticonsAdapter;
	/**
	 * Adapter backing list in display order. Paging uses its ends as time cursors: onMoreAsked
	 * sends the last reply's created time as lastTime, and onRefresh, when not loading from a
	 * topic, sends the first reply's time as beginTime.
	 */
	public ArrayList<TopicReply> topicReplies = new ArrayList<TopicReply>();
	private PopupWindow menuPopupWindow;
	private PopupWindow actionPopup;
	private ImageView popupActionIcon1;
	private ImageView popupActionIcon2;
	private ImageView popupActionIcon3;
	private RelativeLayout popupTipLayout;
	private MqLoadingDialog loadingDialog;
	private BottomSelectDialog replyMenuDialog;
	public BottomSelectDialog bottomSelectDialog;
	private TopicReply selectedReply;
	private String topicId;
	/**
	 * Defaults to true and is replaced by the "getdata_from_memory" extra; when true,
	 * readIntentExtras uses the size and sort type stored for this topic instead of pageSize and
	 * mode 0. hasSubject returns this flag.
	 */
	private boolean getDataFromMemory = true;
	private String authorId;
	/**
	 * Set to a random UUID in onCreate and added as "uniqueId" to every reply sent by sendReply,
	 * so all replies from this screen share one value until setReplyUuid replaces it.
	 */
	private String uniqueId;
	private IWeiboShareAPI weiboApi = null;
	// 主题回帖的作者楼主
	private String floorhostId = "";
	private String topicTitle;
	/**
	 * Insertion order of this map is the order the bottom dialog lists its entries; buildMenuItems
	 * clears and refills it before each show.
	 */
	private LinkedHashMap<String, View.OnClickListener> menuItems = new LinkedHashMap<String, View.OnClickListener>();
	private String nickname;
	/**
	 * Passed to addMenuItems; read by both isFavorite and isShareable and written by
	 * setTopicValid.
	 */
	private boolean menuEnabled = true;

	private PhotoUtils photoUtils = new PhotoUtils(this);
	/**
	 * Empty string means no image is attached; updateCountTip shows the "1" badge only when this
	 * is non-empty. Filled from the gallery or camera result in onActivityResult.
	 */
	private String pendingImagePath = "";
	private String uploadedImageUrl = "";
	/**
	 * Holds the inverse of what setKeyboardVisible receives; showActionPopup hides
	 * replyInputLayout while this is true.
	 */
	private boolean keyboardHidden;

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them and ignores any
	 * other code.
	 */
	private static final int REQUEST_IMAGE = 3;
	private static final int REQUEST_CAMERA_IMAGE = 4;

	private TextView nicknameView;
	private TextView headerTitleView;
	private TextView titleView;
	private ImageView groupEditorMark;

	private TextView replyCountView;
	private TextView floorView;
	private View popupRootView;
	private View emoticonPagerRoot;
	private View popupMenuRoot;
	private EditText inputEditText;
	private TextView inputCountView;
	private TextView inputLimitView;
	private TextView timeView;

	private ImageView bottomIcon;
	private Button sendButton;
	private LinearLayout topicHeaderLayout;
	// 作者的头像
	private MqUserHeaderView userHeaderView;
	// 主题的内容
	private MqMultilLineEmojiTextView contentView;
	private LinearLayout contentEntryLayout;
	private LinearLayout actionLayout;
	private LinearLayout secondaryLayout;

	/**
	 * Height in pixels for the emoticon and action popups and the reply input layout; only
	 * applyEmoticonHeight writes it, and only with values above 100, so it stays 0 until one
	 * arrives.
	 */
	private int emoticonHeight;
	private LayoutInflater inflater;
	private View moreMenuRoot;

	private TopicDetailTitleWindow titleWindow;
	private TextView tatView;
	private boolean isCollected;
	private boolean loadFromTopic;
	// 显示图片的布局
	private LinearLayout photosLayout;
	// 回复列表头部需要显示的link内容
	private LinearLayout linksLayout;
	
	/**
	 * Reply order: updateSortTitle shows 0 as "按照楼层" (by floor), 1 as "最新回复" (newest replies) and
	 * 2 as "只看楼主" (topic owner only), and loadReplies sends mode 2 to the owner-only request.
	 */
	private int sortMode = 0;

	private RelativeLayout locateLayout;

	private LinearLayout bottomBar;
	private LinearLayout replyInputLayout;

	/**
	 * Default number of replies per request when no saved size applies.
	 */
	private int pageSize = 10;

	/**
	 * One shared instance: getTopicJson and getReplyParams return this same object, so properties
	 * added by one caller are seen by the other.
	 */
	private JsonObject requestParams = new JsonObject();


	/**
	 * Filled from the "location_id" extra; used only when there is no topic id, to ask TopicNet to
	 * locate a reply with topicCallBack.
	 */
	private String locationId;
	/**
	 * Chooses the back path in handleBack: true finishes this screen, false (with a group set)
	 * opens NewTopicActivity for the group.
	 */
	private boolean isFromTopicList;

	private boolean isLatestSort;

	/**
	 * Guard for onMoreAsked; readIntentExtras and onRefresh reset it to false and the callbacks
	 * change it through setLoadingMore.
	 */
	private boolean loadingMore;

	private FrameLayout webContainer;
	private LinearLayout bottomLayout;
	private LinearLayout inputBarLayout;
	private TextView tabOneView;
	private TextView replyCountBottomView;
	private TextView bannerTitleView;
	private TextView bannerSubtitleView;
	private TextView popupTitleView;

	private Group group;

	private Uri cameraImageUri;

	/**
	 * Main-thread handler that runs refreshRunnable after a delay; onStart posts and onStop
	 * removes it.
	 */
	private Handler handler = new Handler();
	private WebView webView;

	/**
	 * 20000 ms, so refreshRunnable first runs 20 seconds after each onStart.
	 */
	private final int refreshIntervalMillis = 20000;

	private View headerView;

	/**
	 * Incremented by appendReply and read through getSelectionPosition and getReplyOffset.
	 */
	private int replyOffset;

	/**
	 * Reply total from the topic's comment count, as written into both reply-count views by
	 * applyTopic.
	 */
	private int replyCountValue;

	private boolean isBannerHidden;

	private String replyKey = "";

	private int pageCounter;

	/**
	 * Height last covered by the soft keyboard, kept by the layout listener between passes.
	 */
	public int replyCount = 0;

	/**
	 * Read by both isHasMoreReplies and isAllDataLoaded and set by setAllDataLoaded.
	 */
	private boolean allDataLoaded;

	private boolean panelVisible;

	/**
	 * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy; the
	 * two calls must stay paired, since unregistering a receiver that was never registered throws.
	 */
	private BroadcastReceiver closeReceiver = new CloseDialogReceiver(this);

	// Accessors used by the listener and callback classes.
	public static EditText getReplyInput(BaseTopicDetailActivity activity) {
		// Several accessors below return one object under different names, for example
		// getEmoticonPopup and getPopupView both return emoticonPopup, so a change made through
		// one name is seen through the others.
		return activity.inputEditText;
	}

	public static boolean setCollected(BaseTopicDetailActivity activity, boolean value) {
		// Setters of this kind store the argument and return that same argument, so a caller can
		// use the assignment as a value.
		activity.isCollected = value;
		return value;
	}

	public static boolean isFavorite(BaseTopicDetailActivity activity) {
		return activity.menuEnabled;
	}

	public static boolean setTopicValid(BaseTopicDetailActivity activity, boolean value) {
		activity.menuEnabled = value;
		return value;
	}

	public static boolean isShareable(BaseTopicDetailActivity activity) {
		return activity.menuEnabled;
	}

	public static String getTopicId(BaseTopicDetailActivity activity) {
		return activity.topicId;
	}

	public static String setTopicId(BaseTopicDetailActivity activity, String value) {
		activity.topicId = value;
		return value;
	}

	public static CallBack getCollectType(BaseTopicDetailActivity activity) {
		// The callback object passed to collectTopic by toggleCollect; getUncollectType returns
		// the one passed to unCollectTopic.
		return activity.collectCallBack;
	}

	public static CallBack getUncollectType(BaseTopicDetailActivity activity) {
		return activity.uncollectCallBack;
	}

	public static TextView getMaxWordHint(BaseTopicDetailActivity activity) {
		return activity.inputLimitView;
	}

	public static TextView getWordCountLabel(BaseTopicDetailActivity activity) {
		return activity.inputCountView;
	}

	public static TopicReply getSelectedReply(BaseTopicDetailActivity activity) {
		return activity.selectedReply;
	}

	public static BottomSelectDialog getDeleteDialog(BaseTopicDetailActivity activity) {
		return activity.replyMenuDialog;
	}

	public static BottomSelectDialog setDeleteDialog(BaseTopicDetailActivity activity, BottomSelectDialog value) {
		activity.replyMenuDialog = value;
		return value;
	}

	public static PopupWindow getEmoticonPopup(BaseTopicDetailActivity activity) {
		return activity.emoticonPopup;
	}

	public static PopupWindow getPopupView(BaseTopicDetailActivity activity) {
		return activity.emoticonPopup;
	}

	public static PopupWindow getReplyPopup(BaseTopicDetailActivity activity) {
		// getReplyPopup, getMoreMenuPopup and getAuthorPopup all return actionPopup, while
		// getMorePopup and getSharePopup return menuPopupWindow.
		return activity.actionPopup;
	}

	public static PopupWindow getMoreMenuPopup(BaseTopicDetailActivity activity) {
		return activity.actionPopup;
	}

	public static PopupWindow getAuthorPopup(BaseTopicDetailActivity activity) {
		return activity.actionPopup;
	}

	public static PopupWindow getMorePopup(BaseTopicDetailActivity activity) {
		return activity.menuPopupWindow;
	}

	public static PopupWindow getSharePopup(BaseTopicDetailActivity activity) {
		return activity.menuPopupWindow;
	}

	public static boolean setPanelVisible(BaseTopicDetailActivity activity, boolean value) {
		activity.panelVisible = value;
		return value;
	}

	public static boolean isPanelOpen(BaseTopicDetailActivity activity) {
		return activity.panelVisible;
	}

	public static LinearLayout getReplyPopupView(BaseTopicDetailActivity activity) {
		// getReplyPopupView and getBottomBarView both return the emoticon input layout;
		// getRootView returns the bottom bar that anchors the popups.
		return activity.replyInputLayout;
	}

	public static LinearLayout getBottomBarView(BaseTopicDetailActivity activity) {
		return activity.replyInputLayout;
	}

	public static LinearLayout getRootView(BaseTopicDetailActivity activity) {
		return activity.bottomBar;
	}

	public static Handler getRefreshHandler(BaseTopicDetailActivity activity) {
		return activity.handler;
	}

	public static Button getSendButton(BaseTopicDetailActivity activity) {
		return activity.sendButton;
	}

	public static MqLoadingDialog getLoadingDialog(BaseTopicDetailActivity activity) {
		// All three loading-dialog accessors return the one dialog that sendReply shows while a
		// reply is being sent.
		return activity.loadingDialog;
	}

	public static MqLoadingDialog getUploadDialog(BaseTopicDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static MqLoadingDialog getProgressDialog(BaseTopicDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static String setReplyUuid(BaseTopicDetailActivity activity, String value) {
		activity.uniqueId = value;
		return value;
	}

	public static boolean isHasMoreReplies(BaseTopicDetailActivity activity) {
		// Returns the same flag as isAllDataLoaded.
		return activity.allDataLoaded;
	}

	public static boolean isAllDataLoaded(BaseTopicDetailActivity activity) {
		return activity.allDataLoaded;
	}

	public static boolean setAllDataLoaded(BaseTopicDetailActivity activity, boolean value) {
		activity.allDataLoaded = value;
		return value;
	}

	public static int getTopicMode(BaseTopicDetailActivity activity) {
		return activity.sortMode;
	}

	public static int setTopicMode(BaseTopicDetailActivity activity, int value) {
		activity.sortMode = value;
		return value;
	}

	public static int setSortMode(BaseTopicDetailActivity activity, int value) {
		activity.sortMode = value;
		return value;
	}

	public static boolean setLoadingMore(BaseTopicDetailActivity activity, boolean value) {
		activity.loadingMore = value;
		return value;
	}

	public static boolean isLoadingMore(BaseTopicDetailActivity activity) {
		return activity.loadingMore;
	}

	public static String getCurrentReplyId(BaseTopicDetailActivity activity) {
		// Returns the location id read from the intent, not an id taken from the reply list.
		return activity.locationId;
	}

	public static int getPageSize(BaseTopicDetailActivity activity) {
		return activity.pageSize;
	}

	public static JsonObject getTopicJson(BaseTopicDetailActivity activity) {
		return activity.requestParams;
	}

	public static JsonObject getReplyParams(BaseTopicDetailActivity activity) {
		return activity.requestParams;
	}

	public static CallBack getReplyLocationKey(BaseTopicDetailActivity activity) {
		// Returns the callback that readIntentExtras passes to locationReply.
		return activity.topicCallBack;
	}

	public static Group getGroup(BaseTopicDetailActivity activity) {
		return activity.group;
	}

	public static Group setGroup(BaseTopicDetailActivity activity, Group value) {
		activity.group = value;
		return value;
	}

	public static Group getTopicGroup(BaseTopicDetailActivity activity) {
		return activity.group;
	}

	public static Group setTopicGroup(BaseTopicDetailActivity activity, Group value) {
		activity.group = value;
		return value;
	}

	public static TitleBar getRightButton(BaseTopicDetailActivity activity) {
		// Every TitleBar accessor here returns the same inherited mTitleBar.
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBar(BaseTopicDetailActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getHeaderViewHolder(BaseTopicDetailActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getFloorSortBar(BaseTopicDetailActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getLatestSortBar(BaseTopicDetailActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getOwnerSortBar(BaseTopicDetailActivity activity) {
		return activity.mTitleBar;
	}

	public static String getShareText(BaseTopicDetailActivity activity) {
		// The four title accessors return topicTitle, which stays null until applyTitle runs with
		// a topic.
		return activity.topicTitle;
	}

	public static String getShareTitle(BaseTopicDetailActivity activity) {
		return activity.topicTitle;
	}

	public static String getSubjectName(BaseTopicDetailActivity activity) {
		return activity.topicTitle;
	}

	public static String getTopicType(BaseTopicDetailActivity activity) {
		return activity.topicTitle;
	}

	public static String getFloorImageUrl(BaseTopicDetailActivity activity) {
		// getFloorImageUrl and getReplyPageIndex both return the uploaded image URL set through
		// setFloorImageUrl.
		return activity.uploadedImageUrl;
	}

	public static String setFloorImageUrl(BaseTopicDetailActivity activity, String value) {
		activity.uploadedImageUrl = value;
		return value;
	}

	public static String getReplyPageIndex(BaseTopicDetailActivity activity) {
		return activity.uploadedImageUrl;
	}

	public static Gson getGson(BaseTopicDetailActivity activity) {
		return activity.gson;
	}

	public static Gson getTopicGson(BaseTopicDetailActivity activity) {
		return activity.gson;
	}

	public static Gson getReplyGson(BaseTopicDetailActivity activity) {
		return activity.gson;
	}

	public static Context getContext(BaseTopicDetailActivity activity) {
		return activity.mContext;
	}

	public static TextView getTitleView(BaseTopicDetailActivity activity) {
		return activity.bannerTitleView;
	}

	public static TextView getSubTitleView(BaseTopicDetailActivity activity) {
		return activity.bannerSubtitleView;
	}

	public static TextView getTitleTextView(BaseTopicDetailActivity activity) {
		return activity.bannerTitleView;
	}

	public static TextView getTitleBarTextView(BaseTopicDetailActivity activity) {
		return activity.bannerSubtitleView;
	}

	public static LinearLayout getGroupContainer(BaseTopicDetailActivity activity) {
		return activity.secondaryLayout;
	}

	public static LinearLayout getGroupInfoLayout(BaseTopicDetailActivity activity) {
		return activity.secondaryLayout;
	}

	public static LinearLayout getGroupLayout(BaseTopicDetailActivity activity) {
		return activity.actionLayout;
	}

	public static LinearLayout getGroupArrowView(BaseTopicDetailActivity activity) {
		return activity.actionLayout;
	}

	public static boolean hasSubject(BaseTopicDetailActivity activity) {
		// Returns getDataFromMemory, the flag that decides whether saved list size and sort are
		// used.
		return activity.getDataFromMemory;
	}

	public static String getFloorHostId(BaseTopicDetailActivity activity) {
		return activity.floorhostId;
	}

	public static View getHeaderView(BaseTopicDetailActivity activity) {
		return activity.headerView;
	}

	public static String getAuthorId(BaseTopicDetailActivity activity) {
		return activity.authorId;
	}

	public static String setAuthorId(BaseTopicDetailActivity activity, String value) {
		activity.authorId = value;
		return value;
	}

	public static MqSuperListview getReplyListView(BaseTopicDetailActivity activity) {
		// Three names for the same reply list view.
		return activity.listView;
	}

	public static MqSuperListview getContentLayout(BaseTopicDetailActivity activity) {
		return activity.listView;
	}

	public static MqSuperListview getLoadingView(BaseTopicDetailActivity activity) {
		return activity.listView;
	}

	public static FrameLayout getErrorLayout(BaseTopicDetailActivity activity) {
		return activity.webContainer;
	}

	public static FrameLayout getNetErrorView(BaseTopicDetailActivity activity) {
		return activity.webContainer;
	}

	public static WebView getErrorWebView(BaseTopicDetailActivity activity) {
		return activity.webView;
	}

	public static TextView getEmptyView(BaseTopicDetailActivity activity) {
		return activity.tabOneView;
	}

	public static int getSelectionPosition(BaseTopicDetailActivity activity) {
		// Both getSelectionPosition and getReplyOffset return replyOffset.
		return activity.replyOffset;
	}

	public static int getReplyOffset(BaseTopicDetailActivity activity) {
		return activity.replyOffset;
	}

	public static int setReplyOffset(BaseTopicDetailActivity activity, int value) {
		activity.replyOffset = value;
		return value;
	}

	public static int getPageCounter(BaseTopicDetailActivity activity) {
		return activity.pageCounter;
	}

	public static int setPageCounter(BaseTopicDetailActivity activity, int value) {
		activity.pageCounter = value;
		return value;
	}

	public static TopicDetailTitleWindow getTitleWindow(BaseTopicDetailActivity activity) {
		return activity.titleWindow;
	}

	public static TopicDetailTitleWindow setTitleWindow(BaseTopicDetailActivity activity, TopicDetailTitleWindow value) {
		activity.titleWindow = value;
		return value;
	}

	public static String getReplyTargetName(BaseTopicDetailActivity activity) {
		return activity.nickname;
	}

	public static String getPhotoPath(BaseTopicDetailActivity activity) {
		return activity.pendingImagePath;
	}

	public static String setImagePath(BaseTopicDetailActivity activity, String value) {
		activity.pendingImagePath = value;
		return value;
	}

	public static GarberaUploadCbListener getUploadCallback(BaseTopicDetailActivity activity) {
		return activity.uploadListener;
	}

	public static int getPopupHeight(BaseTopicDetailActivity activity) {
		return activity.emoticonHeight;
	}

	public static boolean isAtBottom(BaseTopicDetailActivity activity) {
		// Returns keyboardHidden, which is true after setKeyboardVisible(false).
		return activity.keyboardHidden;
	}

	public static IWeiboShareAPI getShareApi(BaseTopicDetailActivity activity) {
		return activity.weiboApi;
	}

	public static ImageView getLoadingBar(BaseTopicDetailActivity activity) {
		return activity.popupActionIcon3;
	}

	public static ImageView getLinkContainer(BaseTopicDetailActivity activity) {
		return activity.popupActionIcon1;
	}

	public static RelativeLayout getPopupBar(BaseTopicDetailActivity activity) {
		return activity.popupTipLayout;
	}

	public static TextView getPhotoContainer(BaseTopicDetailActivity activity) {
		return activity.popupTitleView;
	}

	public static LinearLayout getInputBar(BaseTopicDetailActivity activity) {
		return activity.inputBarLayout;
	}

	public static FrameLayout getWebContainer(BaseTopicDetailActivity activity) {
		return activity.webContainer;
	}

	public static LinearLayout getPanelPopup(BaseTopicDetailActivity activity) {
		return activity.bottomLayout;
	}

	public static TextView getTitleText(BaseTopicDetailActivity activity) {
		return activity.tabOneView;
	}

	public static TextView getSubtitleText(BaseTopicDetailActivity activity) {
		return activity.replyCountBottomView;
	}

	public static ImageView getCollectIcon(BaseTopicDetailActivity activity) {
		return activity.bottomIcon;
	}

	public static boolean setKeyboardVisible(BaseTopicDetailActivity activity, boolean visible) {
		// Stores the inverse: setKeyboardVisible(true) leaves keyboardHidden false. The return
		// value is the argument, not the stored field.
		activity.keyboardHidden = !visible;
		return visible;
	}

	public static void setPanelHeight(BaseTopicDetailActivity activity, int height) {
		// Forwards to applyEmoticonHeight, which ignores heights of 100 or less.
		activity.applyEmoticonHeight(height);
	}

	public static void requestRefresh(BaseTopicDetailActivity activity) {
		// Only stores the current input text as a draft; no request is sent.
		activity.saveReplyDraft();
	}

	public static void saveReplyDraft(BaseTopicDetailActivity activity, String content) {
		// The content argument is not used; the draft is read from the input field.
		activity.saveReplyDraft();
	}

	public static String getReplyContent(BaseTopicDetailActivity activity) {
		return activity.inputEditText.getText().toString();
	}

	public static String getReplyText(BaseTopicDetailActivity activity) {
		return activity.inputEditText.getText().toString();
	}

	public static void sendReply(BaseTopicDetailActivity activity, JsonObject params) {
		// sendReply adds uniqueId to params and disables the send button before posting.
		activity.sendReply(params);
	}

	public static void postReply(BaseTopicDetailActivity activity, JsonObject params) {
		activity.sendReply(params);
	}

	public static void loadFirstPage(BaseTopicDetailActivity activity) {
		// Reruns readIntentExtras, so besides reloading replies it refreshes title, favorite state
		// and visit count and re-applies any saved draft.
		activity.readIntentExtras();
	}

	public static void loadReplies(BaseTopicDetailActivity activity, boolean isRefresh, long startTime, long endTime, int type, int size, int actionCode, boolean showLoading) {
		activity.loadReplies(isRefresh, startTime, endTime, type, size, actionCode, showLoading);
	}

	/**
	 * The group id and floor host id that these callers pass are not part of the request; the current
	 * sort mode and page size are used.
	 */
	public static void loadReplies(BaseTopicDetailActivity activity, boolean isRefresh, long startTime, long endTime, String groupId, String floorHostId, int actionCode, boolean showLoading) {
		// Both group-id overloads here send the same request as the first overload with the
		// current sortMode and pageSize.
		activity.loadReplies(isRefresh, startTime, endTime, activity.sortMode, activity.pageSize, actionCode, showLoading);
	}

	public static void loadTopics(BaseTopicDetailActivity activity, boolean isRefresh, long startTime, long endTime, String groupId, String floorHostId, int actionCode, boolean showLoading) {
		activity.loadReplies(isRefresh, startTime, endTime, activity.sortMode, activity.pageSize, actionCode, showLoading);
	}

	public static Topic setTopic(BaseTopicDetailActivity activity, Topic topic) {
		// applyTopic reads the topic without a null check, so callers must pass a non-null topic
		// after the views exist.
		activity.applyTopic(topic);
		return topic;
	}

	public static void updateTopicView(BaseTopicDetailActivity activity) {
		// refreshTopic updates the sort title, checks favorite state when a user is logged in and
		// records a visit.
		activity.refreshTopic();
	}

	public static void appendReply(BaseTopicDetailActivity activity) {
		// appendReply only bumps replyOffset; the list itself is left unchanged.
		activity.replyOffset++;
	}

	public static void insertReply(BaseTopicDetailActivity activity) {
		// insertReply only bumps pageCounter.
		activity.pageCounter++;
	}

	public static void setNoMoreHistory(BaseTopicDetailActivity activity, boolean noMore) {
		activity.listView.setIsBottom(noMore);
	}

	public static void setRefreshEnabled(BaseTopicDetailActivity activity, boolean enabled) {
		activity.listView.setRefreshEnable(enabled);
	}

	public static String getGroupId(BaseTopicDetailActivity activity) {
		// Null while no group has been set, for example before the topic callback stores one.
		return activity.group == null ? null : activity.group.get_id();
	}

	public static void showTopicMenu(BaseTopicDetailActivity activity) {
		// The menu is rebuilt on every show so the collect entry and delete/report entries match
		// the current isCollected, login and author state.
		activity.buildMenuItems();
		activity.bottomSelectDialog = new BottomSelectDialog(activity, activity.menuItems);
		activity.bottomSelectDialog.show();
	}

	public static void showPopupMenu(BaseTopicDetailActivity activity) {
		showTopicMenu(activity);
	}

	public static void prepareBottomDialog(BaseTopicDetailActivity activity) {
		// Only fills menuItems; getBottomDialogItems returns the filled map for the caller to
		// show.
		activity.buildMenuItems();
	}

	public static LinkedHashMap<String, View.OnClickListener> getBottomDialogItems(BaseTopicDetailActivity activity) {
		return activity.menuItems;
	}

	public static void togglePanel(BaseTopicDetailActivity activity) {
		// togglePanel and showSortPanel both call showActionPopup, which shows the action popup
		// when hidden and dismisses it when showing.
		activity.showActionPopup();
	}

	public static void showSortPanel(BaseTopicDetailActivity activity) {
		activity.showActionPopup();
	}

	public static void reloadTopic(BaseTopicDetailActivity activity) {
		// Opens the single-image gallery picker with REQUEST_IMAGE; the choice comes back in
		// onActivityResult.
		activity.openGallery();
	}

	public static TextView getCollectTextView(BaseTopicDetailActivity activity) {
		// moreMenuRoot must already be inflated by initMoreMenu, which runs inside initViews, or
		// this throws.
		return (TextView) activity.moreMenuRoot.findViewById(R.id.menu_collect);
	}

	public static TextView getCollectTextViewBottom(BaseTopicDetailActivity activity) {
		return (TextView) activity.moreMenuRoot.findViewById(R.id.menu_collect);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Order matters: initViews creates mAdapter and inputEditText that readIntentExtras uses,
		// and bindListeners needs locateLayout, listView, actionLayout and secondaryLayout from
		// initViews.
		super.onCreate(savedInstanceState);
		initViews();
		readIntentExtras();
		bindListeners();
		// Registration lets the two onEventMainThread methods receive TopicEvent and
		// TopicReplyEvent; onDestroy unregisters.
		EventBus.getDefault().register(this);
		registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		// Made once per activity instance, so it is the same for every reply sent from this
		// screen.
		uniqueId = UUID.randomUUID().toString();
	}

	@Override
	public int getLayoutId() {
		// Layout used for this screen; initViews looks up its ids.
		return R.layout.activity_topic_detail;
	}

	private void bindListeners() {
		// Each TopicDetailActionClickListener receives a numeric code (3, 1, 24 and 18 here;
		// others in the init methods) that tells it which action this view triggers.
		locateLayout.setOnClickListener(new ReplyLocateClickListener(this));
		findViewById(R.id.layout_body).setOnClickListener(new TopicDetailActionClickListener(this, 3));
		mTitleBar.setLeftBtnClickListener(new TopicDetailActionClickListener(this, 1));
		mTitleBar.setTitleOnclickListener(new TopicDetailActionClickListener(this, 24));
		mTitleBar.setRightBtnClickListener(new TopicDetailActionClickListener(this, 18));
		listView.setOnScrollListener(new TopicListScrollListener(this));
		actionLayout.setOnClickListener(new TopicActionClick(this));
		secondaryLayout.setOnClickListener(new TopicSecondaryClick(this));
	}

	private void handleBack() {
		// Logs an analytics event, then follows one of two paths; with no group and not from the
		// topic list, nothing else happens.
		MobclickAgent.onEvent(this, "com_mq_topic_group_path");
		if (group!=null&&!isFromTopicList){
			// An empty input removes the stored draft; a non-empty one keeps whatever draft was
			// saved before.
			if (inputEditText.getText().toString().equals("")){
				PrefManager.getInstance().remove("reply_content");
			}
			Intent intent = new Intent();
			intent.setClass(this, NewTopicActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putString("id", group.get_id());
			if (group.getName()!=null) mBundle.putString("name", group.getName());
			if (group.getDescription()!=null) mBundle.putString("group_desc", group.getDescription());
			// Only the group's first photo is passed on.
			if (group.getPhotos() != null && group.getPhotos().size()!=0) {
				mBundle.putString("photo",group.getPhotos().get(0));
			}
			mBundle.putInt("imageText", group.getImageText());
			intent.putExtras(mBundle);
			startActivity(intent);
		}
		if (isFromTopicList){
			if (inputEditText.getText().toString().equals("")){
				PrefManager.getInstance().remove("reply_content");
			}
			finish();
		}
	}

	private void saveReplyDraft(){
		LogUtils.LOGI("DebugTag", "FFFFFFFFFFF");
		// Empty input never overwrites, so an earlier saved draft survives until handleBack or the
		// back key removes it.
		if (!inputEditText.getText().toString().equals("")){
			PrefManager.getInstance().setString("reply_content", inputEditText.getText().toString());
		}
	}

	@Override
	protected void onStart() {
		// Posts once per start; onStop removes any pending post so the refresh does not run while
		// the screen is stopped.
		handler.postDelayed(refreshRunnable, refreshIntervalMillis);
		super.onStart();
	}

	@Override
	protected void onStop() {
		handler.removeCallbacks(refreshRunnable);
		super.onStop();
	}

	/**
	 * Created with the activity, before onStart first schedules it.
	 */
	Runnable refreshRunnable = new PeriodicRefreshTask(this);

	private void readIntentExtras() {
		// 从Intent中加载数据
		if (getIntent() != null) {
			// The topic id changes only when the extra is present; otherwise an earlier value,
			// such as one set by setTopicId, is kept.
			if (getIntent().getStringExtra("id") != null) {
				topicId = getIntent().getStringExtra("id");
				isFromTopicList = getIntent().getBooleanExtra("isFromTopicList", false);
				mAdapter.setTopicId(topicId);
			}

			getDataFromMemory = getIntent().getBooleanExtra("getdata_from_memory", true);
			locationId = getIntent().getStringExtra("location_id");

			// A topic id wins over a location id; with neither, no reply request is sent.
			if (topicId != null) {
				loadFromTopic = true;
				loadingMore = false;
				// Example: a saved record with size 25 and type 1 gives loadReplies(true, -1, -1,
				// 1, 25, 1, true), so the list comes back as long as it was and in the same order;
				// with no record the size is pageSize (10) and the mode 0.
				if (getDataFromMemory) {
					// 加载时使用缓存的回复数量
					int mSize = TopicMemoryLocationDB.getById(topicId) == null ? pageSize : TopicMemoryLocationDB.getById(
							topicId).getSize();
					// A record whose type is null counts as mode 0.
					int type = TopicMemoryLocationDB.getById(topicId) != null ? TopicMemoryLocationDB.getById(topicId).getType() == null ? 0
							: TopicMemoryLocationDB.getById(topicId).getType() : 0;
					mAdapter.setMenuType(type);
					sortMode = TopicMemoryLocationDB.getById(topicId) != null ? type : 0;
					// Start and end of -1 mean no time bounds, so the request starts from the top
					// of the topic.
					loadReplies(true, -1, -1, sortMode, mSize, 1, true);
				} else {
					loadReplies(true, -1, -1, sortMode, pageSize, 1, true);
				}

				refreshTopic();
			} else if (locationId != null) {
				// Reply location request tagged "TopicDetailActivity"; its answer goes to
				// topicCallBack.
				TopicNet.getInstance().locationReply(locationId, topicCallBack, "TopicDetailActivity");
			}
		}

		// Runs on every call, so a saved draft replaces whatever is in the input field.
		if (!"".equals(PrefManager.getInstance().get().getString("reply_content", ""))){
			inputEditText.setText(PrefManager.getInstance().get().getString("reply_content", ""));
		}
	}

	private void refreshTopic() {
		// The sort title replaces the default title set in initViews.
		updateSortTitle();
		if (MqHelper.hasUser()) {
			TopicCollectNet.getInstance().getIsFavorite(topicId, favoriteCallBack);
		}
		recordVisit();
	}

	private void initViews() {
		// This title lasts only until updateSortTitle sets the sort label.
		mTitleBar.setTitle("话题详情");
		mTitleBar.setTitleDrawableRight(R.drawable.topic_detail_title_bg);
		mTitleBar.setRightImageRes(R.drawable.topic_detail_more);

		loadingDialog = new MqLoadingDialog(this);
		webContainer = (FrameLayout) findViewById(R.id.web_container);
		locateLayout = (RelativeLayout) findViewById(R.id.locate_bar);
		locateLayout.setVisibility(View.GONE);
		listView = (MqSuperListview) findViewById(R.id.list);
		webView = (WebView) findViewById(R.id.web);
		
		// The header is inflated without a parent and added to the list below, which makes it list
		// position 0 and shifts every reply by one.
		headerView = LayoutInflater.from(this).inflate(R.layout.topic_details_morren_header, null);
		topicHeaderLayout = (LinearLayout) headerView.findViewById(R.id.layout_header);
		
		titleView = (TextView) headerView.findViewById(R.id.title);
		userHeaderView = (MqUserHeaderView) headerView.findViewById(R.id.authorheader);
		nicknameView = (TextView) headerView.findViewById(R.id.nickname);
		timeView = (TextView) headerView.findViewById(R.id.time);
		replyCountView = (TextView) headerView.findViewById(R.id.replycount);
		contentView = (MqMultilLineEmojiTextView) headerView.findViewById(R.id.content);
		linksLayout = (LinearLayout) headerView.findViewById(R.id.layout_links);
		photosLayout = (LinearLayout) headerView.findViewById(R.id.layout_img);
		groupEditorMark = (ImageView) headerView.findViewById(R.id.image_group_editor);
		headerTitleView = (TextView) findViewById(R.id.titlebar_title);
		floorView = (TextView) headerView.findViewById(R.id.floor);
		contentEntryLayout = (LinearLayout) headerView.findViewById(R.id.layout_content_entry);
		headerIcon = (ImageView) headerView.findViewById(R.id.user_icon);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottomIcon = (ImageView) findViewById(R.id.bottom_icon);
		tabOneView = (TextView) findViewById(R.id.sort);
		replyCountBottomView = (TextView) findViewById(R.id.replycount_bottom);
		bannerTitleView = (TextView) findViewById(R.id.banner_title);
		bannerSubtitleView = (TextView) headerView.findViewById(R.id.tv_desc);
		actionLayout = (LinearLayout) findViewById(R.id.action_layout);
		secondaryLayout = (LinearLayout) headerView.findViewById(R.id.secondary_layout);
		tatView = (TextView) headerView.findViewById(R.id.tat);

		// Because this header occupies position 0, onItemClick and onItemLongClick subtract one
		// before indexing topicReplies.
		listView.getList().addHeaderView(headerView);
		emoticonsAdapter = new EmoticonsPagerAdapter(this, this);
		// The adapter shares topicReplies, so the callbacks update the list in place.
		mAdapter = new TopicDetailAdapter(this, 0, topicReplies);

		listView.setAdapter(mAdapter);
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnMoreListener(this);
		listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
				android.R.color.holo_green_light, android.R.color.holo_red_light);

		// initBottomBars uses this inflater in initEmoticonMenu and initMoreMenu, so it must be
		// set first.
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		initBottomBars();
		// Posts message 1 to rightButtonHandler when a network is available and 2 when not.
		checkNetwork();
	}

	private MqImageView createImageView() {
		// Built on the application context with a 15-pixel bottom padding and FIT_XY scaling, so
		// images fill their bounds and sit apart.
		MqImageView imageView = new MqImageView(getApplicationContext());
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setPadding(0, 0, 0, 15);

		return imageView;
	}

	private void recordVisit() {
		// Records a visit through TopicNet.vist with "0" and a plain CallBack; onDestroy cancels
		// requests tagged "vist".
		TopicNet.getInstance().vist(topicId, "0", new CallBack());// 记录访问数
	}

	private void updateSortTitle() {
		// Values other than 0, 1 and 2 leave the current title unchanged.
		if (sortMode == 0) {
			mTitleBar.setTitle("按照楼层");
		} else if (sortMode == 1) {
			mTitleBar.setTitle("最新回复");
		} else if (sortMode == 2) {
			mTitleBar.setTitle("只看楼主");
		}
	}

	private void applyTopic(final Topic topic) {
		// 话题作者的id
		authorId = topic.getUser_id();

		applyTitle(topic);

		// A topic with no user id is shown as "[该用户已经被删除]" (user deleted), and that text also goes
		// into the reply hint.
		if (topic.getUser_id() == null) {
			nickname = "[该用户已经被删除]";
			nicknameView.setText("[该用户已经被删除]");
		} else {
			nickname = topic.getUser_nickname();
			nicknameView.setText(topic.getUser_nickname());
		}
		// A null nickname becomes empty, so the hint reads "回复:" rather than containing "null".
		if (nickname == null) {
			nickname = "";
		}
		inputEditText.setHint("回复" + nickname + ":");
		userHeaderView.setDoyen(topic.getUser_expert() == 1);

		// 发帖时间
		String time = TimeUtils.getTimeDetail(topic.getCreated_at().getTime());

		timeView.setText(time);

		// 回复的数量
		replyCountValue = topic.getComments();
		// The same formatted count goes to the header and to the bottom bar.
		replyCountView.setText("回复" + StringUtil.setreplynum(replyCountValue));
		replyCountBottomView.setText("回复" + StringUtil.setreplynum(replyCountValue));
		userHeaderView.disPlayUserIconImage(ImageLoaderManager.getInstance(), topic.getUser_icon());
		
		// 头像的点击事件
		userHeaderView.setOnClickListener(new TopicAuthorClick(this, topic));

		// 是否显示圈主的标志
		if (topic.isUser_groupEditor()) {
			groupEditorMark.setVisibility(View.VISIBLE);

			renderTopicLinks(topic);

		} else {
			groupEditorMark.setVisibility(View.GONE);
		}

		// 解析显示图片，最多3张
		ArrayList<String> photos = topic.getPhotos();
		final ArrayList<String> content_photos = new ArrayList<String>();
		photosLayout.removeAllViews();

		if (photos != null && photos.size() > 0) {
			for (int i = 0; i < photos.size(); i++) {
				if (i == 3) {
					break;
				}
				content_photos.add(photos.get(i));
				MqImageView iView = createImageView();
				iView.setAdjustViewBounds(true);

				ImageLoaderManager.getInstance().disPlayImage(iView.getImageView(photos.get(i)), photos.get(i),
						ImageLoaderManager.getInstance().getDefaultOption(), ImageLoaderManager.SreenimageMaxWidth);

				// Every click listener shares content_photos, which is complete before the user
				// can tap, so each opens the full set of shown photos at its own index.
				iView.setOnClickListener(new TopicImageClick(this, content_photos, i));

				photosLayout.addView(iView);
			}
		}

		// A null content leaves the previous text in place.
		if (topic.getContent() != null) {

			contentView.setText(topic.getContent());
		}
		contentEntryLayout.setOnClickListener(new TopicHeaderClick(this));
		bottomLayout.setOnClickListener(new TopicDetailClickListener(this));
		// The tat label is shown and clickable only when the topic has one; otherwise it is
		// hidden.
		if (topic.getTat() != null) {
			tatView.setVisibility(View.VISIBLE);
			tatView.setText(topic.getTat());
			tatView.setOnClickListener(new ReplyTopicClickListener(this, topic));
		} else {
			tatView.setVisibility(View.GONE);
		}
	}

	/**
	 * 收藏/取消
	 */
	private void toggleCollect() {
		// No network gives a toast; no token or an empty user id opens the login screen; otherwise
		// the request depends on isCollected: uncollect when set, collect when not.
		if (NetUtils.isNetWork(this)) {
			if (!MqHelper.hasToken() || "".equals(MqHelper.getUserId())) {
				startActivity(new Intent(this, LoginActivity.class));
				overridePendingTransition(R.anim.anim_activity_in_zoom_center, R.anim.anim_activity_out_right);
			} else {
				if (isCollected) {
					TopicCollectNet.getInstance().unCollectTopic(topicId, uncollectCallBack);
				} else {
					TopicCollectNet.getInstance().collectTopic(topicId, collectCallBack);
				}
			}
		} else {
			MqToast.makeText(this, R.string.connect_error, Toast.LENGTH_SHORT).show();
		}
	}

	private void applyTitle(final Topic topic) {

		if (topic != null) {
			// topicTitle is stored even when null; the title views change only when the title is
			// non-null.
			topicTitle = topic.getTitle();
			String titleStr = topic.getTitle();
			if (titleStr != null) {
				// The same spannable goes to the header title and the title bar title.
				SpannableStringBuilder builder = GroupUtil.twoLineWithDrawable(this, titleStr, topic, false);
				titleView.setText(builder);
				headerTitleView.setText(builder);
			}
		}
	}

	/**
	 * 加载楼主的回复列表
	 */
	private void loadOwnerReplies(boolean isRefresh, long startTime, long endTime, int size, int actionCode,
			boolean showLoading) {
		// Owner-only replies: lastTime comes from endTime and beginTime from startTime, each left
		// out when -1; no type is sent.
		Map<String, String> params = new HashMap<String, String>();

		if (endTime != -1) {
			params.put("lastTime", endTime + "");
		}
		if (startTime != -1) {
			params.put("beginTime", startTime + "");
		}
		params.put("size", size + "");
		TopicNet.getInstance().getTopicOwnReplies(topicId, params, createReplyCallBack(isRefresh, actionCode, showLoading));
	}

	/**
	 * 加载回复列表，type为2时只看楼主
	 */
	private void loadReplies(boolean isRefresh, long startTime, long endTime, int type, int size, int actionCode,
			boolean showLoading) {
		// Example: loadReplies(false, -1, 5000, 1, 10, 1, false) sends lastTime 5000, size 10 and
		// type 1; with type 2 the call goes to loadOwnerReplies, which builds its own parameters.
		Map<String, String> params = new HashMap<String, String>();

		if (endTime != -1) {
			params.put("lastTime", endTime + "");
		}
		if (startTime != -1) {
			params.put("beginTime", startTime + "");
		}
		params.put("size", size + "");

		if (type == 2) {
			loadOwnerReplies(isRefresh, startTime, endTime, size, actionCode, showLoading);
		} else {
			params.put("type", type + "");
			TopicNet.getInstance().getTopicsReplies(topicId, params, createReplyCallBack(isRefresh, actionCode, showLoading));
		}
	}

	private CallBack createReplyCallBack(boolean isRefresh, int actionCode, boolean showLoading) {
		// A new callback for each request carries that request's refresh flag, action code and
		// loading flag.
		return new TopicRepliesCallBack(this, isRefresh, actionCode, showLoading);
	}

	/**
	 * 发送回复
	 */
	private void sendReply(JsonObject params) {

		// The button stays unclickable until something calls setClickable(true); getSendButton
		// exposes it to the callbacks.
		sendButton.setClickable(false);
		// The dialog is shown only if not already showing, so quick repeated sends don't stack it.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.setText_content("发送中");

			loadingDialog.show();
		}
		// Adds uniqueId to the caller's own params object before posting.
		params.addProperty("uniqueId", uniqueId);
		TopicNet.getInstance().postReplyTopic(topicId, params, createPostCallBack());
	}

	private ImageView headerIcon;

	private CallBack createPostCallBack() {
		return new ReplyCreateCallBack(this);
	}

	/**
	 * These callbacks and handlers are field initializers, so they exist before onCreate runs.
	 */
	private CallBack topicCallBack = new TopicDetailCallBack(this);

	private CallBack favoriteCallBack = new CollectToggleCallBack(this);

	private CallBack collectCallBack = new CollectSuccessCallBack(this);

	private CallBack uncollectCallBack = new UncollectCallBack(this);

	public CallBack deleteTopicCallBack = new DeleteTopicCallBack(this);

	private GarberaUploadCbListener uploadListener = new ReplyImageUploadListener(this);

	public Handler messageHandler = new TopicDetailMessageHandler(this);

	private Handler rightButtonHandler = new RightButtonHandler(this);

	public void onEventMainThread(TopicEvent event) {
		// Finishes this screen only when the event reports isTopicActivity.
		if (event.isTopicActivity())
			finish();
	}

	public void onEventMainThread(TopicReplyEvent event) {
		if (event == null || event.getAction() == null) {
			return;
		}
		// A delete that carries the reply object removes it by equality; one that carries only an
		// id is searched for in the nested and top-level replies.
		if (event.getAction().equals(MqEvents.DELETE)) {
			if (event.getReply() != null) {
				topicReplies.remove(event.getReply());
				mAdapter.notifyDataSetChanged();
			} else if (event.getReplyId() != null) {
				if (topicReplies != null) {
					for (int i = 0; i < topicReplies.size(); i++) {
						// getTopicReplyReply must not be null for any top-level reply here.
						ArrayList<TopicReply> replies = topicReplies.get(i).getTopicReplyReply();
						for (int j = 0; j < replies.size(); j++) {
							// Only the first nested reply (j == 0) is compared with the id;
							// reaching the second (j == 1) reloads everything through
							// readIntentExtras and ends that inner scan.
							if (j == 1) {
								readIntentExtras();
								break;
							}
							TopicReply reply = replies.get(j);
							if (reply.get_id().equals(event.getReplyId())) {
								topicReplies.get(i).getTopicReplyReply().remove(reply);
								// Removing a nested reply also lowers its parent's inner comment
								// count by one.
								topicReplies.get(i).setInnerComments(topicReplies.get(i).getInnerComments() - 1);
								mAdapter.notifyDataSetChanged();
								break;
							}
						}
						mAdapter.notifyDataSetChanged();
						// After the nested check, a top-level reply whose own id matches is
						// removed and the scan ends.
						if (topicReplies.get(i).get_id().equals(event.getReplyId())) {
							topicReplies.remove(topicReplies.get(i));
							mAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}

		} else if (event.getAction().equals(MqEvents.CREATE) || event.getAction().equals(MqEvents.UPDATE)) {
			if (event.getTopicId() != null && event.getTopicId().equals(topicId)) {
				readIntentExtras();
			}
		}
		// Posts a topic UPDATE for every reply event that passed the first null check, including
		// events for other topics.
		EventBus.getDefault().post(new TopicEvent(MqEvents.UPDATE, topicId));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Accounts for the header: tapping the first reply arrives as position 1 and reads
		// topicReplies.get(0); tapping the header gives -1 and returns.
		if (listView.getList().getHeaderViewsCount() > 0) {
			position -= 1;
		}

		if (position < 0) {
			return;
		}
		MobclickAgent.onEvent(this, "com_mq_group_topic_detail");
		Intent rIntent = new Intent();
		rIntent.setClass(this, TopicReplyDetailActivity.class);
		Bundle mBundle = new Bundle();
		selectedReply = topicReplies.get(position);
		if (selectedReply != null) {
			if (selectedReply.getUser_id() == null) {
				MqToast.makeText(this, "该用户已经被删除", Toast.LENGTH_SHORT).show();
			} else {
				// Saves scroll position, list size and sort mode so that returning to this topic
				// reloads the same number of replies in the same order.
				TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(topicId, listView.getList()
						.getFirstVisiblePosition(), topicReplies.size(), sortMode));

				mBundle.putString("id", selectedReply.get_id());
				mBundle.putString("floorhost_id", floorhostId);
				// group must be set by this point, or this throws.
				mBundle.putString("groupid", group.get_id());
				mBundle.putString("tat", selectedReply.getTat());
				mBundle.putParcelable("topicActivity", selectedReply.getTopicActivity());

				rIntent.putExtras(mBundle);
				startActivity(rIntent);
				overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
			}
		}

		// The keyboard is hidden and both popups are closed after every tap past the header,
		// including taps on deleted users' replies.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

		if (actionPopup != null && actionPopup.isShowing()) {
			actionPopup.dismiss();
		}
		if (emoticonPopup != null && emoticonPopup.isShowing()) {
			emoticonPopup.dismiss();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// With the header present, position 0 is the header and leaves selectedReply null, so no
		// dialog opens.
		if (listView.getList().getHeaderViewsCount() == 0) {
			selectedReply = topicReplies.get(position);
		} else {
			if (position > 0) {
				selectedReply = topicReplies.get(position - 1);
			} else {
				selectedReply = null;
			}
		}
		if (selectedReply != null) {
			// Logged out, or a reply by someone else, goes to reportReply; the user's own reply
			// gets a delete dialog. A logged-in user long-pressing a reply with no user id gets
			// neither.
			if (!MqHelper.hasToken()
					|| (MqHelper.hasToken() && selectedReply.getUser_id() != null && !MqHelper.getUserId().equals(
							selectedReply.getUser_id()))) {
				// 举报
				reportReply(selectedReply.get_id(), selectedReply);
			} else if (MqHelper.hasToken() && selectedReply.getUser_id() != null
					&& MqHelper.getUserId().equals(selectedReply.getUser_id())) {
				bottomSelectDialog = new BottomSelectDialog(this, "删除", new DeleteReplyClickListener(this));
				bottomSelectDialog.show();
			}
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	abstract void reportReply(String rid, TopicReply reply);

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Ignored while a load is in progress or while the list is empty, since there is no last
		// reply to page from.
		if (loadingMore) {
			return;
		}
		if (topicReplies == null || topicReplies.isEmpty()) {
			return;
		}

		// Asks for replies older than the last one shown, e.g. last created time 5000 gives
		// lastTime 5000 with isRefresh false and no loading dialog.
		loadReplies(false, -1, topicReplies.get(topicReplies.size() - 1).getCreated_at().getTime(), sortMode,
				pageSize, 1, false);
	}

	@Override
	public void onRefresh() {
		// Clears the paging guard and the list bottom flag, and deletes the saved location so
		// later loads use the default size.
		loadingMore = false;
		listView.setIsBottom(false);
		TopicMemoryLocationDB.deleteById(topicId);
		// loadFromTopic is true only when readIntentExtras found a topic id; then the list reloads
		// from the top with action code 2, otherwise only replies newer than the first one are
		// asked for.
		if (loadFromTopic) {
			loadReplies(true, -1, -1, sortMode, pageSize, 2, false);
		} else {
			if (topicReplies != null && !topicReplies.isEmpty()) {
				loadReplies(false, topicReplies.get(0).getCreated_at().getTime(), -1, sortMode, pageSize, 2, false);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing; onPause ends it.
		MobclickAgent.onPageStart("TopicDetailActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Popups are closed on pause so they are not left attached to a window that is going away.
		if (emoticonPopup != null && emoticonPopup.isShowing()) {
			emoticonPopup.dismiss();
		}
		if (actionPopup != null && actionPopup.isShowing()) {
			actionPopup.dismiss();
		}
		MobclickAgent.onPageEnd("TopicDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Saves the current scroll position, reply count and sort mode for the next visit to this
		// topic.
		if (topicId != null) {
			TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(topicId, listView.getList()
					.getFirstVisiblePosition(), topicReplies.size(), sortMode));
		}
		unregisterReceiver(closeReceiver);

		if (emoticonPopup != null) {
			emoticonPopup.dismiss();
		}
		if (actionPopup != null) {
			actionPopup.dismiss();
		}
		// loadingDialog is always built in initViews, so no null check is needed here.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		EventBus.getDefault().unregister(this);
		// Cancels pending requests by tag so their callbacks don't reach this destroyed screen.
		MqApplication.getInstance().getRequestQueue().cancelAll("deleteTopic");
		MqApplication.getInstance().getRequestQueue().cancelAll("deleteReply");
		MqApplication.getInstance().getRequestQueue().cancelAll("report");
		MqApplication.getInstance().getRequestQueue().cancelAll("vist");
		MqApplication.getInstance().getRequestQueue().cancelAll(BaseTopicDetailActivity.class.getSimpleName());
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, cancelled ones included; both popups must already exist, which
		// initBottomBars ensures.
		emoticonPopup.dismiss();
		actionPopup.dismiss();
		replyInputLayout.setVisibility(View.GONE);

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_IMAGE:
				if (data != null) {
					final String path = data.getStringExtra("single_path");
					if (path != null) {
						// A GIF larger than 1024 * 1024 * 2 = 2097152 bytes gets a toast and the
						// path is not stored; the "file:" prefix is stripped to check the file on
						// disk.
						if (MqImageView.isGif(path)) {
							Log.d("aaa", "aaa:gif:" + path);
							String gifPath = path.replace("file:", "");
							File file = new File(gifPath);
							if (file.exists()) {
								if (file.length() > (1024 * 1024 * 2)) {
									MqToast.makeText(mContext, "GIF格式图片大小不能超过2M哦~", Toast.LENGTH_SHORT).show();
									return;
								}
							}
						}
						pendingImagePath = path;
						// The chosen path is stored and messageHandler is sent message 3.
						messageHandler.sendEmptyMessage(3);
					}
					// The badge is updated whenever data came back, even when no path was in it.
					updateCountTip();
				}
				break;
			case REQUEST_CAMERA_IMAGE:
				// The camera case reads cameraImageUri and asks FileUtils to scan it before
				// storing its string form as the path.
				if (cameraImageUri != null) {
					FileUtils.scanImageFile(mActivity, cameraImageUri);
					pendingImagePath = cameraImageUri.toString();
					messageHandler.sendEmptyMessage(3);
					updateCountTip();
				}
				break;

			}
		}
	}

	public void updateCountTip() {
		// The badge lives in the bottom bar and only ever shows "1", since at most one image is
		// attached.
		TextView countTipTv = (TextView) bottomBar.findViewById(R.id.view_tip);
		if (pendingImagePath.equals("")) {
			countTipTv.setVisibility(View.GONE);
		} else {
			countTipTv.setVisibility(View.VISIBLE);
			countTipTv.setText("1");
		}
	}

	private void openGallery() {
		// Asks the gallery for one picture only, both through the select type and the size "1".
		Intent intent = new Intent(this, (Class<?>) CustomGalleryActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SelectType", SelectType.SELECT_PIC_SINGLE);
		bundle.putString("size", "1");
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	private void initEmoticonMenu() {
		// This menu view is only inflated and wired here; no popup is created for it.
		popupMenuRoot = inflater.inflate(R.layout.layout_input_menu, null);
		popupMenuRoot.findViewById(R.id.layout_add_by_gallery).setOnClickListener(
				new TopicDetailActionClickListener(this, 7));
		popupMenuRoot.findViewById(R.id.layout_add_by_camera).setOnClickListener(
				new TopicDetailActionClickListener(this, 8));
		popupMenuRoot.findViewById(R.id.layout_save_draft).setOnClickListener(new TopicDetailActionClickListener(this, 9));
		popupMenuRoot.findViewById(R.id.layout_clear_content).setOnClickListener(new TopicDetailActionClickListener(this, 10));
	}

	private void initMoreMenu() {
		moreMenuRoot = inflater.inflate(R.layout.layout_input_menu2, null);
		// Fills the screen and is not focusable, so input keeps its focus while it shows.
		menuPopupWindow = new PopupWindow(this.moreMenuRoot, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, false);

		moreMenuRoot.findViewById(R.id.layout_add_by_gallery).setOnClickListener(new TopicDetailActionClickListener(this, 19));
		moreMenuRoot.findViewById(R.id.menu_collect).setOnClickListener(new TopicDetailActionClickListener(this, 20));
		moreMenuRoot.findViewById(R.id.menu_share).setOnClickListener(new TopicDetailActionClickListener(this, 21));
		moreMenuRoot.findViewById(R.id.menu_report).setOnClickListener(new TopicDetailActionClickListener(this, 22));
	}

	private void initActionPopup() {
		popupRootView = getLayoutInflater().inflate(R.layout.layout_input_action, null);
		// Created with the current emoticonHeight; showActionPopup sets the height again on each
		// show because the keyboard listener can change it later.
		actionPopup = new PopupWindow(popupRootView, LinearLayout.LayoutParams.MATCH_PARENT, emoticonHeight, false);
		actionPopup.setOnDismissListener(new PanelDismissListener(this));

		popupActionIcon1 = (ImageView) popupRootView.findViewById(R.id.action_icon_1);
		popupActionIcon2 = (ImageView) popupRootView.findViewById(R.id.action_icon_2);
		popupActionIcon3 = (ImageView) popupRootView.findViewById(R.id.action_icon_3);
		popupActionIcon3.setOnClickListener(new TopicDetailActionClickListener(this, 13));
		popupTitleView = (TextView) popupRootView.findViewById(R.id.tv_title);
		popupTipLayout = (RelativeLayout) popupRootView.findViewById(R.id.layout_tip);
		popupTipLayout.setVisibility(View.GONE);

		popupActionIcon1.setOnClickListener(new TopicDetailActionClickListener(this, 11));
		popupActionIcon2.setOnClickListener(new TopicDetailActionClickListener(this, 12));
	}

	private void initInputViews() {
		inputEditText = (EditText) findViewById(R.id.edittext);
		// Deleting through an emoji's text deletes it as a whole unit.
		EmojiUtils.bindDeleteWholeEmojiText(inputEditText);
		inputEditText.requestFocus();
		inputEditText.setCursorVisible(true);
		inputBarLayout = (LinearLayout) findViewById(R.id.input_bar_layout);
		inputCountView = (TextView) findViewById(R.id.count_text);
		inputCountView.setText("0");
		inputLimitView = (TextView) findViewById(R.id.limit_text);
		// Starts at count "0" and limit "800"; ContentLimitWatcher changes them as the text
		// changes.
		inputLimitView.setText("800");

		inputEditText.setOnClickListener(new DismissPopupsClickListener(this));
		inputEditText.addTextChangedListener(new ContentLimitWatcher(this));

		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(new TopicDetailActionClickListener(this, 4));
	}

	/**
	 * Created in initEmoticonPopup during initViews; several methods check it for null before use.
	 */
	private PopupWindow emoticonPopup;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the emoticon popup, then the menu popup, then the action popup;
		// returning false without calling super stops the press there, so each press closes one
		// popup.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (emoticonPopup != null && emoticonPopup.isShowing()) {
				emoticonPopup.dismiss();
				return false;
			}
			if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
				menuPopupWindow.dismiss();
				return false;
			}
			if (actionPopup != null && actionPopup.isShowing()) {
				actionPopup.dismiss();
				return false;
			}
			// With nothing open, an empty input clears the saved draft before the default back
			// handling.
			if (inputEditText.getText().toString().equals("")){
				PrefManager.getInstance().remove("reply_content");
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void addLayoutListener(final View container) {
		// The listener receives the bottom bar so it can measure layout changes and pass a new
		// height through setPanelHeight.
		container.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, container));
	}

	private void applyEmoticonHeight(int heightTmp) {
		// Heights of 100 pixels or less are ignored, so a value of 80 keeps the previous height; a
		// larger value resizes the emoticon pages and the input layout.
		if (heightTmp > 100) {
			emoticonHeight = heightTmp;
			emoticonsAdapter.setHeight(heightTmp);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					emoticonHeight);
			replyInputLayout.setLayoutParams(params);
		}
	}

	private void initBottomBars() {
		// replyInputLayout must be found before applyEmoticonHeight, which sets its layout params,
		// and emoticonsAdapter already exists from initViews.
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		replyInputLayout = (LinearLayout) findViewById(R.id.emo_input_layout);

		// If this dimension is 100 pixels or less it is ignored and emoticonHeight stays 0.
		int height = (int) getResources().getDimension(R.dimen.emoticon_layout_min_height);
		applyEmoticonHeight(height);

		ToggleButton emoticonsBtn = (ToggleButton) findViewById(R.id.emoticons_switch);

		emoticonsBtn.setOnClickListener(new TopicDetailActionClickListener(this, 5));
		ToggleButton menuBtn = (ToggleButton) findViewById(R.id.menu_switch);
		menuBtn.setOnClickListener(new TopicDetailActionClickListener(this, 6));
		menuBtn.setVisibility(View.VISIBLE);

		// The popups are created after the height is set so they start at that height.
		initEmoticonPopup();
		initInputViews();
		initEmoticonMenu();
		initActionPopup();
		addLayoutListener(bottomBar);
		initMoreMenu();
	}

	private void initEmoticonPopup() {
		emoticonPagerRoot = getLayoutInflater().inflate(R.layout.emot_pager, null);
		ViewPager emoticonPager = (ViewPager) emoticonPagerRoot.findViewById(R.id.emot_viewpager);
		// Keeps up to 8 pages on each side of the current one alive, so paging through emoticons
		// does not rebuild them.
		emoticonPager.setOffscreenPageLimit(8);
		emoticonPager.setAdapter(emoticonsAdapter);

		CirclePageIndicator indicator = (CirclePageIndicator) emoticonPagerRoot.findViewById(R.id.indicator);
		indicator.setStrokeWidth(0);
		// Colors are ARGB: fully opaque greys for the filled and empty indicator dots.
		indicator.setFillColor(0xFF777777);
		indicator.setPageColor(0xFFAEAEAE);
		indicator.setViewPager(emoticonPager);
		indicator.setTabList(emoticonPagerRoot, emoticonsAdapter);
		// Not focusable, so the input field keeps the cursor while emoticons show.
		emoticonPopup = new PopupWindow(emoticonPagerRoot, LinearLayout.LayoutParams.MATCH_PARENT, emoticonHeight, false);

		ImageView btnDel = (ImageView) emoticonPagerRoot.findViewById(R.id.emot_del);
		View.OnClickListener l = new TopicDetailBackspaceClickListener(this);
		btnDel.setOnClickListener(l);
		emoticonPopup.setOnDismissListener(new TopicEmoticonDismissListener(this));

	}

	@Override
	public void keyClickedIndex(String index) {
		// Inserts the emoticon text at the cursor start rather than appending it.
		int nowIndex = inputEditText.getSelectionStart();
		Editable edit = inputEditText.getText();
		edit.insert(nowIndex, index);
	}

	private void showActionPopup() {
		if (actionPopup != null && !actionPopup.isShowing()) {
			// The height is set again on each show because emoticonHeight can change after the
			// popup was built.
			actionPopup.setHeight(emoticonHeight);
			if (keyboardHidden) {
				replyInputLayout.setVisibility(View.GONE);
			} else {
				replyInputLayout.setVisibility(View.VISIBLE);
			}
			// Shown at the window bottom using the bottom bar as anchor.
			actionPopup.showAtLocation(bottomBar, Gravity.BOTTOM, 0, 0);
		} else if (actionPopup != null) {
			actionPopup.dismiss();
		}
	}

	private void checkNetwork() {

		if (NetUtils.isNetWork(this)) {
			rightButtonHandler.sendEmptyMessage(1);
		} else {
			rightButtonHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * Called last by buildMenuItems, so subclass entries follow the built-in ones; putting an
	 * existing label replaces its listener but keeps its place.
	 */
	abstract void addMenuItems(LinkedHashMap<String, View.OnClickListener> menuItems, boolean enabled, String topicId,
			String authorId);

	Handler shareHandler = new TopicShareResultHandler(this);


	private void buildMenuItems() {
		// Example: the logged-in author with the topic collected sees 分享, 取消收藏, 删除; any other
		// user, or no login, gets 举报 (report) instead of 删除 (delete), since the two conditions
		// exclude each other.
		menuItems.clear();
		menuItems.put("分享", new ShareTopicClickListener(this));

		if (isCollected) {
			menuItems.put("取消收藏", new UncollectTopicClick(this));
		} else {
			menuItems.put("收藏", new CollectTopicClick(this));
		}

		if (MqHelper.hasToken() && MqHelper.getUserId().equals(authorId)) {
			menuItems.put("删除", new DeleteTopicClick(this));
		}

		if (!MqHelper.hasToken() || (MqHelper.hasToken() && !MqHelper.getUserId().equals(authorId))) {
			menuItems.put("举报", new ReportTopicClick(this));
		}
		addMenuItems(menuItems, menuEnabled, topicId, authorId);
	}



	private void renderTopicLinks(final Topic topic) {
		ArrayList<TopicLink> linkList = topic.getTopicLinks();
		// The layout is cleared only when there are links to show; each link becomes a one-line
		// row cut with an ellipsis at the end.
		if (linkList != null && linkList.size() > 0) {
			linksLayout.removeAllViews();
			for (int i = 0; i < linkList.size(); i++) {
				final TopicLink link = linkList.get(i);
				View view = LayoutInflater.from(this).inflate(R.layout.link_item, null);
				TextView mTextView = (TextView) view.findViewById(R.id.text);
				mTextView.setText(link.getTitle());
				mTextView.setSingleLine(true);
				mTextView.setEllipsize(TextUtils.TruncateAt.END);
				mTextView.setOnClickListener(new TopicLinkClick(this, link));
				linksLayout.addView(view);
			}
		}
	}

}
