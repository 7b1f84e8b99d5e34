/*
 * Lists the diaries of one mission, whose id comes from the "mission" extra, in a refreshable list
 * with a mission header on top. Pages of 10 are fetched through DiaryNet using an offset:
 * pull-to-refresh and the first load start at 0, and scrolling to the end asks for the next page
 * at diaries.size() until reachedEnd is set. The public static accessors let the callback and
 * listener objects built with this activity read and change its private state, such as the list,
 * the count and the header. Delete events from EventBus take diaries out of the list, and
 * returning from another screen refetches the mission info.
 */
package com.garbera.mq.view.activity.diary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.data.net.DiaryNet;
import com.garbera.mq.data.net.MissionNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.event.DiaryEvent;
import com.garbera.mq.event.MqEvents;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.garbera.mq.widget.superlistview.OnMoreListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.MissionActionClickListener;
import unnamed.MissionCountCallBack;
import unnamed.MissionDiariesCallBack;
import unnamed.MissionFilterClickListener;
import unnamed.MissionInfoCallBack;

public class MissionDiaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,AdapterView.OnItemClickListener,OnMoreListener{
    private static final String TAG = LogUtils.makeLogTag(MissionDiaryActivity.class);
    private MqSuperListview listView;
    /**
     * While true, onMoreAsked requests nothing; it is cleared on create and on each refresh so
     * paging can start again.
     */
    private boolean reachedEnd = false;
    private ArrayList<Diary> diaries = new ArrayList<Diary>();
    private DiaryAdapter diaryAdapter;

    private LayoutInflater inflater;
    private View headerView;
    private TextView diaryCountView;//日记数量
    /**
     * Starts from the "diariescnt" extra and is what the header's count text shows.
     */
    private int diaryCount;
    // mission id
    private String missionId;
    // 任务
    private Mission mission;

    /**
     * Only replaced in initHeader when a non-empty mission id is passed, and there it defaults to
     * false.
     */
    private boolean isUserMission = true;// 我的任务？ 不是我的任务时不显示编辑按钮

    /**
     * Kept as a field so onActivityResult can reuse it for every mission refetch.
     */
    private CallBack missionCallBack = new MissionInfoCallBack(this);
    private LinearLayout emptyLayout;
    private LinearLayout errorLayout;
    private ImageView emptyImage;
    private TextView errorTitleView;

    /**
     * These static accessors and setters expose private fields and methods to classes outside this
     * one that only hold a reference to the activity.
     */
    public static ArrayList<Diary> getDiaries(MissionDiaryActivity activity) {
        return activity.diaries;
    }

    public static DiaryAdapter getDiaryAdapter(MissionDiaryActivity activity) {
        return activity.diaryAdapter;
    }

    public static int getDiaryCount(MissionDiaryActivity activity) {
        return activity.diaryCount;
    }

    public static TextView getDiaryCountView(MissionDiaryActivity activity) {
        return activity.diaryCountView;
    }

    public static LinearLayout getErrorLayout(MissionDiaryActivity activity) {
        return activity.errorLayout;
    }

    public static MqSuperListview getListView(MissionDiaryActivity activity) {
        return activity.listView;
    }

    public static Mission getMission2(MissionDiaryActivity activity) {
        return activity.mission;
    }

    public static boolean setReachedEnd(MissionDiaryActivity activity, boolean value) {
        activity.reachedEnd = value;
        return value;
    }

    public static void updateEmptyState(MissionDiaryActivity activity) {
        activity.updateEmptyState();
    }

    public static void loadDiaries(MissionDiaryActivity activity, int offset) {
        activity.loadDiaries(offset);
    }

    public static void bindMissionHeader(MissionDiaryActivity activity, JsonObject objectHeader) {
        activity.applyMissionHeader(objectHeader);
    }

    public static int setDiaryCount(MissionDiaryActivity activity, int value) {
        activity.diaryCount = value;
        return value;
    }

    public static Mission setMission(MissionDiaryActivity activity, Mission mission) {
        activity.mission = mission;
        return mission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_diary);
        // One listener class serves both top buttons; the second argument, 0 or 1, tells them
        // apart.
        findViewById(R.id.btn_top_back).setOnClickListener(new MissionActionClickListener(this,0));
        findViewById(R.id.btn_top_right).setOnClickListener(new MissionActionClickListener(this,1));

        // Registration lets onEventMainThread receive DiaryEvent posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        errorLayout = (LinearLayout) findViewById(R.id.layout_mission_message);
        errorLayout.setVisibility(View.GONE);
        errorLayout.findViewById(R.id.error_title).setOnClickListener(new MissionFilterClickListener(this));

        emptyLayout = (LinearLayout) findViewById(R.id.layout_empty);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        errorTitleView = (TextView) this.findViewById(R.id.error_title);
        emptyLayout.setVisibility(View.GONE);

        // The adapter wraps the same diaries list, so changing that list and calling
        // notifyDataSetChanged updates the rows.
        diaryAdapter = new DiaryAdapter(this, 0, diaries,true);
        diaryAdapter.setMyCallBack(new MissionCountCallBack(this));

        // Must run before addHeaderView below, because headerView is inflated here.
        initHeader();

        listView = (MqSuperListview) findViewById(R.id.lv_mission_diaries);
        // The header is added as non-selectable and takes list position 0, which is why
        // onItemClick subtracts one.
        listView.getList().addHeaderView(headerView,null,false);
        listView.setAdapter(diaryAdapter);
        listView.setRefreshListener(this);
        listView.setupMoreListener(this, 3);
        listView.setOnItemClickListener(this);
        listView.setRefreshingColor(
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light
        );

        // Loads the first page, offset 0.
        reachedEnd = false;
        loadDiaries(0);
    }

    private void initHeader(){
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = inflater.inflate(R.layout.mission_diary_header, null);
        // Requires a non-empty "mission" extra; otherwise missionId stays null and the right-hand
        // button keeps its layout visibility.
        if(getIntent()!=null && getIntent().getStringExtra("mission")!=null && getIntent().getStringExtra("mission").length()>0){
            missionId = getIntent().getStringExtra("mission");
            diaryCount = getIntent().getIntExtra("diariescnt", 0);
            isUserMission = getIntent().getBooleanExtra("isusermission", false);
            if (!isUserMission) {
                this.findViewById(R.id.btn_top_right).setVisibility(View.GONE);
            } else {
                this.findViewById(R.id.btn_top_right).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the header from a mission JSON object parsed with the inherited gson. The parsed
     * Mission is local and is not stored in the mission field.
     */
    private void applyMissionHeader(JsonObject objectHeader){
        Mission mission = gson.fromJson(objectHeader, Mission.class);

        ImageView missionCoverView = (ImageView)headerView.findViewById(R.id.iv_mission_cover);
        TextView missionTitleView = (TextView)headerView.findViewById(R.id.tv_mission_title);
        TextView userCountView = (TextView)headerView.findViewById(R.id.tv_user_count);
        // diaryCountView is only assigned here, so it stays null until the first header arrives.
        diaryCountView = (TextView)headerView.findViewById(R.id.tv_diary_count);

        if(mission != null){
            ImageLoaderManager.getInstance().disPlayMissionDefaultImage(missionCoverView,mission.getCover());
            missionTitleView.setText(mission.getTitle());
            // Appending "" turns the int into text; setText with a bare int would be taken as a
            // string resource id.
            userCountView.setText(mission.getTotalUsers()+"");
            // The count comes from the local diaryCount, not from the parsed mission.
            diaryCountView.setText(diaryCount + "");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MissionDiaryActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MissionDiaryActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * 加载日记
     * @param offset
     */
    private void loadDiaries(int offset){
        // Fixed page size of 10; for example, after 20 diaries are loaded, onMoreAsked sends
        // offset 20 and asks for items 20 to 29.
        Map<String,String> tmpParams = new HashMap<String, String>();
        tmpParams.put("size", "10");
        tmpParams.put("offset", offset + "");

        DiaryNet.getInstance().getMissionDiraies(missionId,tmpParams,createDiaryCallBack(offset));
    }

    /**
     * 日记网络请求回调
     */
    private CallBack createDiaryCallBack(final int offset){
        // Hides any earlier error view each time a request starts, so it does not stay visible
        // while new data loads.
        this.errorLayout.setVisibility(View.GONE);
        return new MissionDiariesCallBack(this,offset);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        reachedEnd = false;
        loadDiaries(0);
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int totalItem) {
        // Uses the current list size as the offset, so each page continues right after what is
        // already shown.
        if(reachedEnd == false){
            loadDiaries(diaries.size());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Any failure here, such as an index past the list, is logged and the click is ignored.
        try {
            Intent it = new Intent(this, DiaryDetailActivity.class);
            // Subtracts the header row: list position 1 maps to diaries.get(0).
            Diary tmpDiary = diaries.get(position-1);
            diaryCount -= tmpDiary.getComments();
            it.putExtra("dynamic_id", tmpDiary.get_id());
            startActivityForResult(it, 3);
        } catch (Exception e) {

            LogUtils.LOGE(TAG, e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refetches mission info on every return, whatever the request or result code.
        if(missionId!=null){
            MissionNet.getInstance().getMission(missionId, missionCallBack);
        }
        switch (requestCode) {
            // 8 matches the request code set in quickDiary; after a new diary succeeds, the list
            // reloads from offset 0 and scrolls to the top.
            case 8:
                switch (resultCode) {
                    case RESULT_OK:// 新写日记成功
                        loadDiaries(0);
                        listView.getList().setSelection(0);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 收到 日记删除消息
     * @param event
     */
    public void onEventMainThread(DiaryEvent event) {
        // Only delete actions are handled; other DiaryEvent actions are ignored.
        if (event == null || !event.getAction().equals(MqEvents.DELETE)) {
            return;
        }

        String diaryId = event.getDiaryId();
        // Falls back to the id of the diary carried in the event when no id was set directly.
        if (diaryId == null) {
            diaryId = event.getDiary().get_id();
        }
        if (diaryId == null || diaries == null) {
            return;
        }

        // The method returns right after the removal, so the for-each loop never continues over a
        // changed list, which would throw ConcurrentModificationException.
        for (Diary diary : diaries) {
            if (diary.get_id().equals(diaryId)) {
                diaries.remove(diary);
                diaryAdapter.notifyDataSetChanged();
                updateEmptyState();
                return;
            }
        }
    }

    /**
     * 用户点击，写日记事件
     */
    public void quickDiary() {
        // Only a user with a token can write; others are sent to the login screen instead.
        if(MqHelper.hasToken()){
            SendDynamicInparam sendDynamicInparam = new SendDynamicInparam(this);
            sendDynamicInparam.setPeopleSay(missionId);
            // Request code 8 and RESULT_OK are what onActivityResult checks before reloading.
            sendDynamicInparam.setForActivityResult(8, RESULT_OK);
            SendDynamicActivity.enterActivity(sendDynamicInparam);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay);
        }else {
            startActivity(new Intent(MissionDiaryActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.enter_from_right,R.anim.exit_to_left);
        }
    }


    /**
     * 修改日记列表UI  是否有列表头部，还是空布局
     */
    private void updateEmptyState() {
        // Swaps the list for the empty layout when there are no diaries, including after the last
        // one is deleted.
        if (diaries != null && !diaries.isEmpty()){
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
