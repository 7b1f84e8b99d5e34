/*
 * Shows the user's collected topics and tips as two pages of a swipeable pager, each with its own
 * list, adapter and empty-state text built from one layout template. onResume requests the first
 * page of both lists. Pull-to-refresh and load-more act only on the visible tab, using a per-tab
 * offset and loaded flag that, beyond the resets here, only the static setters change. Results are
 * handled by callbacks created here, each given the requested offset or the item being
 * uncollected. Taps open the matching detail screen, and long presses offer to uncollect the item.
 */
package com.garbera.mq.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.CollectTimeUtil;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.adapter.ViewPagerAdapter;
import com.garbera.mq.view.adapter.me.TipsCollectedAdapter;
import com.garbera.mq.view.adapter.me.TopicsCollectedAdapter;
import com.garbera.mq.widget.CustomViewPager;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.garbera.mq.widget.viewPagerIndicator.UnderlinePageIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionPageChangeListener;
import unnamed.CollectionTipCallBack;
import unnamed.CollectionTopicCallBack;
import unnamed.TopicUncollectListener;
import unnamed.TipUncollectListener;
import unnamed.TipsTabClickListener;
import unnamed.TopicsTabClickListener;
import unnamed.TopicCancelListener;
import unnamed.TopicsEmptyClickListener;
import unnamed.TipCancelListener;
import unnamed.TipsEmptyClickListener;
import unnamed.TipUncollectCallBack;
import unnamed.TopicUncollectCallBack;
import unnamed.ToolbarBackListener;

public class CollectionActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OnMoreListener {
    /**
     * Intent extra key under which the caller passes a Bundle; inside it, INDEX picks the starting
     * tab and IS_FROM_TIPS sets fromTips.
     */
    public static final String BUNDLE = "bundle";
    public static final String INDEX = "index";
    public static final String IS_FROM_TIPS = "isFromTips";

    /**
     * Page indices in the pager; they match the order the pages are added in onCreate.
     */
    public static final int TAB_TOPIC = 0;
    public static final int TAB_TIPS = 1;

    private static final String TAG = LogUtils.makeLogTag(CollectionActivity.class);

    private CustomViewPager viewPager;
    private TextView topicsTab, tipsTab;
    private View topicsPage, tipsPage;
    private ViewPagerAdapter pagerAdapter;

    private ArrayList<Tip> tips;
    private TipsCollectedAdapter tipsAdapter;
    private MqSuperListview tipListView;

    /**
     * While true, onMoreAsked sends no further tips request. It is reset to false on resume and
     * refresh; otherwise only setTipsLoaded changes it.
     */
    private boolean tipsLoaded;
    /**
     * Offset sent by the next load-more request for tips. This class never advances it; only
     * setTipsOffset does.
     */
    private int tipsOffset = 0;

    private ArrayList<Topic> topics;
    private TopicsCollectedAdapter topicsAdapter;
    private MqSuperListview topicListView;

    /**
     * The same roles as the tips flag and offset, for the topics page.
     */
    private boolean topicsLoaded;
    private int topicsOffset = 0;

    /**
     * Holds the most recent long-press dialog; each long press replaces it.
     */
    private BottomSelectDialog selectDialog;

    /**
     * Read from the start bundle and exposed only through isFromTips; nothing in this class
     * branches on it.
     */
    private boolean fromTips = false;

    /**
     * Static passthroughs that expose private fields and methods to other classes, with the
     * instance passed in.
     */
    public static CustomViewPager getViewPager(CollectionActivity activity) {
        return activity.viewPager;
    }

    public static boolean isFromTips(CollectionActivity activity) {
        return activity.fromTips;
    }

    public static CallBack createTipCallBack(CollectionActivity activity, Tip tip) {
        return activity.createTipCallBack(tip);
    }

    public static CallBack createTopicCallBack(CollectionActivity activity, Topic topic) {
        return activity.createTopicCallBack(topic);
    }

    public static MqSuperListview getTipListView(CollectionActivity activity) {
        return activity.tipListView;
    }

    public static ArrayList<Tip> getTips(CollectionActivity activity) {
        return activity.tips;
    }

    public static TipsCollectedAdapter getTipsAdapter(CollectionActivity activity) {
        return activity.tipsAdapter;
    }

    public static int getTipsOffset(CollectionActivity activity) {
        return activity.tipsOffset;
    }

    public static TextView getTipsTab(CollectionActivity activity) {
        return activity.tipsTab;
    }

    public static MqSuperListview getTopicListView(CollectionActivity activity) {
        return activity.topicListView;
    }

    public static ArrayList<Topic> getTopics(CollectionActivity activity) {
        return activity.topics;
    }

    public static TopicsCollectedAdapter getTopicsAdapter(CollectionActivity activity) {
        return activity.topicsAdapter;
    }

    public static int getTopicsOffset(CollectionActivity activity) {
        return activity.topicsOffset;
    }

    public static TextView getTopicsTab(CollectionActivity activity) {
        return activity.topicsTab;
    }

    public static void setTipsLoaded(CollectionActivity activity, boolean value) {
        activity.tipsLoaded = value;
    }

    public static void setTipsOffset(CollectionActivity activity, int value) {
        activity.tipsOffset = value;
    }

    public static void setTopicsLoaded(CollectionActivity activity, boolean value) {
        activity.topicsLoaded = value;
    }

    public static void setTopicsOffset(CollectionActivity activity, int value) {
        activity.topicsOffset = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        // The lists are created before the adapters, so each adapter and the click handlers share
        // the same list object.
        tips = new ArrayList<>();
        tipsLoaded = false;

        topics = new ArrayList<>();
        topicsLoaded = false;

        findViewById(R.id.toolbar_back).setOnClickListener(new ToolbarBackListener(CollectionActivity.this));

        viewPager = (CustomViewPager) findViewById(R.id.collection_pager);
        viewPager.setTouchIntercept(false);

        viewPager.setOnPageChangeListener(new CollectionPageChangeListener(CollectionActivity.this));
        topicsTab = (TextView) findViewById(R.id.topic_tab);
        tipsTab = (TextView) findViewById(R.id.tips_tab);

        topicsTab.setOnClickListener(new TopicsTabClickListener(this));
        tipsTab.setOnClickListener(new TipsTabClickListener(this));

        // The same template is inflated twice with no parent, giving two independent pages. Views
        // are looked up on each page, not on the activity, because both pages use the same ids.
        topicsPage = getLayoutInflater().inflate(R.layout.collection_page_template, null);
        topicsAdapter = new TopicsCollectedAdapter(this, 0, topics);
        topicsAdapter.setCollectedTopicCancel(new TopicCancelListener(this));

        topicListView = (MqSuperListview) topicsPage.findViewById(R.id.list_view);
        topicListView.setAdapter(topicsAdapter);
        topicListView.setRefreshListener(this);
        topicListView.setupMoreListener(this, 3);
        topicListView.setOnItemClickListener(this);
        topicListView.setOnItemLongClickListener(this);
        topicListView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        topicsPage.findViewById(R.id.empty_view_btn)
                .setOnClickListener(new TopicsEmptyClickListener(CollectionActivity.this));
        ((TextView) topicsPage.findViewById(R.id.empty_view_text)).setText("j...just...先收藏话题好嘛？");
        ((TextView) topicsPage.findViewById(R.id.empty_view_btn)).setText("戳我逛逛小组(*╯3╰)");

        tipsPage = getLayoutInflater().inflate(R.layout.collection_page_template, null);
        tipsAdapter = new TipsCollectedAdapter(this, 0, tips);
        tipsAdapter.setCollectedTipCancel(new TipCancelListener(this));

        tipListView = (MqSuperListview) tipsPage.findViewById(R.id.list_view);
        tipListView.setAdapter(tipsAdapter);
        tipListView.setRefreshListener(this);
        tipListView.setupMoreListener(this, 3);
        tipListView.setOnItemClickListener(this);
        tipListView.setOnItemLongClickListener(this);
        tipListView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        tipsPage.findViewById(R.id.empty_view_btn)
                .setOnClickListener(new TipsEmptyClickListener(CollectionActivity.this));
        ((TextView) tipsPage.findViewById(R.id.empty_view_text)).setText("j...just...先收藏贴士好嘛？");
        ((TextView) tipsPage.findViewById(R.id.empty_view_btn)).setText("戳我逛逛贴士(*╯3╰)");

        // Topics are added first and tips second, so the pager positions equal TAB_TOPIC and
        // TAB_TIPS.
        ArrayList<View> pageList = new ArrayList<>();
        pageList.add(topicsPage);
        pageList.add(tipsPage);
        pagerAdapter = new ViewPagerAdapter(pageList);
        viewPager.setAdapter(pagerAdapter);
        UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setFades(false);

        // Colours the default tab before any start bundle moves the pager.
        updateTabColors();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra(BUNDLE);
            if (bundle != null) {
                // getInt yields 0 when INDEX is absent, so a bundle without it opens the topics
                // tab; the tabs are recoloured right after the jump.
                int index = bundle.getInt(INDEX);
                viewPager.setCurrentItem(index);
                updateTabColors();

                // getBoolean yields false when the key is absent.
                fromTips = bundle.getBoolean(IS_FROM_TIPS);
            }
        }
    }

    private CallBack createTipCallBack(Tip tip) {
        return new TipUncollectCallBack(this, tip);
    }

    private CallBack createTopicCallBack(Topic topic) {
        return new TopicUncollectCallBack(this, topic);
    }

    /**
     * Each return to this screen, for example from a detail screen, reloads both tabs from offset
     * 0 and clears their loaded flags, so load-more can run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tipsLoaded = false;
        tipListView.setIsBottom(false);
        loadTips(0);

        topicsLoaded = false;
        topicListView.setIsBottom(false);
        loadTopics(0);

        MobclickAgent.onPageStart("CollectionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CollectionActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Asks for one page of 10 tips at the given offset, both sent as strings: offset 20 gives size
     * "10" and offset "20". The callback is built with the same offset.
     */
    private void loadTips(int offset) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", "10");
        params.put("offset", "" + offset);
        TipNet.getInstance().getMyTips(params, createTipsCallBack(offset));

        CollectTimeUtil.firstCollectFinish();
    }

    private void loadTopics(int offset) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("size", "10");
        params.put("offset", "" + offset);
        TopicNet.getInstance().getMyTopic(params, createTopicsCallBack(offset));

        CollectTimeUtil.firstCollectFinish();
    }

    /**
     * Each request gets its own callback, bound to the offset it asked for.
     */
    private CallBack createTipsCallBack(int offset) {
        return new CollectionTipCallBack(this, offset);
    }

    private CallBack createTopicsCallBack(int offset) {
        return new CollectionTopicCallBack(this, offset);
    }

    /**
     * One refresh listener serves both lists, so the visible pager page decides which one reloads
     * from offset 0.
     */
    @Override
    public void onRefresh() {
        if (viewPager.getCurrentItem() == TAB_TOPIC) {
            topicsLoaded = false;
            loadTopics(0);
        } else {
            tipsLoaded = false;
            loadTips(0);
        }
    }

    /**
     * The three counts from the list are ignored. The next page comes from the stored offset, and
     * nothing is sent while that tab's loaded flag is true.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (viewPager.getCurrentItem() == TAB_TOPIC) {
            if (topicsLoaded == false) {
                loadTopics(topicsOffset);
            }
        } else {
            if (tipsLoaded == false) {
                loadTips(tipsOffset);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener; the visible page decides which list the position
        // indexes.
        if (viewPager.getCurrentItem() == TAB_TOPIC) {
            if (topics != null
                    && position < topics.size()
                    && topics.size() > 0) {
                Intent intent = new Intent();
                intent.setClass(CollectionActivity.this, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", topics.get(position).get_id());
                intent.putExtras(bundle);
                // Topic detail opens for a result with request code 1 and a slide-in animation;
                // tip detail opens with a plain startActivity.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_hold);
            }
        } else {
            if (tips != null && position < tips.size() && tips.size() > 0) {
                Tip t = tips.get(position);
                // Status is checked for null before it is compared with 2, because unboxing a null
                // Integer would throw. A tip with status 2 shows a toast instead of opening.
                if (t.getStatus() != null && t.getStatus() == 2) {
                    UIUtils.showToast(this, "该贴士已经被删除");
                } else {
                    // Errors while building or starting the intent are logged, and the tap is
                    // dropped.
                    try {
                        Intent intent = new Intent();
                        intent.setClass(CollectionActivity.this, TipsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", t.get_id());
                        bundle.putBoolean("tip_is_collect", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.LOGE(TAG, e.toString());
                    }
                }
            }
        }

    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                   final int position, long id) {
        // Each dialog listener is built with the tapped position. A position beyond the list shows
        // no dialog, but the press is still consumed.
        if (viewPager.getCurrentItem() == TAB_TOPIC) {
            if (topics != null && position < topics.size()) {
                selectDialog = new BottomSelectDialog(CollectionActivity.this, "取消收藏",
                        new TopicUncollectListener(this, position));
                selectDialog.show();
            }
        } else {
            if (tips != null && position < tips.size()) {
                selectDialog = new BottomSelectDialog(CollectionActivity.this, "取消收藏",
                        new TipUncollectListener(this, position));
                selectDialog.show();
            }
        }
        // Returning true consumes the long press.
        return true;
    }

    /**
     * Highlights the tab of the current pager page and greys the other one; in this class it is
     * called only from onCreate.
     */
    private void updateTabColors() {
        if (viewPager.getCurrentItem() == TAB_TOPIC) {
            topicsTab.setTextColor(getResources().getColor(R.color.red_e6_e2));
            tipsTab.setTextColor(getResources().getColor(R.color.gray_9c_92_dark_lly));
        } else {
            tipsTab.setTextColor(getResources().getColor(R.color.red_e6_e2));
            topicsTab.setTextColor(getResources().getColor(R.color.gray_9c_92_dark_lly));
        }
    }

}
