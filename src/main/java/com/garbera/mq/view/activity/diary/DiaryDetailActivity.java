/*
 * Shows one diary entry with its reply thread and a reply bar that has an emoji panel. onCreate
 * sizes the photo cells, builds every view, reads the intent extras and then attaches the
 * listeners. A diary id starts a diary-info request plus a delayed refresh task; if there is no
 * diary id, a location id starts a location-reply request. Network results and UI events are
 * handled by separate listener and callback classes that hold this activity. They read and write
 * its private state through the public static accessors at the end of the class, and bindDiary
 * fills the header from a DynamicDiary. Replies are paged either by size alone or by a time bound,
 * and the loading, refreshing, sending and pending flags live here so those classes can
 * coordinate.
 */
package com.garbera.mq.view.activity.diary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.data.model.dynamicmodels.DynamicPhoto;
import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.diary.ReplyAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.DiaryDetailRefreshTask;
import unnamed.DiaryDetailLoadMoreListener;
import unnamed.DiaryDetailCallBack;
import unnamed.DiaryRepliesLoadCallBack;
import unnamed.DiaryReplyDeleteCallBack;
import unnamed.DiaryDeleteCallBack;
import unnamed.DiaryInfoCallBack;
import unnamed.DiaryReplySubmitCallBack;
import unnamed.MissionOpenClickListener;
import unnamed.DiaryImageZeroClickListener;
import unnamed.DiaryImageZeroAltClickListener;
import unnamed.ReplyListEmptyObserver;
import unnamed.ImageAtIndex1ClickListener;
import unnamed.ImageAtIndex2ClickListener;
import unnamed.ClosePopupClickListener;
import unnamed.KeyboardLayoutListener;
import unnamed.DiaryDetailBackspaceClickListener;
import unnamed.PopupDismissListener;
import unnamed.KeyboardHideAndFinishClickListener;
import unnamed.ShowInputPopupClickListener;
import unnamed.UserHomeClickListener;
import unnamed.DeleteDialogClickListener;
import unnamed.DiaryTouchDismissListener;
import unnamed.ReplyItemClickListener;
import unnamed.DiaryRefreshListener;
import unnamed.ReplyActionClickListener;

/**
 * The activity is also the emoji grid's key listener, so a tapped emoticon arrives in
 * keyClickedIndex and is typed into the reply field.
 */
public class DiaryDetailActivity extends BaseActivity implements
		EmoticonsGridAdapter.KeyClickListener {
	/********************** Header ************************/
	private final String lengthUnit = "CM";
	/**
	 * Starts as the "dynamic_id" extra and is replaced by the server's id in bindDiary, so reply
	 * requests always use the id of the diary last bound.
	 */
	private String diaryId;
	private String ownerId;
	private String ownerNickname;
	/**
	 * Written and read only through the static accessors, by the listener and callback classes.
	 */
	private String replyTargetName;
	/**
	 * photoView1 to photoView3 form a row of square cells used when there are two or three photos;
	 * photoView4 shows a lone photo at a larger size.
	 */
	private MqImageView photoView1, photoView2, photoView3, photoView4;

	private MqUserHeaderView headerAvatar;
	private TextView nameView, timeView, replyCountView, missionTodoView,
			missionLinkView, noticeView;
	private MqMultilLineEmojiTextView contentView;
	private LinearLayout detailContainer;
	private ImageView likeIcon, editorBadge;
	private RelativeLayout missionLayout;
	private RelativeLayout ownerActions;

	/********************* Reply ************************/
	private int replyPage = 0, replyOffset = 0, pageSize = 10;
	/**
	 * Kept on the activity so the refresh and load-more handlers can check them before starting
	 * another request.
	 */
	private boolean isRefreshing = false, isLoadingMore = false;
	/**
	 * Time bounds handed to loadRepliesByTime by the listener classes; they are set and read
	 * through the accessors.
	 */
	private long lastReplyTime, beginReplyTime;
	/**
	 * The same list instance backs replyAdapter, so callbacks change this list and then notify the
	 * adapter; replacing the reference would detach it from the list view.
	 */
	private ArrayList<Reply> replies = new ArrayList<Reply>();
	private ReplyAdapter replyAdapter;
	/**
	 * The reply the user last picked in the list, shared with the item-click and action listeners.
	 */
	private Reply selectedReply;

	private MqSuperListview listView;
	private LayoutInflater inflater;
	private View headerView;
	/**
	 * One LayoutParams object shared by the three row cells, so all of them get the same square
	 * size and right margin.
	 */
	private LinearLayout.LayoutParams photoLayoutParams;

	/**
	 * Usable row width in pixels, set in onCreate; each row cell is a third of it.
	 */
	private int contentWidth;
	/**
	 * The "location_id" extra; it is only used when no diary id was passed.
	 */
	private String locationId;
	/**
	 * Stored so the listener that builds the bottom dialog can reach it again later.
	 */
	private BottomSelectDialog bottomDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subtracts ten 10-dip gaps and two 5-dip gaps from the display width. If dip2px gives 20
		// for 10 dip and 10 for 5 dip, a 1080 px display gives 1080 - 200 - 20 = 860 px.
		contentWidth = MqApplication.getInstance().getDevice()
				.getDisplayWidth()
				- DensityUtil.dip2px(this, 5 + 5) * 10
				- DensityUtil.dip2px(this, 5) * 2;
		// Integer division: 860 / 3 gives square cells of 286 px.
		photoLayoutParams = new LinearLayout.LayoutParams(contentWidth / 3,
				contentWidth / 3);
		// Only a right margin, so the cells are spaced apart but the first cell sits flush with
		// the left edge.
		photoLayoutParams.setMargins(0, 0, DensityUtil.dip2px(this, 5), 0);
		// Must run before loadIntentData, because the callbacks started there and bindDiary write
		// into views that are looked up in initViews.
		initViews();

		// 加载传递过来的参数
		loadIntentData();
		// Attached last, when headerView, listView and ownerActions all exist.
		bindListeners();
	}

	/**
	 * A diary id takes priority over a location id; if neither extra is present, no request is
	 * made and the screen stays empty.
	 */
	private void loadIntentData() {
		if (getIntent() != null) {
			diaryId = getIntent().getStringExtra("dynamic_id");
			locationId = getIntent().getStringExtra("location_id");			
			if (diaryId != null) {
				// The fetched diary reaches bindDiary by way of diaryInfoCallback.
				DiaryNet.getInstance().getDiaryInfo(diaryId, diaryInfoCallback);
				Handler handler = new Handler();
				// A Handler created on the UI thread posts the refresh task 300 ms later, so the
				// reply load starts after the diary request has been sent.
				handler.postDelayed(new DiaryDetailRefreshTask(this), 300);
			} else if (locationId != null) {
				// The location path starts with diaryId null; it only becomes usable once
				// bindDiary sets it from a fetched item.
				DiaryNet.getInstance()
						.locationReply(locationId, locationReplyCallback);
			}
		}
	}

	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this callback
	 * and the others declared as fields are ready when loadIntentData uses them.
	 */
	private CallBack	locationReplyCallback = new DiaryDetailCallBack(this);	
	/**
	 * The order matters: the content view has to be set before findViewById. emoticonPagerAdapter
	 * and inflater have to exist before initInputViews, because the emoji panel,
	 * setEmoticonPanelHeight and initMorePopup all use them.
	 */
	private void initViews() {
		setContentView(R.layout.activity_diary_detail);
		emoticonPagerAdapter = new EmoticonsPagerAdapter(this, this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initInputViews();
		listView = (MqSuperListview) findViewById(R.id.diary_detail_list);
		// Inflated without a parent and added as a list header, so the diary body scrolls together
		// with the replies.
		headerView = inflater.inflate(
				R.layout.activity_diary_detail_header_view, null);
		// The header is added before setAdapter, which older ListView versions require.
		listView.getList().addHeaderView(headerView);
		listView.setRefreshingColor(android.R.color.holo_orange_light,
				android.R.color.holo_blue_light,
				android.R.color.holo_green_light,
				android.R.color.holo_red_light);
		// The adapter wraps the shared replies list, so any change made to that list shows up
		// after a notify.
		replyAdapter = new ReplyAdapter(this, 0, replies);
		listView.setAdapter(replyAdapter);
		// 当replyer的数据发生改变的时候，更新数据显示
		replyAdapter.registerDataSetObserver(new ReplyListEmptyObserver(this));
		nameView = (TextView) headerView.findViewById(R.id.diary_name);
		editorBadge = (ImageView) headerView.findViewById(R.id.editor_badge);
		contentView = (MqMultilLineEmojiTextView) headerView
				.findViewById(R.id.diary_content);
		headerAvatar = (MqUserHeaderView) headerView
				.findViewById(R.id.diary_icon);
		detailContainer = (LinearLayout) headerView
				.findViewById(R.id.diary_detail_container);
		missionTodoView = (TextView) headerView
				.findViewById(R.id.diary_mission_todo);
		missionLinkView = (TextView) headerView
				.findViewById(R.id.diary_mission_link);
		likeIcon = (ImageView) headerView.findViewById(R.id.diary_like);
		photoView1 = (MqImageView) headerView.findViewById(R.id.diary_pic1);
		photoView2 = (MqImageView) headerView.findViewById(R.id.diary_pic2);
		photoView3 = (MqImageView) headerView.findViewById(R.id.diary_pic3);
		// All three cells share photoLayoutParams; changing it resizes every one of them.
		photoView1.setLayoutParams(photoLayoutParams);
		photoView2.setLayoutParams(photoLayoutParams);
		photoView3.setLayoutParams(photoLayoutParams);
		// photoView4 keeps the size from its layout; its image is decoded at 172 dp in bindDiary.
		photoView4 = (MqImageView) headerView.findViewById(R.id.diary_pic);
		timeView = (TextView) headerView.findViewById(R.id.diary_time);
		// Looked up in the activity layout, not in the header; bindDiary shows it only to the
		// diary's owner.
		ownerActions = (RelativeLayout) findViewById(R.id.forum_more);
		replyCountView = (TextView) headerView.findViewById(R.id.diary_detail);
		missionLayout = (RelativeLayout) headerView
				.findViewById(R.id.diary_mission_layout);
		noticeView = (TextView) headerView.findViewById(R.id.diary_mission_please);
	}

	private void bindListeners() {
		// The back button hides the keyboard and finishes the activity through its listener class.
		findViewById(R.id.diary_detail_back).setOnClickListener(
				new KeyboardHideAndFinishClickListener(this));
		headerView.findViewById(R.id.bottom)
				.setOnClickListener(new ShowInputPopupClickListener(this));

		headerAvatar.setOnClickListener(new UserHomeClickListener(this));
		ownerActions.setOnClickListener(new DeleteDialogClickListener(this));

		// A touch on the list goes to a listener that closes open input state; item taps go to the
		// reply click listener.
		listView.setOnTouchListener(new DiaryTouchDismissListener(this));
		listView.setOnItemClickListener(new ReplyItemClickListener(this));

		// 下拉刷新数据
		listView.setRefreshListener(new DiaryRefreshListener(this));
		// Load-more is wired with the value 3 passed to the list widget; paging itself is driven
		// through the accessors below.
		listView.setupMoreListener(new DiaryDetailLoadMoreListener(this), 3);
	}

	/*************************************** Replies ******************************/
	private void loadRepliesByTime(int size, long time, int indexOffset) {
		// The size and time are sent as decimal strings. With indexOffset 1 the time goes out as
		// "lastTime"; any other value sends it as "beginTime". For example, size 10, time 5000 and
		// offset 1 send size=10 and lastTime=5000.
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", size + "");
		if (indexOffset == 1)
			params.put("lastTime", time + "");
		else
			params.put("beginTime", time + "");

		// Each request gets its own callback carrying indexOffset, so the handler knows which kind
		// of page it received.
		DiaryNet.getInstance().getReplies(diaryId, params,
				createRepliesCallback(indexOffset));
	}

	/**
	 * Asks for the first size replies with no time bound; used when no time cursor is available.
	 */
	private void loadRepliesBySize(int size, int indexOffset) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("size", size + "");
		DiaryNet.getInstance().getReplies(diaryId, params,
				createRepliesCallback(indexOffset));
	}

	/**
	 * A single shared instance, handed out through getRepliesCallback, unlike the per-request
	 * callbacks from createRepliesCallback.
	 */
	private CallBack repliesCallback = new DiaryReplyDeleteCallBack(this);

	/**
	 * A new callback is made for each call, so two requests in flight never share the same offset.
	 */
	private CallBack createRepliesCallback(int indexOffset) {
		return new DiaryRepliesLoadCallBack(this, indexOffset);
	}

	/**
	 * Posts a JSON body {"content": reply} as a reply to the diary itself.
	 */
	private void postReply(String reply) {
		JsonObject params = new JsonObject();
		params.addProperty("content", reply);
		DiaryNet.getInstance().postReply(diaryId, params, createPostCallback());
	}

	/**
	 * Same body as postReply, but sent to the endpoint that takes a target userId, for answering
	 * another commenter.
	 */
	private void postUserReply(String reply, String userId) {
		JsonObject params = new JsonObject();
		params.addProperty("content", reply);
		DiaryNet.getInstance().postUserReply(diaryId, userId, params,
				createPostCallback());
	}

	/******************************
	 * post reply callback
	 ******************************/
	private CallBack postReplyCallback = new DiaryDeleteCallBack(this);

	/**
	 * One callback for each post, so overlapping sends do not share state.
	 */
	private CallBack createPostCallback() {
		return new DiaryReplySubmitCallBack(this);
	}

	/**
	 * Given to getDiaryInfo in loadIntentData; it is also exposed through getDiaryCallback so a
	 * refresh can fetch the diary again.
	 */
	private CallBack diaryInfoCallback = new DiaryInfoCallBack(this);

	/**
	 * Fills the whole header from one diary and can run again on the same screen. Each section
	 * either resets its views or hides them first, so a second bind replaces the first instead of
	 * adding to it.
	 */
	private void bindDiary(DynamicDiary item) {
		// On the location path this is the first time diaryId gets a value; reply loading and
		// posting depend on it.
		diaryId = item.get_id();
		// If the user or the profile is null, the whole block is skipped, and the name, avatar,
		// ownerId and owner controls keep whatever they showed before.
		if (item.getUser() != null && item.getUser().getProfile() != null) {
			if (item.getUser().getProfile().getNickname() != null) {
				ownerNickname = item.getUser().getProfile().getNickname();
				// The hint reads "回复" + nickname + ":", prompting a reply to the author by
				// default.
				replyEdit.setHint("回复" + ownerNickname + ":");
				nameView.setText(ownerNickname);
			}

			headerAvatar.disPlayUserIconImage(
					ImageLoaderManager.getInstance(),
					item.getUser().getProfile().getIcon());
			// The avatar gets the expert mark only when getExpert() equals 1; any other value
			// clears it.
			headerAvatar.setDoyen(item.getUser().getProfile().getExpert() == 1);

			if (item.getUser().get_id() != null) {
				ownerId = item.getUser().get_id();
				// The owner-only controls appear only when the author's id equals the id from
				// MqHelper.getUserId().
				if (ownerId.equals(MqHelper.getUserId())) {
					ownerActions.setVisibility(View.VISIBLE);
				} else {
					ownerActions.setVisibility(View.GONE);
				}
			}
			// The badge appears only when the author's roles contain exactly "groupEditor".
			if (item.getUser().getRoles() != null
					&& item.getUser().getRoles()
							.contains("groupEditor")) {
				editorBadge.setVisibility(View.VISIBLE);
			} else {
				editorBadge.setVisibility(View.GONE);
			}

		}

		if (item.getContent() != null) {
			// Text that is null or empty hides the content view, so the header collapses instead
			// of leaving a blank line.
			if (item.getContent().getSay() != null	&& item.getContent().getSay().length() > 0) {
				contentView.setVisibility(View.VISIBLE);
				contentView.setText(item.getContent().getSay());
			}else {
				contentView.setVisibility(View.GONE);
			}
			// Cleared before the rows are rebuilt, so a rebind never duplicates the weight, food,
			// sport or girth rows.
			detailContainer.removeAllViews();
			// The weight row shows the raw string in the green number colour.
			if (item.getContent().getWeight() != null
					&& item.getContent().getWeight().length() > 0) {
				View detailView = inflater.inflate(
						R.layout.activity_diary_detail_item, null);
				((TextView) detailView.findViewById(R.id.diary_detail_typeview))
						.setText("体重:");
				TextView detailSubView = (TextView) detailView
						.findViewById(R.id.diary_detail_subview);
				detailSubView.setTextColor(getResources().getColor(
						R.color.mq_number_green));
				detailSubView.setText(item.getContent().getWeight() );
				detailContainer.addView(detailView);
			}

			// Free-text food row. The structured food list below uses the same "饮食:" label, so
			// both rows can appear.
			if (item.getContent().getEat() != null
					&& item.getContent().getEat().length() > 0) {
				View detailView = inflater.inflate(
						R.layout.activity_diary_detail_item, null);
				((TextView) detailView.findViewById(R.id.diary_detail_typeview))
						.setText("饮食:");
				((TextView) detailView.findViewById(R.id.diary_detail_subview))
						.setText(item.getContent().getEat());
				detailContainer.addView(detailView);
			}
			// Each sport with a name and an amount goes on its own line with a leading "-". The
			// amounts are summed and rounded up into a final total line.
			if (item.getContent().getSportArr() != null
					&& item.getContent().getSportArr().size() != 0) {
				View detailView = inflater.inflate(
						R.layout.activity_diary_detail_item, null);
				((TextView) detailView.findViewById(R.id.diary_detail_typeview))
						.setText("运动:");
				TextView detailSubView = (TextView) detailView
						.findViewById(R.id.diary_detail_subview);
				float amountOfExercise = 0f;
				String foodName = "";
				int indexSportsArr=0;
				for (Sport sport : item.getContent().getSportArr()) {
					if (sport != null && sport.getName() != null
							&& sport.getAmountOfExercise() != null) {
						// The variable is named foodName but holds the sport text here.
						foodName=foodName+"-" + sport.getName() ;
						amountOfExercise += sport.getAmountOfExercise();
						indexSportsArr++;
						// The counter only counts usable entries but is compared with the full
						// list size, so separators go between entries and no newline follows the
						// last one.
						if (indexSportsArr<item.getContent().getSportArr().size()) {
							foodName+="\n";
						}												
					}
				}
				// The total line is added only for a positive sum. For example, 120.4 + 80 =
				// 200.4, and Math.ceil gives "共消耗201千卡".
				if (amountOfExercise>0f) {
					foodName+="\n";
					foodName+="共消耗"+(int)Math.ceil(amountOfExercise)+"千卡";				
				}
				SpannableStringBuilder style = new SpannableStringBuilder(foodName);  
				// Finds the digits between the total label and the unit. For "-跑步\n共消耗201千卡",
				// start is 4 + 3 = 7 and end is 10, so only "201" is coloured. Without a total
				// line, start is -1 + 3 = 2 and end is normally -1, and the end > start test skips
				// the span.
				int start = foodName.lastIndexOf("共消耗")+"共消耗".length();
				int end =foodName.lastIndexOf("千卡");
				if(end>start){

					style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_time_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				}
				detailSubView.setText(style);
				detailContainer.addView(detailView);
			}
			if (item.getContent().getFood() != null
					&& item.getContent().getFood().size() != 0) {
				View detailView = inflater.inflate(
						R.layout.activity_diary_detail_item, null);

				((TextView) detailView.findViewById(R.id.diary_detail_typeview))
						.setText("饮食:");
				TextView detailSubView = (TextView) detailView
						.findViewById(R.id.diary_detail_subview);
				float takeInCalory = 0f;
				int indexFood=0;
				String foodName = "";
				// Food names are joined with "、", and calories are summed only for entries that
				// have a name.
				for (Food food : item.getContent().getFood()) {
					if (food != null && food.getName() != null) {
						foodName = foodName + food.getName();
						takeInCalory +=food.getTakeInCalory();
						indexFood++;
						if (indexFood<item.getContent().getFood().size()) {
							foodName+="、";
						}
					}
				}
				// As with sports, the rounded total is added only when positive, and the same
				// index arithmetic colours just its digits.
				if (takeInCalory>0) {
					foodName+="\n";
					foodName+="共摄入"+(int)Math.ceil(takeInCalory)+"千卡";				
				}
				SpannableStringBuilder style = new SpannableStringBuilder(foodName);  
				int start = foodName.lastIndexOf("共摄入")+"共摄入".length();
				int end =foodName.lastIndexOf("千卡");
				if(end>start){

					style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forum_time_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				}
				detailSubView.setText(style);			
				detailContainer.addView(detailView);
			}
			
			// A girth that is null counts as 0, and the row appears only when at least one value
			// is positive.
			float chest =0f, waist=0f,hip =0f,arm =0f,thigh =0f,shank=0f ;
			if (item.getContent().getChestLine() != null) {
				chest=item.getContent().getChestLine();
			}
			if (item.getContent().getWaistLine() != null) {
				waist=item.getContent().getWaistLine();
			}
			if (item.getContent().getHipLine() != null) {
				hip=item.getContent().getHipLine();
			}
			if (item.getContent().getArmLine() != null) {
				arm=item.getContent().getArmLine();
			}
			if (item.getContent().getThighLine() != null) {
				thigh=item.getContent().getThighLine();
			}
			if (item.getContent().getShankLine() != null) {
				shank=item.getContent().getShankLine();
			}
			if ((chest+waist+hip+arm+thigh+shank)>0) {
				View detailView = inflater.inflate(
						R.layout.activity_diary_detail_item, null);
				((TextView) detailView.findViewById(R.id.diary_detail_typeview))
						.setText("围度:");
				TextView detailSubView = (TextView) detailView.findViewById(R.id.diary_detail_subview);
				StringBuilder stringBuilder = new StringBuilder("");				
				if (chest>0) {
					// A float is appended in Java's float form, so 85f shows as "-胸围 (85.0CM)".
					stringBuilder.append("-胸围 (").append(chest).append(lengthUnit).append(")");
				}
				if (waist>0) {
					// The builder is empty only before the first entry, so a newline goes between
					// entries and never before the first one.
					if (stringBuilder.length()>1) {
						stringBuilder.append("\n");
					}
					stringBuilder.append("-腰围 (").append(waist).append(lengthUnit).append(")");
				}
				if (hip>0) {
					if (stringBuilder.length()>1) {
						stringBuilder.append("\n");
					}
					stringBuilder.append("-臀围 (").append(hip).append(lengthUnit).append(")");
				}
				if (arm>0) {
					if (stringBuilder.length()>1) {
						stringBuilder.append("\n");
					}
					stringBuilder.append("-手臂围 (").append(arm).append(lengthUnit).append(")");
				}
				if (thigh>0) {
					if (stringBuilder.length()>1) {
						stringBuilder.append("\n");
					}
					stringBuilder.append("-大腿围 (").append(thigh).append(lengthUnit).append(")");
				}
				if (shank>0) {
					if (stringBuilder.length()>1) {
						stringBuilder.append("\n");
					}
					stringBuilder.append("-小腿围 (").append(shank).append(lengthUnit).append(")");

				}
				detailSubView.setText(stringBuilder);
				detailContainer.addView(detailView);
			}	
		}

		// The notice view is hidden on every bind and is not shown again here.
		noticeView.setVisibility(View.GONE);
		if (item.getMission() != null) {
			missionLayout.setVisibility(View.VISIBLE);
			if (item.getMission().getTodo() != null && item.getMission().getMets()!=null) {
				missionTodoView.setVisibility(View.VISIBLE);
				// getMets should hold a number. A value Float.parseFloat cannot read counts as 0
				// and adds no suffix.
				float amount = 0f;
				try {
					amount = Float.parseFloat(item.getMission().getMets());
				} catch (NumberFormatException e) {
				}
				String amountString="";
				// A positive amount is shown as intake, a negative one as burned with the sign
				// flipped, and zero adds nothing. For example, "-150" gives "(消耗<font
				// ...>150.0</font>千卡)". Html.fromHtml turns the font tag into coloured text.
				if (amount>=0f) {
					if (amount==0f) {
						amountString="";
					}else {
						// The value is parsed again here; this branch is reached only when the
						// first parse succeeded with a non-zero value.
						amountString="(摄入<font color='#ffa800'>"+Float.parseFloat(item.getMission().getMets())+"</font>千卡)";					
					}
				}else {
					amountString="(消耗<font color='#ffa800'>"+Float.parseFloat(item.getMission().getMets())*(-1)+"</font>千卡)";
				}
				missionTodoView.setText(Html.fromHtml(item.getMission()
						.getTodo()+amountString));
			} else {
				missionTodoView.setVisibility(View.GONE);
			}

			if (item.getMission().getTitle() != null) {
				missionLinkView.setVisibility(View.VISIBLE);
				String missionText = "来自任务:" + item.getMission().getTitle();
				missionLinkView.setText(Html.fromHtml(missionText));
				// The listener gets the whole item, so opening the mission uses the data from this
				// bind.
				missionLinkView.setOnClickListener(new MissionOpenClickListener(
						this, item));
			}
		} else {
			missionLayout.setVisibility(View.GONE);
		}

		// Every photo view is hidden before the one matching the photo count is shown, so a rebind
		// with fewer photos leaves no stale cells.
		photoView1.setVisibility(View.GONE);
		photoView2.setVisibility(View.GONE);
		photoView3.setVisibility(View.GONE);
		photoView4.setVisibility(View.GONE);
		photoView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
		photoView4.hideBlackEdge(true);
		// getPhotos() is used without a null check, so this method requires a non-null list.
		ArrayList<DynamicPhoto> photoUrls = item.getPhotos();
		// Collects the displayed URLs in screen order. The click listeners receive this list, so a
		// tap can open the gallery at the matching index.
		final ArrayList<String> photos = new ArrayList<String>();
		photos.clear();

		// One photo uses the large view, decoded at 172 dp square. Two or three fill the row
		// cells. Zero or more than three show nothing and leave photos empty.
		if (photoUrls.size() == 1) {
			photoView4.setVisibility(View.VISIBLE);
			ImageLoaderManager.getInstance().disPlayImage(
					photoView4,
					photoUrls.get(0).getUrl(),
					ImageLoaderManager.getInstance().getDefaultOption(),
					DensityUtil.dpToPx(getResources(), 172),
					DensityUtil.dpToPx(getResources(), 172));
			photos.add(photoUrls.get(0).getUrl());
		} else if (photoUrls.size() == 2) {
			photoView1.setVisibility(View.VISIBLE);
			photoView2.setVisibility(View.VISIBLE);

			ImageLoaderManager.getInstance().disPlayImage(
					photoView1.getImageView(photoUrls.get(0).getUrl()),
					photoUrls.get(0).getUrl());
			ImageLoaderManager.getInstance().disPlayImage(
					photoView2.getImageView(photoUrls.get(1).getUrl()),
					photoUrls.get(1).getUrl());
			photos.add(photoUrls.get(0).getUrl());
			photos.add(photoUrls.get(1).getUrl());
		} else if (photoUrls.size() == 3) {
			photoView1.setVisibility(View.VISIBLE);
			photoView2.setVisibility(View.VISIBLE);
			photoView3.setVisibility(View.VISIBLE);

			ImageLoaderManager.getInstance().disPlayImage(
					photoView1.getImageView(photoUrls.get(0).getUrl()),
					photoUrls.get(0).getUrl());
			ImageLoaderManager.getInstance().disPlayImage(
					photoView2.getImageView(photoUrls.get(1).getUrl()),
					photoUrls.get(1).getUrl());
			ImageLoaderManager.getInstance().disPlayImage(
					photoView3.getImageView(photoUrls.get(2).getUrl()),
					photoUrls.get(2).getUrl());
			photos.add(photoUrls.get(0).getUrl());
			photos.add(photoUrls.get(1).getUrl());
			photos.add(photoUrls.get(2).getUrl());

		}

		// All four views get listeners even when hidden, and each one shares the same photos list
		// from this bind.
		photoView4.setOnClickListener(new DiaryImageZeroClickListener(this,
				photos));
		photoView1.setOnClickListener(new DiaryImageZeroAltClickListener(this,
				photos));
		photoView2.setOnClickListener(new ImageAtIndex1ClickListener(this,
				photos));
		photoView3.setOnClickListener(new ImageAtIndex2ClickListener(this,
				photos));

		// The pattern has no zone field and the formatter is set to UTC, so the stored time is
		// read as UTC. parse(String) stops where the pattern ends, so trailing text such as "Z" is
		// ignored.
		if (item.getCreated_at() != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSS");
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			long time = 0;
			try {
				time = dateFormat.parse(item.getCreated_at()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A failed parse leaves time at 0, and the old time text stays on screen.
			if (time > 0)
				timeView.setText(TimeUtils.getTimeDetail(time));
		}
		// Shows the comment count as formatted by StringUtil.setreplynum.
		replyCountView.setText(StringUtil.setreplynum(item.getComments()) + "");
	}

	/***************************** send reply popup ************************************/
	private EditText replyEdit;
	/**
	 * Created in initViews before initInputViews, because the emoji panel and the height setter
	 * both use it.
	 */
	private EmoticonsPagerAdapter emoticonPagerAdapter;
	/**
	 * Non-focusable popup holding the emoji pager; onKeyDown and onDestroy dismiss it.
	 */
	private PopupWindow emoticonPopup;
	/**
	 * Full-screen non-focusable popup with share, complain and top buttons; it is checked after
	 * the emoji popup in onKeyDown.
	 */
	private PopupWindow morePopup;
	private View emoticonPanel;
	private View morePanel;
	private LinearLayout inputBar;
	private LinearLayout emoticonContainer;

	/**
	 * These flags are written and read only through the static accessors, so the listener and
	 * callback classes can share sending and loading state.
	 */
	private boolean commentPending;
	private boolean isSending;
	/**
	 * Stays 0 until setEmoticonPanelHeight accepts a value above 100 px.
	 */
	private int emoticonPanelHeight;
	private boolean isLoadingReplies = false;

	/**
	 * All three buttons go to ReplyActionClickListener with codes 6, 7 and 8, which select the
	 * action. Uses the inflater field, so inflater must be set first.
	 */
	private void initMorePopup() {
		morePanel = inflater.inflate(R.layout.layout_diary_more_panel, null);
		morePopup = new PopupWindow(morePanel, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, false);
		morePanel.findViewById(R.id.share).setOnClickListener(
				new ReplyActionClickListener(this, 6));
		morePanel.findViewById(R.id.complain).setOnClickListener(
				new ReplyActionClickListener(this, 7));
		morePanel.findViewById(R.id.top).setOnClickListener(
				new ReplyActionClickListener(this, 8));
	}

	/**
	 * Order matters: the height is set before initEmoticonPanel builds the popup with
	 * emoticonPanelHeight. initEditText must run before bindDeleteWholeEmojiText, which needs
	 * replyEdit.
	 */
	private void initInputViews() {
		inputBar = (LinearLayout) findViewById(R.id.input_container);
		emoticonContainer = (LinearLayout) findViewById(R.id.emoticon);
		emoticonPanel = getLayoutInflater().inflate(
				R.layout.emoticon_layout_pager, null);
		setEmoticonPanelHeight((int) getResources().getDimension(R.dimen.keyboard_height));
		ToggleButton emoticonButton = (ToggleButton) findViewById(R.id.tbtnEmoticon);
		// Code 3 routes the emoji toggle through the shared action listener; the send button uses
		// code 2.
		emoticonButton.setOnClickListener(new ReplyActionClickListener(this, 3));
		initEmoticonPanel();
		initEditText();
		// Watches layout changes on the input bar; KeyboardLayoutListener can pass a measured
		// height back through setEmoticonPanelHeight.
		listenKeyboardLayout(inputBar);
		initMorePopup();
		EmojiUtils.bindDeleteWholeEmojiText(replyEdit);
	}

	private void initEditText() {
		replyEdit = (EditText) findViewById(R.id.chat_edittext);
		replyEdit.setOnClickListener(new ClosePopupClickListener(this));
		Button sendBtn = (Button) findViewById(R.id.send_btn);
		sendBtn.setOnClickListener(new ReplyActionClickListener(this, 2));

	}

	/**
	 * A key press first closes the emoji popup, or else the "more" popup, and returns false. Only
	 * when neither popup is showing does it reach the default handling, so Back closes a popup
	 * before leaving the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (emoticonPopup.isShowing()) {
			emoticonPopup.dismiss();
		} else if (morePopup.isShowing()) {
			morePopup.dismiss();
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * The listener is added to the view's tree observer and is never removed here, so it lives as
	 * long as that view tree.
	 */
	private void listenKeyboardLayout(View view) {

		final View activityRootView = view;
		ViewTreeObserver vto = activityRootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new KeyboardLayoutListener(this,
				activityRootView));
	}

	/**
	 * Values of 100 px or less are ignored. With 0 or 80 the height stays as it was; with 720 the
	 * adapter and the container both become 720 px tall.
	 */
	private void setEmoticonPanelHeight(int keyboardHeight) {
		if (keyboardHeight > 100) {
			emoticonPanelHeight = keyboardHeight;
			emoticonPagerAdapter.setHeight(emoticonPanelHeight);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, emoticonPanelHeight);
			// Only the adapter and the inline container are resized here; emoticonPopup keeps the
			// height it was created with.
			emoticonContainer.setLayoutParams(params);
		}
	}

	private void initEmoticonPanel() {

		ViewPager emotionPager = (ViewPager) emoticonPanel
				.findViewById(R.id.skin_pager);
		// Keeps up to eight pages on each side alive, so swiping through the emoji pages does not
		// rebuild their grids.
		emotionPager.setOffscreenPageLimit(8);
		emotionPager.setAdapter(emoticonPagerAdapter);
		CirclePageIndicator emotionIndicator = (CirclePageIndicator) emoticonPanel
				.findViewById(R.id.indicator);
		emotionIndicator.setStrokeWidth(0);
		emotionIndicator.setFillColor(0xFF777777);
		emotionIndicator.setPageColor(0xFFAEAEAE);
		emotionIndicator.setViewPager(emotionPager);
		emotionIndicator.setTabList(emoticonPanel, emoticonPagerAdapter);

		// Built with whatever emoticonPanelHeight holds at this moment, which is why the height is
		// set before this method runs.
		emoticonPopup = new PopupWindow(emoticonPanel, WindowManager.LayoutParams.MATCH_PARENT,
				emoticonPanelHeight, false);
		ImageView backDelete = (ImageView) emoticonPanel
				.findViewById(R.id.backDelete);
		// The panel's delete icon removes text from replyEdit through its own listener.
		backDelete.setOnClickListener(new DiaryDetailBackspaceClickListener(this));

		emoticonPopup.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Inserts the emoticon text at the cursor. It does not replace a selected range, because only
	 * the selection start is used.
	 */
	@Override
	public void keyClickedIndex(final String index) {
		int position = replyEdit.getSelectionStart();
		replyEdit.getText().insert(position, index);
	};

	/***** Lifecycle *********************************************************************/

	@Override
	protected void onDestroy() {
		// The popups are dismissed so their windows are not left attached to a destroyed activity. Only
		// queued requests tagged exactly "DiaryDetailActivity" are cancelled.
		emoticonPopup.dismiss();
		morePopup.dismiss();
		MqApplication.getInstance().getRequestQueue()
				.cancelAll("DiaryDetailActivity");
		super.onDestroy();
	}

	/**
	 * The page name "DiaryDetailActivity" has to match the onPageEnd call in onPause so the
	 * analytics page session is paired.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DiaryDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiaryDetailActivity");
		MobclickAgent.onPause(this);
	}

	/***** Static accessors used by the listener and callback classes *****/

	public static boolean isLoadingReplies(DiaryDetailActivity activity) {
		// Read by the refresh and load-more handlers so they do not start overlapping reply
		// requests.
		return activity.isLoadingReplies;
	}

	public static String getReplyTargetName(DiaryDetailActivity activity) {
		return activity.replyTargetName;
	}

	public static int getEmoticonPanelHeight(DiaryDetailActivity activity) {
		return activity.emoticonPanelHeight;
	}

	public static boolean isCommentPending(DiaryDetailActivity activity) {
		return activity.commentPending;
	}

	public static Reply getSelectedReply(DiaryDetailActivity activity) {
		return activity.selectedReply;
	}

	/**
	 * Hands the shared instance to the listener classes instead of creating a new one.
	 */
	public static CallBack getRepliesCallback(DiaryDetailActivity activity) {
		return activity.repliesCallback;
	}

	public static int setReplyOffset(DiaryDetailActivity activity, int replyOffset) {
		// Each setter returns the value it stores, so a caller can assign and use the value in one
		// expression.
		activity.replyOffset = replyOffset;
		return replyOffset;
	}

	public static long setBeginReplyTime(DiaryDetailActivity activity, long time) {
		activity.beginReplyTime = time;
		return time;
	}

	public static Reply setSelectedReply(DiaryDetailActivity activity, Reply reply) {
		activity.selectedReply = reply;
		return reply;
	}

	public static BottomSelectDialog setBottomDialog(DiaryDetailActivity activity, BottomSelectDialog dialog) {
		activity.bottomDialog = dialog;
		return dialog;
	}

	public static String setReplyTargetName(DiaryDetailActivity activity, String name) {
		activity.replyTargetName = name;
		return name;
	}

	public static ArrayList<Reply> getReplies2(DiaryDetailActivity activity) {
		// Returns the live list that backs replyAdapter; callers that change it must notify the
		// adapter.
		return activity.replies;
	}

	public static void loadRepliesBySize(DiaryDetailActivity activity, int size, int indexOffset) {
		// Lets the listener classes reach the private loader; the result arrives in a new
		// DiaryRepliesLoadCallBack.
		activity.loadRepliesBySize(size, indexOffset);
	}

	public static void loadRepliesByTime(DiaryDetailActivity activity, int size, long time, int indexOffset) {
		// See loadRepliesByTime: indexOffset 1 sends lastTime, and any other value sends
		// beginTime.
		activity.loadRepliesByTime(size, time, indexOffset);
	}

	public static void bindDiary(DiaryDetailActivity activity, DynamicDiary item) {
		// Called from the diary-info and location callbacks once a DynamicDiary has been received.
		activity.bindDiary(item);
	}

	public static void postUserReply3(DiaryDetailActivity activity, String reply, String userId) {
		// Sends a reply addressed to userId; the author-only reply goes through postReply3.
		activity.postUserReply(reply, userId);
	}

	public static boolean setLoadingReplies(DiaryDetailActivity activity, boolean value) {
		activity.isLoadingReplies = value;
		return value;
	}

	public static int setReplyPage(DiaryDetailActivity activity, int replyPage) {
		activity.replyPage = replyPage;
		return replyPage;
	}

	public static long setLastReplyTime(DiaryDetailActivity activity, long time) {
		activity.lastReplyTime = time;
		return time;
	}

	public static ImageView getLikeIcon(DiaryDetailActivity activity) {
		return activity.likeIcon;
	}

	public static void postReply3(DiaryDetailActivity activity, String reply) {
		activity.postReply(reply);
	}

	public static boolean setRefreshing(DiaryDetailActivity activity, boolean value) {
		activity.isRefreshing = value;
		return value;
	}

	public static EditText getReplyEdit(DiaryDetailActivity activity) {
		return activity.replyEdit;
	}

	public static void setEmoticonPanelHeight(DiaryDetailActivity activity, int keyboardHeight) {
		// Goes through the same over-100 px check as the height set at startup.
		activity.setEmoticonPanelHeight(keyboardHeight);
	}

	public static boolean setLoadingMore(DiaryDetailActivity activity, boolean value) {
		activity.isLoadingMore = value;
		return value;
	}

	public static PopupWindow getEmoticonPopup(DiaryDetailActivity activity) {
		return activity.emoticonPopup;
	}

	public static boolean setSending(DiaryDetailActivity activity, boolean value) {
		activity.isSending = value;
		return value;
	}

	public static String getOwnerId(DiaryDetailActivity activity) {
		return activity.ownerId;
	}

	public static boolean setCommentPending(DiaryDetailActivity activity, boolean value) {
		activity.commentPending = value;
		return value;
	}

	public static String getDiaryId(DiaryDetailActivity activity) {
		return activity.diaryId;
	}

	/**
	 * Returns the shared postReplyCallback field, not a new callback from createPostCallback.
	 */
	public static CallBack getPostReplyCallback(DiaryDetailActivity activity) {
		return activity.postReplyCallback;
	}

	public static BottomSelectDialog getBottomDialog(DiaryDetailActivity activity) {
		return activity.bottomDialog;
	}

	public static String getOwnerNickname(DiaryDetailActivity activity) {
		return activity.ownerNickname;
	}

	public static PopupWindow getMorePopup(DiaryDetailActivity activity) {
		return activity.morePopup;
	}

	public static View getMorePanel(DiaryDetailActivity activity) {
		return activity.morePanel;
	}

	public static LinearLayout getInputBar(DiaryDetailActivity activity) {
		return activity.inputBar;
	}

	public static boolean isLoadingMore(DiaryDetailActivity activity) {
		return activity.isLoadingMore;
	}

	public static MqSuperListview getListView(DiaryDetailActivity activity) {
		// The list widget also provides refresh and load-more state that the callbacks update
		// after a load.
		return activity.listView;
	}

	public static View getHeaderView(DiaryDetailActivity activity) {
		return activity.headerView;
	}

	public static int getPageSize(DiaryDetailActivity activity) {
		return activity.pageSize;
	}

	public static long getLastReplyTime(DiaryDetailActivity activity) {
		return activity.lastReplyTime;
	}

	public static CallBack getDiaryCallback(DiaryDetailActivity activity) {
		return activity.diaryInfoCallback;
	}

	public static boolean isRefreshing(DiaryDetailActivity activity) {
		return activity.isRefreshing;
	}

	public static long getBeginReplyTime(DiaryDetailActivity activity) {
		return activity.beginReplyTime;
	}

	public static String getLocationId(DiaryDetailActivity activity) {
		return activity.locationId;
	}

	public static ReplyAdapter getReplyAdapter(DiaryDetailActivity activity) {
		return activity.replyAdapter;
	}

	public static boolean isSending(DiaryDetailActivity activity) {
		return activity.isSending;
	}

	public static int getReplyOffset(DiaryDetailActivity activity) {
		return activity.replyOffset;
	}

	public static int getKeyboardHeight(DiaryDetailActivity activity) {
		return activity.replyPage;
	}

	public static int getReplyPage(DiaryDetailActivity activity) {
		// Returns replyPage unchanged.
		return activity.replyPage;
	}

	public static LinearLayout getEmoticonContainer(DiaryDetailActivity activity) {
		// The inline emoji container that setEmoticonPanelHeight resizes.
		return activity.emoticonContainer;
	}







}
