/*
 * Shows a scrollable list of topic groups beneath a header that holds an auto-cycling banner
 * slider and two images. Creating the view builds the header and list, then starts four network
 * requests: banners, the first page of topic groups, recommendations and today's topic. Each
 * request reports to a callback object in another package. Those callbacks, and the click
 * listeners, read and write this fragment's fields through its static accessors. Pull-to-refresh
 * repeats the same four requests, and EventBus events either open the topic composer for today's
 * topic group or reload today's topic.
 */
package com.garbera.mq.view.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.garbera.mq.widget.SliderLayout;
import com.daimajia.slider.library.SliderLayout.PresetIndicators;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.data.model.RecommendItem;
import com.garbera.mq.data.model.TodayTopic;
import com.garbera.mq.data.net.GroupNet;
import com.garbera.mq.data.net.RecommendNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.event.group.NewDayEvent;
import com.garbera.mq.event.group.TopicEvent;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.adapter.group.GroupListAdapter;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqSliderView;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GroupBannerCallBack;
import unnamed.GroupItemClickListener;
import unnamed.GroupListCallBack;
import unnamed.GroupRecommendCallBack;
import unnamed.BannerClickListener;
import unnamed.GroupTabBannerClickListener;
import unnamed.PublishTopicClickListener;
import unnamed.SliderCycleListener;
import unnamed.TodayTopicCallBack;

/**
 * Implements OnRefreshListener so that the list's swipe-to-refresh gesture calls onRefresh, which
 * reloads every section from the first page.
 */
public class GroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Found in the header inside initViews, so it stays null until onCreateView has run; the
	 * lifecycle methods null-check it for that reason.
	 */
	private SliderLayout sliderLayout;

    private int sliderIndex;
    /**
     * This same list instance is passed to GroupListAdapter, so whatever callers change through
     * getGroups is what the adapter displays. Reassigning the field would detach it from the
     * adapter.
     */
    private ArrayList<Group> groups = new ArrayList<Group>();
    /**
     * Exposed through getBanners; showBanners builds the slider from the list it is given, not
     * from this field.
     */
    private ArrayList<GroupBanner> banners = new ArrayList<GroupBanner>();
    /**
     * Taken from the application instance when the fragment is constructed and handed out through
     * getGson.
     */
    private Gson gson = MqApplication.getInstance().gson;

    private ImageView leftImage;
	private ImageView rightImage;
    private MqSuperListview listView;
    private View headerView;

	private GroupListAdapter groupAdapter;
    private RecommendItem recommendItem;

    /**
     * Handed out through getViews; nothing in this class adds to or reads from it.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * Stays null until it is set through setTodayTopic; the TopicEvent handler does nothing while
     * it or its group is null.
     */
    private TodayTopic todayTopic = null;
    /**
     * Starts false, so creating a topic from an event is blocked until it is set through
     * setCanCreateTopic.
     */
    private boolean canCreateTopic = false;

	// Accessors used by the listener and callback classes.
	public static RecommendItem setRecommendItem(GroupFragment fragment, RecommendItem item) {
		fragment.recommendItem = item;
		return item;
	}

	public static TodayTopic setTodayTopic(GroupFragment fragment, TodayTopic topic) {
		fragment.todayTopic = topic;
		return topic;
	}

	/**
	 * Returns the live list shared with the adapter, not a copy.
	 */
	public static ArrayList<Group> getGroups(GroupFragment fragment) {
		return fragment.groups;
	}

	public static boolean setCanCreateTopic(GroupFragment fragment, boolean canCreate) {
		fragment.canCreateTopic = canCreate;
		return canCreate;
	}

	public static RecommendItem getRecommendItem(GroupFragment fragment) {
		return fragment.recommendItem;
	}

	public static TodayTopic getTodayTopic(GroupFragment fragment) {
		return fragment.todayTopic;
	}

	public static SliderLayout getSliderLayout(GroupFragment fragment) {
		return fragment.sliderLayout;
	}

	public static int getSliderIndex(GroupFragment fragment) {
		return fragment.sliderIndex;
	}

    public static Gson getGson(GroupFragment fragment) {
        return fragment.gson;
    }

	public static ImageView getRightImage(GroupFragment fragment) {
		return fragment.rightImage;
	}

	public static ImageView getLeftImage(GroupFragment fragment) {
		return fragment.leftImage;
	}

	public static ArrayList<GroupBanner> getBanners(GroupFragment fragment) {
		return fragment.banners;
	}

	public static List<View> getViews(GroupFragment fragment) {
		return fragment.views;
	}

	public static MqSuperListview getListView(GroupFragment fragment) {
		return fragment.listView;
	}

	public static GroupListAdapter getGroupAdapter(GroupFragment fragment) {
		return fragment.groupAdapter;
	}

    /**
     * These three callbacks are created once with this fragment and reused by every refresh. The
     * topic-group callback is different: a new one is built for each request so that it can carry
     * its offset.
     */
    private CallBack todayTopicCallBack = new TodayTopicCallBack(this);
    private CallBack recommendCallBack = new GroupRecommendCallBack(this);
    private CallBack bannerCallBack = new GroupBannerCallBack(this);

	/**
	 * Showing or hiding a fragment through a transaction calls this method, not onPause or
	 * onResume, so the slider's auto-cycle is stopped and restarted here as well. The null checks
	 * cover calls that arrive before the view exists.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			if(sliderLayout != null) sliderLayout.stopAutoCycle();
		} else {
			if(sliderLayout != null)  sliderLayout.startAutoCycle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate until onDestroy, so the onEventMainThread handlers can
		// still run while the fragment is hidden or paused.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initViews has to run first, because loadData hands out callbacks that reach the list and
		// slider through the accessors, and bindListeners attaches listeners to views that
		// initViews assigns.
		View view = inflater.inflate(R.layout.fragment_group, container, false);
        initViews(inflater, view);
        loadData();
        bindListeners();
		return view;
	}


	private void initViews(LayoutInflater inflater, View view) {

        // The header is inflated without a parent, so its root layout attributes are dropped; the
        // explicit AbsListView params restore full width and wrap-content height for a list
        // header.
        headerView = inflater.inflate(R.layout.item_slider_and_images, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        sliderLayout = (SliderLayout) headerView.findViewById(R.id.slider);

        leftImage = (ImageView) headerView.findViewById(R.id.left_image);
        rightImage = (ImageView) headerView.findViewById(R.id.right_image);
        listView = (MqSuperListview) view.findViewById(R.id.fragment_group_lv);
        listView.setRefreshListener(this);

        // The adapter wraps the shared groups list, so later changes to that list reach the screen
        // through this adapter.
        groupAdapter = new GroupListAdapter(getActivity(), 0, groups);

        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter has been set.
        listView.getList().addHeaderView(headerView);
        listView.setAdapter(groupAdapter);


        listView.setRefreshingColor(android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light);


        // Gives the slider the list's refresh layout, so the banner and the pull-to-refresh share
        // the same touch area.
        sliderLayout.setSwipeRefreshLayout(listView.getSwipeToRefresh());

	}

	private void bindListeners() {
        listView.setOnItemClickListener(new GroupItemClickListener(this));
        leftImage.setOnClickListener(new BannerClickListener(this));
        rightImage.setOnClickListener(new PublishTopicClickListener(this));
        // The listener is stored in a static slot on HomeGroupFragment, and onDestroy clears it so
        // the static slot stops referring to this fragment.
        HomeGroupFragment.setMsliderCycleListener(new SliderCycleListener(this));

    }


    /**
     * Rebuilds the slider from scratch: all existing slides are removed, then one slide is added
     * per banner, each with a click listener bound to its own banner. Exactly one banner stops
     * cycling and hides the indicator. Any other count, including zero, starts cycling with the
     * indicator visible; for example, three banners give three slides rotating every 4000 ms.
     */
    public void showBanners(ArrayList<GroupBanner> banners2) {
        sliderLayout.removeAllSliders();
        for (final GroupBanner b : banners2) {
            MqSliderView sliderView = new MqSliderView(getActivity());
            sliderView
                    .image(b.getCover())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new GroupTabBannerClickListener(this, b));
            sliderLayout.addSlider(sliderView);
        }
        sliderLayout.setPresetIndicator(PresetIndicators.Center_Bottom);
        sliderLayout.setDuration(4000);
        if (banners2.size() == 1) {
            sliderLayout.stopAutoCycle();
            sliderLayout.getPagerIndicator().setVisibility(
                    View.GONE);
        } else {
            sliderLayout.startAutoCycle();
            sliderLayout.getPagerIndicator().setVisibility(
                    View.VISIBLE);
        }
    }


    private void loadData() {
        // Requests banners with 0 and an empty string as its first two arguments; the result
        // arrives in bannerCallBack.
        GroupNet.getInstance().getScoreBanner(0,"",bannerCallBack);
        // Always fetches the first page, offset 0 with 20 groups, so a refresh restarts paging
        // from the top.
        loadTopicGroups(0, 20);
        loadRecommends();
        loadTodayTopic();
	}


    private void loadRecommends() {
        RecommendNet.getInstance().getRecommends(4, recommendCallBack);
    }

    private void loadTodayTopic() {
        GroupNet.getInstance().getTodayTopic(todayTopicCallBack);
    }

    /**
     * Both numbers are sent as strings; offset 20 with size 20 becomes the parameters
     * "offset"="20" and "size"="20".
     */
    private void loadTopicGroups(int offset, int size) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", size + "");
        params.put("offset", offset + "");
        // A fresh callback is made for each request and given the offset it asked for, so the
        // handler knows which page start the response belongs to.
        GroupNet.getInstance().gettopicGroupes(params, createTopicGroupCallBack(offset));
    }

    /**
     * Returns a new GroupListCallBack on every call instead of a shared field, so two pages
     * requested at once each keep their own offset.
     */
    private CallBack createTopicGroupCallBack(final int offset) {
        return new GroupListCallBack(this, offset);
    }


	@Override
    public void onRefresh() {
        loadData();
    }


	/**
	 * Only the CREATE action is handled. The composer opens only when today's topic and its group
	 * exist, the event comes from the topic activity and canCreateTopic is true; in every other
	 * case the event is ignored.
	 */
	public void onEventMainThread(TopicEvent event) {

		// 发动态
		if (event.getAction().equals(MqEvents.CREATE)) {
			if (todayTopic != null && todayTopic.getTopicGroup() != null) {
				if (event.isTopicActivity() && canCreateTopic) {

					Group g = todayTopic.getTopicGroup();
					Intent intent = new Intent();
					intent.setClass(getActivity(), NewTopicActivity.class);
					Bundle bundle = new Bundle();
					String groupId = g.get_id();
					// Looks up a saved draft for this group id before the composer opens.
					TopicMemoryLocation groupDraft = TopicMemoryLocationDB
							.getById(groupId);

					// The null check comes before the comparison with 2 because the type can be
					// null, and comparing a null boxed value with 2 would throw. A draft of type 2
					// is deleted; drafts of any other type are kept.
					if (groupDraft != null && groupDraft.getType() != null && groupDraft.getType() == 2) {
						TopicMemoryLocationDB.deleteById(groupId);
					}

					// The id is always sent, while name, group_desc and photo are added only when
					// present, so the receiving activity must allow them to be missing. photo
					// carries only the first entry of the photo list.
					bundle.putString("id", groupId);
					if (g.getName() != null)
						bundle.putString("name", g.getName());
					if (g.getDescription() != null)
						bundle.putString("group_desc", g.getDescription());
					if (g.getPhotos() != null && g.getPhotos().size() != 0)
						bundle.putString("photo", g.getPhotos().get(0));
					// imageText is put in unconditionally as an int, unlike the optional string
					// extras above.
					bundle.putInt("imageText", g.getImageText());
					intent.putExtras(bundle);
					startActivity(intent);

				}
			}
		}
	}


	/**
	 * A new-day event refreshes only today's topic, leaving the banners, groups and
	 * recommendations as they are.
	 */
	public void onEventMainThread(NewDayEvent event) {
        loadTodayTopic();
    }

	@Override
	public void onDestroy() {
        // Clears the static listener slot set in bindListeners before the fragment is torn down,
        // so HomeGroupFragment no longer refers to it.
        HomeGroupFragment.setMsliderCycleListener(null);
		if (sliderLayout != null)
			sliderLayout.stopAutoCycle();
		super.onDestroy();
		// Pairs with the registration in onCreate; after this call no more events reach this
		// fragment.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming restarts the slider that onPause stopped, so banners rotate only while the page
		// is in the foreground.
		if (sliderLayout != null)
			sliderLayout.startAutoCycle();
		 // Opens an analytics page span named after the class's simple name; onPause closes it
		 // with the same name.
		 MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the slider's auto-cycle while the fragment is not in the foreground.
		if (sliderLayout != null)
			sliderLayout.stopAutoCycle();
        // Closes the analytics page span that onResume opened, using the same class-name key so
        // the two calls match.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onStop() {
		super.onStop();
	}


    /**
     * Holds an address whose query uses the same offset 0 and size 20 that loadTopicGroups sends
     * on first load.
     */
    public String url = "https://203.0.113.19:7000/2.5/topicGroups?offset=0&size=20";
    /**
     * JSON text holding a result code of 1 and a message array of seven group objects. Each object
     * has an _id, name, description, a photos array with one entry, a topics array with five
     * id/title pairs and a totalDesc string.
     */
    public String group_response = " {\n" +
            "  \"result\": 1,\n" +
            "  \"message\": [{\n" +
            "      \"_id\": \"545c844a6347cfc5054852fc\",\n" +
            "      \"name\": \"减重瘦身\",\n" +
            "      \"description\": \"要坚信，瘦下来你就是女神。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2014/11/20/17/upload_42_57_1416476695944.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：1078918\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"552c6eebec2fad130cfc2e71\",\n" +
            "      \"name\": \"穿搭显瘦\",\n" +
            "      \"description\": \"穿衣巧选，镜子将不再嘲笑你。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/04/14/15/upload_55_18_1428998095871.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：402029\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"556bd0b2fc5a710b1db65ff9\",\n" +
            "      \"name\": \"带队打卡\",\n" +
            "      \"description\": \"减肥者联盟，在此约瘦。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/06/01/14/upload_58_20_1433141884979.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：261547\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"556bd0b2fc5a710b1db65ff9\",\n" +
            "      \"name\": \"美容护肤\",\n" +
            "      \"description\": \"减肥者联盟，在此约瘦。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/06/01/14/upload_58_20_1433141884979.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：261547\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"556bd0b2fc5a710b1db65ff9\",\n" +
            "      \"name\": \"情感交流\",\n" +
            "      \"description\": \"减肥者联盟，在此约瘦。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/06/01/14/upload_58_20_1433141884979.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：261547\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"556bd0b2fc5a710b1db65ff9\",\n" +
            "      \"name\": \"低卡饮食\",\n" +
            "      \"description\": \"减肥者联盟，在此约瘦。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/06/01/14/upload_58_20_1433141884979.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：261547\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"_id\": \"556bd0d5fc5a710b1db65ffd\",\n" +
            "      \"name\": \"瑜伽形体官\",\n" +
            "      \"description\": \"享瘦低卡，唯瘦与美食不可辜负。\",\n" +
            "      \"photos\": [\n" +
            "        \"http://images-test.example/2015/06/01/11/upload_25_49_1433129145836.png\"\n" +
            "      ],\n" +
            "      \"topics\": [\n" +
            "        {\n" +
            "          \"_id\": \"5543193db343751f68f66f12\",\n" +
            "          \"title\": \"【八一八】那些练瑜伽的明星们！\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c06d27ad816c6e171ebe49\",\n" +
            "          \"title\": \"123\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d709f86d415eae3e8109e7\",\n" +
            "          \"title\": \"他一看了耳语\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55d708716d415eae3e8109e5\",\n" +
            "          \"title\": \"二个个让人\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"_id\": \"55c805f421e464e5331b3cd0\",\n" +
            "          \"title\": \"前而已\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"totalDesc\": \"热门指数：220006\"\n" +
            "    }" +
            "]\n" +
            "}";

}
