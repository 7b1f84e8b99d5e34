/*
 * Lists tips for a class id from the intent or, when there is no class id, for a tag title, with
 * pull-to-refresh, paging and a filter popup. onCreate registers on the EventBus, builds the
 * views, loads the first page and then wires the clicks. Each request carries its offset into a
 * TipClassDetailCallBack. pageOffset and allLoaded can be read and set through static accessors;
 * onRefresh resets both, and onMoreAsked requests from pageOffset unless allLoaded is true.
 * Opening a tip records its position so the returned result can update that tip's own flag.
 */
package com.garbera.mq.view.activity.discover.tips;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.TipNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.group.ToGroupEvent;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.adapter.discover.TipsAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TipClassDetailActionListener;
import unnamed.TipClassDetailCallBack;
import unnamed.TipClassDetailCollectionListener;
import unnamed.TipClassDetailDismissAltListener;
import unnamed.TipClassDetailDismissListener;
import unnamed.TipClassDetailNetworkListener;

public class TipClassDetailActivity extends BaseActivity implements OnRefreshListener,
        AdapterView.OnItemClickListener, OnMoreListener {
    /**
     * Intent extra keys for the title (tag or class) and for the class id.
     */
    public static final String TIP_TAG_TITLE = "tip_TagOrClass_title";
    public static final String TIP_CLASS_ID = "tip_class_id";
    /**
     * Request code for the detail screen; it is checked in onActivityResult.
     */
    public static final int CLICK_TO_TIP_DETAIL = 1;
    private RelativeLayout backLayout;
    private LinearLayout emptyLayout;
    private TextView titleText;
    private MqSuperListview tipsList;
    private PopupWindow popupMenu;
    private View popupView;
    private RelativeLayout filterLayout;
    private String tagTitle;
    private String classId;
    /**
     * Offset sent with the next request. This class only resets it to 0; it advances only through
     * setPageOffset.
     */
    private int pageOffset = 0;
    /**
     * While true, onMoreAsked sends no further requests.
     */
    private boolean allLoaded = false;
    private TipsAdapter tipsAdapter;
    private ArrayList<Tip> tips = new ArrayList<Tip>();
    /**
     * Position of the last tip opened, used to apply the collect result when the detail screen
     * returns.
     */
    private int clickedPosition;
    private LinearLayout noNetworkLayout;

    /**
     * Static accessors that read or write private fields for callers that hold an instance; each
     * setter returns the value it stored.
     */
    public static RelativeLayout getFilterLayout(TipClassDetailActivity activity) {
        return activity.filterLayout;
    }

    public static LinearLayout getNoNetworkLayout(TipClassDetailActivity activity) {
        return activity.noNetworkLayout;
    }

    public static int getPageOffset(TipClassDetailActivity activity) {
        return activity.pageOffset;
    }

    public static PopupWindow getPopupMenu(TipClassDetailActivity activity) {
        return activity.popupMenu;
    }

    public static ArrayList<Tip> getTips(TipClassDetailActivity activity) {
        return activity.tips;
    }

    public static TipsAdapter getTipsAdapter(TipClassDetailActivity activity) {
        return activity.tipsAdapter;
    }

    public static MqSuperListview getTipsList(TipClassDetailActivity activity) {
        return activity.tipsList;
    }

    public static boolean setAllLoaded(TipClassDetailActivity activity, boolean value) {
        activity.allLoaded = value;
        return value;
    }

    /**
     * Returns the view found as empty_layout.
     */
    public static LinearLayout getLoadingLayout(TipClassDetailActivity activity) {
        return activity.emptyLayout;
    }

    public static int setPageOffset(TipClassDetailActivity activity, int value) {
        activity.pageOffset = value;
        return value;
    }

    public static void reloadFromIntent(TipClassDetailActivity activity) {
        activity.loadFromIntent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and unregistered in onDestroy; onEventMainThread
        // receives ToGroupEvent posts.
        EventBus.getDefault().register(this);

        // setupViews must run first, because loadFromIntent writes to titleText and
        // setupClickListeners attaches to views that setupViews finds.
        setupViews();
        loadFromIntent();
        setupClickListeners();
    }

    private void setupViews() {
        setContentView(R.layout.activity_towards_list_detail);

        backLayout = (RelativeLayout) findViewById(R.id.mq_back);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        titleText = (TextView) findViewById(R.id.main_title_text);
        filterLayout = (RelativeLayout) findViewById(R.id.mq_filter);
        tipsList = (MqSuperListview) findViewById(R.id.lv_tips);
        noNetworkLayout = (LinearLayout) findViewById(R.id.layout_no_network_tip);
        tipsAdapter = new TipsAdapter(this, 0, tips);
        tipsList.setAdapter(tipsAdapter);
        tipsList.setRefreshListener(this);
        tipsList.setOnItemClickListener(this);
        tipsList.setOnMoreListener(this);

        tipsList.setRefreshingColor(
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light);

        setupPopupMenu();

        // Without a network, the list and the filter button are hidden and the no-network layout
        // is shown; tapping that layout goes to TipClassDetailNetworkListener.
        if (!MqApplication.getInstance().isNetWork()) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            tipsList.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            tipsList.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            tagTitle = intent.getStringExtra(TIP_TAG_TITLE);
            classId = intent.getStringExtra(TIP_CLASS_ID);
            if (!tagTitle.equals("")) {
                titleText.setText(tagTitle);
            }
        }

        // Requests are made only while the network is available. A non-empty class id takes
        // precedence over the tag. Example: classId "" falls through to a tag request at
        // pageOffset with size 10.
        if (MqApplication.getInstance().isNetWork()) {
            if (classId != null && !classId.equals("")) {
                requestTipsByClass(classId, pageOffset, 10);
            } else {
                requestTipsByTag(tagTitle, pageOffset, 10);
            }
        }
    }

    private void setupClickListeners() {
        // Filter and back share one listener class and are told apart by the second argument.
        filterLayout.setOnClickListener(new TipClassDetailActionListener(this, 1));
        backLayout.setOnClickListener(new TipClassDetailActionListener(this, 2));
        noNetworkLayout.setOnClickListener(new TipClassDetailNetworkListener(this));
    }

    private void requestTipsByClass(String classId, int offset, int size) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("size", size + "");
        param.put("offset", offset + "");
        TipNet.getInstance().getTipsByClass(classId, param, createTipsCallBack(offset));

    }

    private void requestTipsByTag(String tag, int offset, int size) {
        Map<String, String> param = new HashMap<String, String>();
        // The tag name is converted through ParserUtils.toUTF before it is sent.
        param.put("name", ParserUtils.toUTF(tag));
        param.put("size", size + "");
        param.put("offset", offset + "");
        TipNet.getInstance().getTipsByTag(param, createTipsCallBack(offset));
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeTotal, int numberLeft) {
        if (!allLoaded) {
            if (classId != null && !classId.equals("")) {
                requestTipsByClass(classId, pageOffset, 10);
            } else {
                requestTipsByTag(tagTitle, pageOffset, 10);
            }
        }
    }

    @Override
    public void onRefresh() {
        pageOffset = 0;
        allLoaded = false;
        if (classId != null && !classId.equals("")) {
            requestTipsByClass(classId, pageOffset, 10);
        } else {
            requestTipsByTag(tagTitle, pageOffset, 10);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is checked against the list size before use. A tip whose own value is 1 is
        // opened with tip_is_collect set to true; otherwise the extra is left out.
        if (tips != null && tips.size() > position) {
            MobclickAgent.onEvent(this,"com_mq_detail_tip");
            Tip item = tips.get(position);
            if (item != null) {
                this.clickedPosition = position;
                Intent intent = new Intent(this, TipsDetailActivity.class);
                intent.putExtra("id", item.get_id());
                if (item.getOwn() == 1) {
                    intent.putExtra("tip_is_collect", true);
                }
                startActivityForResult(intent, CLICK_TO_TIP_DETAIL);
                // Plays a slide-left transition when the detail screen opens.
                overridePendingTransition(R.anim.push_left_in_500,
                        R.anim.push_left_out_500);
            }
        }

    }

    private CallBack createTipsCallBack(final int offset) {
        return new TipClassDetailCallBack(this, offset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == CLICK_TO_TIP_DETAIL) {
                if (intent != null) {
                    if (tips != null && tips.size() > clickedPosition) {
                        // A returned tip_is_collect of true sets own to 1; any other result,
                        // including a missing extra, sets it to 2. The adapter is refreshed even
                        // when the stored position is out of range.
                        if (intent.getBooleanExtra("tip_is_collect", false)) {
                            tips.get(clickedPosition).setOwn(1);
                        } else {
                            tips.get(clickedPosition).setOwn(2);
                        }
                    }
                    tipsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * By the greenrobot EventBus naming convention, this handler runs on the main thread whenever
     * a ToGroupEvent is posted, and it closes the screen.
     */
    public void onEventMainThread(ToGroupEvent event) {
        finish();
    }

    private void setupPopupMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.mq_filter_menu, null);
        // A full-screen popup created with focusable false. Its three buttons each get their own
        // listener.
        popupMenu = new PopupWindow(popupView, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.FILL_PARENT, false);
        popupView.findViewById(R.id.btn_collection).setOnClickListener(new TipClassDetailCollectionListener(this));
        popupView.findViewById(R.id.btn_active).setOnClickListener(new TipClassDetailDismissListener(this));
        popupView.findViewById(R.id.btn_cancel).setOnClickListener(new TipClassDetailDismissAltListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the popup if it is showing; otherwise it finishes the activity. In either
        // case the method then returns false. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupMenu.isShowing()) {
                popupMenu.dismiss();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
