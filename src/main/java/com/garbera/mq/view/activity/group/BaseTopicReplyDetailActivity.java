/*
 * Shows one reply of a topic as a list header, with that reply's nested replies in a
 * pull-to-refresh list below and a bottom input bar with an emoticon popup for posting nested
 * replies. onCreate builds the views and reads the intent extras. Those extras start either a
 * direct page load by reply id or a lookup by location id, and user actions and network callbacks
 * then fill topicReplies, which the adapter displays. Separate listener and callback classes reach
 * the private state through the static accessors. On destroy, the scroll position and loaded count
 * are saved so that the next open can request that many replies at once.
 */
package com.garbera.mq.view.activity.group;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.TopicActivity;
import com.garbera.mq.data.model.TopicLink;
import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.event.group.TopicReplyEvent;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.view.adapter.group.TopicReplyDetailAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.HomeKeyReceiver;
import unnamed.DeleteReplyNoHeaderClickListener;
import unnamed.DeleteReplyDialogClickListener;
import unnamed.DeleteNestedReplyClickListener;
import unnamed.ReplyPostCallBack;
import unnamed.DeleteParentReplyClickListener;
import unnamed.ReportReplyClickListener;
import unnamed.OpenTopicClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.ReplyTextWatcher;
import unnamed.RefreshRunnable;
import unnamed.ReplyListScrollListener;
import unnamed.ReplyDetailKeyboardListener;
import unnamed.ReplyDetailBackspaceClickListener;
import unnamed.ReplyEmoticonDismissListener;
import unnamed.VisibilityHandler;
import unnamed.TopicLinkClickListener;
import unnamed.LocateReplyClickListener;
import unnamed.PublishClickListener;
import unnamed.ImageClickListener;
import unnamed.UserProfileClickListener;
import unnamed.BackToTopicClickListener;
import unnamed.TopicReplyDetailLoadCallBack;
import unnamed.TopicReplyDetailRefreshCallBack;
import unnamed.TopicReplyDetailClickListener;

/**
 * Subclasses supply reportReply, which handles reporting, and addMenuItems, which adds menu
 * entries. This class is itself the refresh, item-click, long-click, emoticon-key and load-more
 * listener for its own views.
 */
public abstract class BaseTopicReplyDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        EmoticonsGridAdapter.KeyClickListener, OnMoreListener {
    private MqMultilLineEmojiTextView contentView;
    private TextView nicknameView;
    private TextView timeView;
    private TextView floorView;
    private TextView floorTitleView;
    private TextView tatView;

    private TextView replyCountView;
    private ImageView authorMark;
    private WebView webView;

    private EmoticonsPagerAdapter emoticonsAdapter;
    /**
     * Wraps the same topicReplies list object, so changes to that list show up once the adapter is
     * notified.
     */
    public TopicReplyDetailAdapter mAdapter;
    public int count = 0;
    /**
     * Height last covered by the soft keyboard, kept by the layout listener between passes.
     */
    public int pageIndex = 0;
    private View headerView;
    private LinearLayout linksLayout;
    /**
     * Backs the adapter; list row 0 is the header view, so row n maps to index n - 1 whenever the
     * header is attached.
     */
    public ArrayList<TopicReply> topicReplies = new ArrayList<TopicReply>();
    private ImageView groupEditorMark;
    public BottomSelectDialog bottomSelectDialog;

    private LinearLayout topicBar;
    private ImageView reportIcon;
    private MqLoadingDialog loadingDialog;
    private TopicActivity topicActivity;
    private String groupId;
    private ImageView backButton;
    /**
     * Blocks load-more requests while true; readIntentExtras and onRefresh reset it, and callbacks
     * change it through setLoading.
     */
    private boolean isLoading = false;
    /**
     * True when the "id" extra gave a reply id directly; onRefresh then reloads from the start
     * instead of asking only for newer replies.
     */
    private boolean topicIdLoaded = false;
    /**
     * Set only when the screen opens through a location id with a login token; it swaps the report
     * icon for the bottom text link and adds the back-to-topic menu entry.
     */
    private boolean isLocationReply = false;
    private boolean isKeyboardShown;

    private MqImageView photoView;
    private EditText replyInput;
    private Button sendButton;
    private TopicReply selectedReply;
    private int emoticonHeight;
    private LinearLayout bottomBar;
    private PopupWindow emoticonPopup;
    private LinearLayout emoticonContainer;
    private FrameLayout bottomFrame;
    private View emoticonsView;
    private String userId;
    private String userNickname;
    /**
     * When true, leaving with the back key posts a TopicReplyEvent so other screens can react to a
     * reply created here.
     */
    private boolean resultPending = false;
    private String tat;
    private RelativeLayout topicHeaderLayout;
    /**
     * Default page size, used when no saved location exists and for every load-more request.
     */
    private int pageSize = 10;
    private MqSuperListview listView;
    private TextView reportView;
    private LayoutInflater inflater;
    private LinearLayout inputCountBar;
    private TextView inputCountView;
    private TextView maxInputCountView;
    /**
     * Insertion order is kept, so the menu lists delete/report first, then subclass entries, then
     * the back-to-topic entry.
     */
    private LinkedHashMap<String, View.OnClickListener> menuItems = new LinkedHashMap<String, View.OnClickListener>();
    private int innerCommentCount = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must stay paired, or
     * unregistering throws or the receiver leaks.
     */
    private BroadcastReceiver closeReceiver = new HomeKeyReceiver(this);
    private MqUserHeaderView userHeader;
    private ImageView replyIndicator;
    private String replyName;
    private String replyTopicId;
    /**
     * These three start empty rather than null so that the equals checks in bindReply and
     * buildMenuItems work before any reply is bound.
     */
    private String replyTargetId = "";
    private String floorhostId = "";
    private String authorId = "";
    private String topicId;
    private String locationId;
    /**
     * Chooses which name goes in the input hint: replyName or a tapped user's nickname when true,
     * the reply author's nickname when false.
     */
    private boolean isUserReply = false;
    private CallBack locationCallBack = new TopicReplyDetailRefreshCallBack(this);
    private Handler handler = new Handler();
    /**
     * 20000 ms is 20 s; onStart posts refreshRunnable once with this delay.
     */
    private final int refreshIntervalMillis = 20000;
    /**
     * A fresh random UUID per activity instance, sent with every post so the server can match
     * repeated sends from the same screen.
     */
    private String uniqueId;
    public Handler mHandler = new VisibilityHandler(this);

	// Accessors used by the listener and callback classes.
	public static Handler getHandler(BaseTopicReplyDetailActivity activity) {
		return activity.handler;
	}

	public static boolean setLocationLoaded(BaseTopicReplyDetailActivity activity, boolean value) {
		activity.isKeyboardShown = value;
		return value;
	}

	public static void callLoadReplies(BaseTopicReplyDetailActivity activity, boolean isRefresh, long lastTime, int pageSize, int pindex, boolean isFirst) {
		activity.loadReplies(isRefresh, lastTime, pageSize, pindex, isFirst);
	}

	public static void callBindReply(BaseTopicReplyDetailActivity activity, TopicReply reply) {
		activity.bindReply(reply);
	}

	public static void callBuildMenuItems(BaseTopicReplyDetailActivity activity) {
		activity.buildMenuItems();
	}

	public static LinkedHashMap<String, View.OnClickListener> getMenuItems(BaseTopicReplyDetailActivity activity) {
		return activity.menuItems;
	}

	public static void callPostReply(BaseTopicReplyDetailActivity activity, String content) {
		activity.postReply(content);
	}

	public static void callPostUserReply(BaseTopicReplyDetailActivity activity, String content, String replyToId) {
		activity.postUserReply(content, replyToId);
	}

	public static boolean isUserReply(BaseTopicReplyDetailActivity activity) {
		return activity.isUserReply;
	}

	public static String getUserId(BaseTopicReplyDetailActivity activity) {
		return activity.userId;
	}

	public static String setTopicId(BaseTopicReplyDetailActivity activity, String value) {
		activity.topicId = value;
		return value;
	}

	public static boolean setTopicIdLoaded(BaseTopicReplyDetailActivity activity, boolean value) {
		activity.topicIdLoaded = value;
		return value;
	}

	public static boolean setLoading(BaseTopicReplyDetailActivity activity, boolean value) {
		activity.isLoading = value;
		return value;
	}

	public static boolean isLoading(BaseTopicReplyDetailActivity activity) {
		return activity.isLoading;
	}

	public static ArrayList<TopicReply> getTopicReplies(BaseTopicReplyDetailActivity activity) {
		return activity.topicReplies;
	}

	public static boolean isResultPending(BaseTopicReplyDetailActivity activity) {
		return activity.resultPending;
	}

	public static FrameLayout getRootView(BaseTopicReplyDetailActivity activity) {
		return activity.bottomFrame;
	}

	public static int getInnerCommentCount(BaseTopicReplyDetailActivity activity) {
		return activity.innerCommentCount;
	}

	public static int setInnerCommentCount(BaseTopicReplyDetailActivity activity, int value) {
		activity.innerCommentCount = value;
		return value;
	}

	public static String getReplyTopicId(BaseTopicReplyDetailActivity activity) {
		return activity.replyTopicId;
	}

	public static EditText getReplyInput(BaseTopicReplyDetailActivity activity) {
		return activity.replyInput;
	}

	public static TopicReply getSelectedReply(BaseTopicReplyDetailActivity activity) {
		return activity.selectedReply;
	}

	public static String getTopicId(BaseTopicReplyDetailActivity activity) {
		return activity.topicId;
	}

	public static PopupWindow getEmoticonPopup(BaseTopicReplyDetailActivity activity) {
		return activity.emoticonPopup;
	}

	public static void callSaveReplyDraft(BaseTopicReplyDetailActivity activity) {
		activity.saveReplyDraft();
	}

	public static void callApplyEmoticonHeight(BaseTopicReplyDetailActivity activity, int a0) {
		activity.applyEmoticonHeight(a0);
	}

	public static String getLocationId(BaseTopicReplyDetailActivity activity) {
		return activity.locationId;
	}

	public static CallBack getLocationCallBack(BaseTopicReplyDetailActivity activity) {
		return activity.locationCallBack;
	}

	public static void callReadIntentExtras(BaseTopicReplyDetailActivity activity) {
		activity.readIntentExtras();
	}

	public static LinearLayout getEmoticonContainer(BaseTopicReplyDetailActivity activity) {
		return activity.emoticonContainer;
	}

	public static String getGroupId(BaseTopicReplyDetailActivity activity) {
		return activity.groupId;
	}

	public static TopicActivity getTopicActivity(BaseTopicReplyDetailActivity activity) {
		return activity.topicActivity;
	}

	public static MqLoadingDialog getLoadingDialog(BaseTopicReplyDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static String setUniqueId(BaseTopicReplyDetailActivity activity, String value) {
		activity.uniqueId = value;
		return value;
	}

	public static int getPageSize(BaseTopicReplyDetailActivity activity) {
		return activity.pageSize;
	}

	public static boolean setResultPending(BaseTopicReplyDetailActivity activity, boolean value) {
		activity.resultPending = value;
		return value;
	}

	public static TextView getInputCountView(BaseTopicReplyDetailActivity activity) {
		return activity.inputCountView;
	}

	public static LinearLayout getInputCountBar(BaseTopicReplyDetailActivity activity) {
		return activity.inputCountBar;
	}

	public static TextView getReplyCountView(BaseTopicReplyDetailActivity activity) {
		return activity.replyCountView;
	}

	public static MqSuperListview getListView(BaseTopicReplyDetailActivity activity) {
		return activity.listView;
	}

	public static void callRefreshReplyIndicator(BaseTopicReplyDetailActivity activity) {
		activity.refreshReplyIndicator();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before readIntentExtras, because that method uses mAdapter and
        // replyInput and may start a load whose callback fills the views.
        super.onCreate(savedInstanceState);
        // The intent action is broadcast when the system closes dialogs, for example when the home
        // key is pressed.
        registerReceiver(closeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        initViews();
        readIntentExtras();
        bindListeners();
        // This is set after the extras are read; only the post methods use it, and they are
        // triggered later by the user.
        uniqueId = UUID.randomUUID().toString();
    }

    private void initViews() {
        setContentView(R.layout.activity_topic_reply_detail);
        loadingDialog = new MqLoadingDialog(this);
        listView = (MqSuperListview) this.findViewById(R.id.topic_reply_detail_list_view);
        emoticonsAdapter = new EmoticonsPagerAdapter(this, this);
        // The initial resource id of 0 is passed through to the adapter.
        mAdapter = new TopicReplyDetailAdapter(this, 0, topicReplies);

        floorTitleView = (TextView) findViewById(R.id.topic_detail_title);
        backButton = (ImageView) findViewById(R.id.topic_reply_detail_back);
        // The shared click listener class gets a different integer code for each view it is
        // attached to, and that code picks its action.
        backButton.setOnClickListener(new TopicReplyDetailClickListener(this, 10));
        webView = (WebView) findViewById(R.id.topic_reply_detail_webview);

        // Inflated without a parent and added as the list header below; this header is what shifts
        // click positions by one.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.header_topic_reply_detail, null);
        linksLayout = (LinearLayout) headerView.findViewById(R.id.topic_reply_detail_links);
        topicHeaderLayout = (RelativeLayout) headerView
                .findViewById(R.id.topic_reply_detail_topic_header_layout);
        topicHeaderLayout.setOnClickListener(new TopicReplyDetailClickListener(this, 11));
        photoView = (MqImageView) headerView.findViewById(R.id.topic_reply_detail_nine_photo);
        userHeader = (MqUserHeaderView) headerView.findViewById(R.id.topic_reply_detail_user_imageview);
        nicknameView = (TextView) headerView
                .findViewById(R.id.topic_reply_detail_username);
        timeView = (TextView) headerView
                .findViewById(R.id.topic_reply_detail_time);
        contentView = (MqMultilLineEmojiTextView) headerView
                .findViewById(R.id.topic_reply_detail_content);
        replyCountView = (TextView) headerView
                .findViewById(R.id.topic_reply_detail_reply_count);
        floorView = (TextView) headerView
                .findViewById(R.id.topic_reply_detail_floor);

        groupEditorMark = (ImageView) headerView
                .findViewById(R.id.topic_reply_detail_group_editor_mark);

        authorMark = (ImageView) headerView
                .findViewById(R.id.topic_reply_detail_author_mark);
        replyIndicator = (ImageView) headerView.findViewById(R.id.reply_indicator);
        tatView = (TextView) headerView
                .findViewById(R.id.tat_tv);


        // The header is added before the adapter is set, which older ListView versions require.
        listView.getList().addHeaderView(headerView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(this);
        listView.setOnMoreListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        findViewById(R.id.topic_reply_detail_ll).setOnClickListener(new TopicReplyDetailClickListener(this, 1));

        bottomFrame = (FrameLayout) findViewById(R.id.topic_reply_detail_bottom_frame);
        topicBar = (LinearLayout) findViewById(R.id.topic_reply_bottom_bar);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = (LayoutInflater) this.getSystemService("layout_inflater");

        reportView = (TextView) findViewById(R.id.topic_reply_bottom_bar_text);
        reportIcon = (ImageView) findViewById(R.id.topic_reply_detail_report);
        reportIcon.setOnClickListener(new TopicReplyDetailClickListener(this, 7));

        // This creates replyInput and the emoticon views, so it must finish before
        // readIntentExtras sets hints or restores a draft.
        initBottomViews();
    }

    private void bindListeners() {
        listView.setOnScrollListener(new ReplyListScrollListener(this));
        topicBar.setOnClickListener(new LocateReplyClickListener(this));
        tatView.setOnClickListener(new PublishClickListener(this));
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().getStringExtra("id") != null) {
                topicId = getIntent().getStringExtra("id");
            }
            // 获取楼主id,判断回复是否由楼主发出
            if (getIntent().getStringExtra("floorhost_id") != null) {
                floorhostId = getIntent().getStringExtra("floorhost_id");
                mAdapter.setFloorhost_id(floorhostId);
            }
            // When the "isreply" extra is true, the input is clicked programmatically so its
            // listener runs at once; otherwise the keyboard is kept hidden on entry.
            if (getIntent().getBooleanExtra("isreply", false)) {
                replyInput.performClick();
            } else {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
            isUserReply = getIntent().getBooleanExtra("isUserReply", false);

            replyName = getIntent().getStringExtra("replyName");
            // bindReply has not run yet, so userNickname is normally still null here; it becomes
            // "" and the hint falls back to the prefix alone.
            if (userNickname == null) {
                userNickname = "";
            }
            if (replyName == null) {
                replyName = "";
            }
            if (isUserReply) {
                replyInput.setHint("回复" + replyName + ":");
            } else {
                replyInput.setHint("回复" + userNickname + ":");
            }
            userId = getIntent().getStringExtra("userId");
            locationId = getIntent().getStringExtra("location_id");
            // The "id" path loads immediately. If a saved location says 35 replies were loaded
            // last time, size is 35; with no saved location, size is pageSize (10). The call uses
            // page index 1 and isFirst true.
            if (topicId != null) {
                topicIdLoaded = true;
                isLoading = false;
                loadReplies(true, 0, TopicMemoryLocationDB.getById(topicId) == null ? pageSize : TopicMemoryLocationDB.getById(topicId).getSize(), 1, true);
            } else if (locationId != null) {
                if (MqHelper.hasToken()) {
                    isLocationReply = true;
                }
                TopicNet.getInstance().locationReply(locationId, locationCallBack);
            }
        }
        // Restores the draft that saveReplyDraft stored under "reply_content"; an empty stored
        // value leaves the input as it is.
        if (!"".equals(PrefManager.getInstance().get().getString("reply_content", ""))) {
            replyInput.setText(PrefManager.getInstance().get().getString("reply_content", ""));
        }
    }

    /**
     * Each intent extra wins over the value carried by the reply. For example, an empty "groupid"
     * extra falls back to reply.getTopicGroup().
     */
    private void applyTopicInfo(TopicReply topicReply) {
        this.topicActivity = (TopicActivity) getIntent().getParcelableExtra("topicActivity");

        if (topicActivity == null) {
            this.topicActivity = topicReply.getTopicActivity();
        }

        this.groupId = getIntent().getStringExtra("groupid");

        if (StringUtil.isNullOrEmpty(groupId)) {
            this.groupId = topicReply.getTopicGroup();
        }

        this.tat = getIntent().getStringExtra("tat");

        if (StringUtil.isNullOrEmpty(tat)) {
            this.tat = topicReply.getTat();
        }

        // The tat view appears only when a group id, an activity and that activity's name are all
        // present. Its text changes only when tat is non-empty; otherwise the layout text stays.
        if (StringUtil.isNullOrEmpty(this.groupId) || this.topicActivity == null || this.topicActivity.getName() == null) {
            tatView.setVisibility(View.GONE);
        } else {
            tatView.setVisibility(View.VISIBLE);

            if (!StringUtil.isNullOrEmpty(tat)) {
                tatView.setText(tat);
            }
        }
    }

    /**
     * A null reply changes nothing. Otherwise it fills every header view, stores the ids that
     * posting and the menu need, and then renders links and topic info.
     */
    private void bindReply(TopicReply reply) {
        if (reply != null) {
            userHeader.setDoyen(reply.getUser_expert() == 1);
            replyTopicId = reply.getTopic_id();
            authorId = reply.getUser_id();
            // Positions are zero-based. getPosition 1 gives 2 and the sofa label, 2 gives 3 and
            // the bench label, and 5 gives 6 and the "第6楼" form.
            int position = reply.getPosition() + 1;
            String title;

            if (position == 2) {
                title = "沙发";
            } else if (position == 3) {
                title = "板凳";
            } else {
                title = "第" + position + "楼";
            }

            floorTitleView.setText(title);
            floorView.setText(title);
            ArrayList<String> photos = reply.getPhotos();
            // photos is assumed non-null. Only the first photo is displayed, but the click
            // listener receives the whole list.
            if (photos.size() > 0) {
                photoView.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoView.setPadding(30, 0, 15, 15);
                photoView.setAdjustViewBounds(true);
                ImageLoaderManager.getInstance().disPlayImage(
                        photoView.getImageView(reply.getPhotos().get(0)),
                        reply.getPhotos().get(0),
                        ImageLoaderManager.getInstance()
                                .getDefaultOption(),
                        ImageLoaderManager.SreenimageMaxWidth);
                photoView.setOnClickListener(new ImageClickListener(this, photos));
            }
            userHeader.disPlayUserIconImage(ImageLoaderManager.getInstance(), reply.getUser_icon());
            userHeader.setOnClickListener(new UserProfileClickListener(this, reply));
            userNickname = reply.getUser_nickname();
            if (userNickname == null) {
                userNickname = "";
            }
            // The hint is rebuilt here because userNickname is only known once the reply is bound.
            if (isUserReply) {
                replyInput.setHint("回复" + replyName + ":");
            } else {
                replyInput.setHint("回复" + userNickname + ":");
            }
            nicknameView.setText(reply.getUser_nickname());
            String time = TimeUtils.getTimeDetail(reply.getCreated_at().getTime());
            timeView.setText(time);
            contentView.setText(reply.getContent());
            // Kept as a field so callbacks can adjust the count through setInnerCommentCount after
            // posts or deletions.
            innerCommentCount = reply.getInnerComments();
            replyCountView.setText(StringUtil.setreplynum(innerCommentCount));
            // An empty floorhostId means the original poster is unknown, so the mark stays hidden.
            if (!floorhostId.equals("") && floorhostId.equals(reply.getUser_id())) {
                authorMark.setVisibility(View.VISIBLE);
            } else {
                authorMark.setVisibility(View.GONE);
            }

            if (reply.isUser_groupEditor()) {
                groupEditorMark.setVisibility(View.VISIBLE);
            } else {
                groupEditorMark.setVisibility(View.GONE);
            }

            if (reply.getInnerComments() > 0) {
                replyIndicator.setVisibility(View.VISIBLE);
            } else {
                replyIndicator.setVisibility(View.GONE);
            }

            // In the location case, a text link that returns to the topic replaces the report
            // icon.
            if (isLocationReply) {
                reportView.setVisibility(View.VISIBLE);
                reportIcon.setVisibility(View.GONE);
            } else {
                reportView.setVisibility(View.GONE);
                reportIcon.setVisibility(View.VISIBLE);
            }
            reportView.setOnClickListener(new BackToTopicClickListener(this));
            renderTopicLinks(reply, linksLayout);
            applyTopicInfo(reply);
        }
    }

    /**
     * lastTime 0 means no cursor, so the first page is fetched. Any other value is sent as
     * "lastTime" to page after that time. isRefresh, pindex and isFirst only travel to the
     * callback, which decides how to merge the results.
     */
    private void loadReplies(boolean isRefresh, long lastTime, int pageSize, int pindex,
                             boolean isFirst) {
        Map<String, String> data = new HashMap<String, String>();
        if (lastTime != 0) {
            data.put("lastTime", lastTime + "");
        }

        data.put("size", pageSize + "");
        TopicNet.getInstance().getTopicsReplyReplies(topicId, data,
                createReplyCallBack(isRefresh, pindex, isFirst));
    }

    private CallBack createReplyCallBack(boolean isRefresh, int pindex, boolean isFirst) {
        return new TopicReplyDetailLoadCallBack(this, isRefresh, pindex, isFirst);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With a header attached, position 0 is the header and row n is topicReplies[n - 1];
        // without one, rows map directly.
        TopicReply targetReply;
        int headerCount = listView.getList().getHeaderViewsCount();
        if (headerCount == 0) {
            targetReply = topicReplies.get(position);
            // Tapping your own reply offers deletion. Tapping someone else's switches to
            // user-reply mode, addressed to that user, and toggles the keyboard. Without a token,
            // the login screen opens.
            if (MqHelper.hasToken()) {
                if (MqHelper.getUserId().equals(targetReply.getUser_id())) {
                    selectedReply = targetReply;
                    new BottomSelectDialog(this, "删除回复",
                            new DeleteReplyNoHeaderClickListener(this)).show();
                } else {
                    if (emoticonPopup != null && emoticonPopup.isShowing()) {
                        emoticonPopup.dismiss();
                    }
                    // userId now points at the tapped user, so a following send addresses that
                    // user rather than the reply author.
                    isUserReply = true;
                    String nickname = targetReply.getUser_nickname();
                    replyInput.setHint("回复" + nickname + ":");
                    userId = targetReply.getUser_id();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.h_splash_in,
                        R.anim.h_splash_out);
            }

        } else {
            // Tapping the header only hides the keyboard.
            if (position == 0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
            } else {
                targetReply = topicReplies.get(position - 1);
                if (MqHelper.hasToken()) {
                    if (MqHelper.getUserId().equals(targetReply.getUser_id())) {
                        selectedReply = targetReply;
                        bottomSelectDialog = new BottomSelectDialog(this, "删除回复",
                                new DeleteReplyDialogClickListener(this));
                        bottomSelectDialog.show();
                    } else {
                        if (emoticonPopup != null && emoticonPopup.isShowing()) {
                            emoticonPopup.dismiss();
                        }
                        isUserReply = true;
                        String nickname = targetReply.getUser_nickname();
                        replyInput.setHint("回复" + nickname + ":");
                        userId = targetReply.getUser_id();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.h_splash_in,R.anim.h_splash_out);
                }
            }

        }
    }


    private void refreshReplyIndicator() {
        if (topicReplies != null) {
            if (topicReplies.size() == 0) {
                replyIndicator.setVisibility(View.GONE);
            } else {
                replyIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from long-click with the reply id and the reply itself, when the reply is not the
     * user's own or when no one is logged in.
     */
    abstract void reportReply(String id, TopicReply reply);

    /**
     * Called from buildMenuItems after the delete/report entry and before the back-to-topic entry;
     * entries added here keep that order.
     */
    abstract void addMenuItems(LinkedHashMap<String, View.OnClickListener> menuItems, String activityId, String authorId);

    /**
     * Returns true on every path, which consumes the long press so onItemClick does not also fire.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        int headerCount = listView.getList().getHeaderViewsCount();
        TopicReply targetReply = null;
        // A long press on the header leaves targetReply null, so nothing happens.
        if (headerCount == 0) {
            targetReply = topicReplies.get(position);
        } else {
            if (position > 0) {
                targetReply = topicReplies.get(position - 1);
            }

        }
        if (targetReply != null) {
            if (MqHelper.hasToken()) {
                // When logged in, a reply with a null user id matches neither branch and is
                // ignored.
                if (MqHelper.hasToken()&&targetReply.getUser_id()!=null&&!MqHelper.getUserId()
                        .equals(targetReply.getUser_id())) {
                    reportReply(targetReply.get_id(), targetReply);
                } else if (MqHelper.hasToken()&&targetReply.getUser_id()!=null&&MqHelper.getUserId()
                        .equals(targetReply.getUser_id())) {
                    bottomSelectDialog = new BottomSelectDialog(this, "删除回复",
                            new DeleteNestedReplyClickListener(this,targetReply));
                    bottomSelectDialog.show();
                }
            } else {
                reportReply(targetReply.get_id(), targetReply);
            }
        }
        return true;
    }

    /**
     * Posts to the bound reply's topic (replyTopicId) under this screen's reply (topicId). Both
     * post methods send the same uniqueId, and ReplyPostCallBack handles either result.
     */
    private void postReply(String content) {
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("uniqueId", uniqueId);
        TopicNet.getInstance().postReplyReply(replyTopicId, topicId,
                params, createPostCallBack());
    }

    /**
     * Same as postReply, but also names the user being answered; the callback classes choose
     * between the two through the static accessors.
     */
    private void postUserReply(String content, String replyToId) {
        JsonObject params = new JsonObject();
        params.addProperty("content", content);
        params.addProperty("uniqueId", uniqueId);
        TopicNet.getInstance().postUserReplyReply(replyTopicId, topicId, replyToId,
                params, createPostCallBack());
    }

    private CallBack createPostCallBack() {
        return new ReplyPostCallBack(this);
    }

    /**
     * The cursor is the creation time of the last loaded reply. If that reply was created at 1000
     * ms, the next page is asked for with lastTime=1000 and size 10. Nothing is requested while
     * loading or when the list is empty.
     */
    @Override
    public void onMoreAsked(int arg0, int arg1, int arg2) {

        if (!isLoading && topicReplies != null
                && !topicReplies.isEmpty()) {
            loadReplies(false,
                    topicReplies.get(topicReplies.size() - 1)
                            .getCreated_at().getTime(), pageSize, 1, false);
        }
    }

    @Override
    public void onRefresh() {
        isLoading = false;
        listView.setIsBottom(false);
        // The saved location is dropped, so the next open of this reply uses the default page
        // size.
        TopicMemoryLocationDB.deleteById(topicId);
        // A direct-id screen reloads the first page with index 2. Otherwise only replies after the
        // first item's creation time are requested as a non-refresh merge, and an empty list
        // requests nothing.
        if (topicIdLoaded) {
            loadReplies(true, 0, pageSize, 2, false);
        } else {
            if (topicReplies != null
                    && !topicReplies.isEmpty()) {
                Map<String, String> data = new HashMap<String, String>();
                data.put("beginTime", topicReplies.get(0).getCreated_at().getTime() + "");
                data.put("size", pageSize + "");
                TopicNet.getInstance().getTopicsReplyReplies(topicId,data,
                        createReplyCallBack(false, 2, false));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stores the first visible row and the loaded count; readIntentExtras uses that count as
        // the page size the next time this id is opened.
        if (topicId != null) {
            TopicMemoryLocationDB.insertOrUpdate(new TopicMemoryLocation(
                    topicId,
                    listView.getList().getFirstVisiblePosition(),
                    topicReplies.size()));
        }
        unregisterReceiver(closeReceiver);
        // Dismissed before the window goes away so the popup window does not leak.
        if (emoticonPopup != null) {
            emoticonPopup.dismiss();
        }
        // Cancels pending Volley requests by tag so their callbacks do not touch a destroyed
        // activity.
        MqApplication.getInstance().getRequestQueue()
                .cancelAll("deleteReply");
        MqApplication.getInstance().getRequestQueue().cancelAll("report");
        MqApplication.getInstance().getRequestQueue()
                .cancelAll("BaseTopicReplyDetailActivity");
        System.gc();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired between onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("TopicReplyDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TopicReplyDetailActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * Cleared first so repeated calls do not stack entries. A logged-in author gets only delete;
     * everyone else, including a user who is not logged in, gets report.
     */
    private void buildMenuItems() {
        menuItems.clear();
        if (MqHelper.hasToken() && MqHelper.getUserId().equals(authorId)) {
            menuItems.put("删除", new DeleteParentReplyClickListener(this));
        }
        if (!MqHelper.hasToken() || (MqHelper.hasToken() && !MqHelper.getUserId().equals(authorId))) {
            menuItems.put("举报", new ReportReplyClickListener(this));
        }
        addMenuItems(menuItems, topicId, authorId);
        if (isLocationReply) {
            menuItems.put("回到主话题", new OpenTopicClickListener(this));
        }
        return;
    }

    /**
     * Under EventBus's method-name convention this runs on the main thread; a topic-activity event
     * closes this screen.
     */
    public void onEventMainThread(TopicEvent event) {
        if (event.isTopicActivity()) {
            finish();
        }
    }

    /**
     * Order matters here. emoticonContainer is found before applyEmoticonHeight sizes it,
     * emoticonHeight is set before initEmoticonPager sizes the popup with it, and replyInput
     * exists before the emoji delete binding.
     */
    private void initBottomViews() {
        bottomBar = (LinearLayout) findViewById(R.id.topic_bottom_bar);
        emoticonContainer = (LinearLayout) findViewById(R.id.topic_reply_bottom_container);
        emoticonsView = getLayoutInflater().inflate(R.layout.emoticons_pager, null);
        // The dimension in pixels is a starting height; the keyboard layout listener can later
        // apply a measured one.
        applyEmoticonHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        ToggleButton emoticonButton = (ToggleButton) findViewById(R.id.topic_reply_detail_toggle_emotion_btn);
        emoticonButton.setOnClickListener(new TopicReplyDetailClickListener(this, 3));
        initEmoticonPager();
        initInputViews();
        addLayoutListener(bottomBar);

        EmojiUtils.bindDeleteWholeEmojiText(replyInput);
    }

    private void initInputViews() {
        replyInput = (EditText) findViewById(R.id.topic_reply_detail_input);
        // Focus and a visible cursor are given to the input up front, so emoticon insertion has a
        // cursor position.
        replyInput.requestFocus();
        replyInput.setCursorVisible(true);
        replyInput.setOnClickListener(new DismissDialogClickListener(this));

        inputCountBar = (LinearLayout) findViewById(R.id.topic_reply_detail_bottom_input_count_bar);
        inputCountView = (TextView) findViewById(R.id.topic_reply_detail_bottom_input_count);
        inputCountView.setText("0");
        maxInputCountView = (TextView) findViewById(R.id.topic_reply_detail_bottom_input_count_max);
        // The maximum count is only a label; ReplyTextWatcher updates the current count and the
        // count bar.
        maxInputCountView.setText("800");
        replyInput.addTextChangedListener(new ReplyTextWatcher(this));


        sendButton = (Button) findViewById(R.id.topic_reply_detail_send);
        sendButton.setOnClickListener(new TopicReplyDetailClickListener(this, 2));

    }

    /**
     * An empty input is not saved, so an earlier stored draft stays in place.
     */
    private void saveReplyDraft() {
        LogUtils.LOGI("Marlo", "save replay");
        if (!replyInput.getText().toString().equals("")) {
            PrefManager.getInstance().setString("reply_content", replyInput.getText().toString());
        }
    }

    Runnable refreshRunnable = new RefreshRunnable(this);

    @Override
    protected void onStart() {
        // Posted on each start and removed on each stop, so the runnable never fires while the
        // screen is stopped.
        handler.postDelayed(refreshRunnable, refreshIntervalMillis);
        super.onStart();
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(refreshRunnable);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, back included, first closes an open emoticon popup and returns false. Back with
        // no popup posts the pending event if needed and finishes the screen.
        if (emoticonPopup != null && emoticonPopup.isShowing()) {
            emoticonPopup.dismiss();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultPending) {
                EventBus.getDefault().post(new TopicReplyEvent(MqEvents.CREATE, topicId, replyTopicId));
            }
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * ReplyDetailKeyboardListener runs on every layout pass of the bottom bar and receives the bar
     * as the view to measure.
     */
    private void addLayoutListener(View mainView) {
        final View root = mainView;
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ReplyDetailKeyboardListener(this, root));
    }

    /**
     * Heights of 100 px or less are ignored. 80 keeps the previous height, while 600 resizes the
     * adapter pages and the container. The popup keeps the height it was created with.
     */
    private void applyEmoticonHeight(int height) {
        if (height > 100) {
            emoticonHeight = height;
            emoticonsAdapter.setHeight(emoticonHeight);
            android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, emoticonHeight);
            emoticonContainer.setLayoutParams(layoutParams);
        }
    }

    private void initEmoticonPager() {
        ViewPager emoticonsViewPager = (ViewPager) emoticonsView.findViewById(R.id.emoticons_pager);
        // Up to eight pages on each side stay alive, so swiping between emoticon pages does not
        // re-inflate them.
        emoticonsViewPager.setOffscreenPageLimit(8);
        emoticonsViewPager.setAdapter(emoticonsAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) emoticonsView
                .findViewById(R.id.emoticons_indicator);
        circlePageIndicator.setStrokeWidth(0);
        circlePageIndicator.setFillColor(0xff777777);
        circlePageIndicator.setPageColor(0xffaeaeae);
        circlePageIndicator.setViewPager(emoticonsViewPager);

        circlePageIndicator.setTabList(emoticonsView, emoticonsAdapter);

        // The last argument makes the popup non-focusable, so the input keeps focus and the
        // keyboard while emoticons are picked.
        emoticonPopup = new PopupWindow(emoticonsView,
                LayoutParams.MATCH_PARENT, emoticonHeight, false);
        ImageView deleteButton = (ImageView) emoticonsView
                .findViewById(R.id.topic_reply_keyboard_projection_delete_btn);
        deleteButton.setOnClickListener(new ReplyDetailBackspaceClickListener(this));

        // ReplyEmoticonDismissListener runs each time the popup closes, whether from a key press,
        // a list tap or onDestroy.
        emoticonPopup.setOnDismissListener(new ReplyEmoticonDismissListener(this));
    }

    @Override
    public void keyClickedIndex(String index) {
        // The emoticon text is inserted at the cursor, not appended; with "ab" and the cursor
        // after "a", the text becomes "a" + emoticon + "b".
        int position = replyInput.getSelectionStart();
        replyInput.getText().insert(position, index);
    }

    //添加话题链接
    private void renderTopicLinks(TopicReply topicReply, LinearLayout linkContainer) {
        // The container is cleared in both branches, so binding a reply without links removes
        // those of a previous reply. Each title is one line and ends with an ellipsis when it does
        // not fit.
        ArrayList<TopicLink> links = topicReply.getTopicLinks();
        if (links != null && links.size() > 0) {
            linkContainer.removeAllViews();
            TopicLink link;
            for (int i = 0; i < links.size(); i++) {
                link = links.get(i);
                View linkView = LayoutInflater.from(this).inflate(R.layout.item_topic_detail_link, null);
                TextView linkTitleView = (TextView) linkView.findViewById(R.id.item_topic_detail_link_title);
                linkTitleView.setText(link.getTitle());
                linkTitleView.setSingleLine(true);
                linkTitleView.setEllipsize(TextUtils.TruncateAt.END);
                linkTitleView.setOnClickListener(new TopicLinkClickListener(this, link));
                linkContainer.addView(linkView);
            }
        } else {
            linkContainer.removeAllViews();
        }
    }
}
