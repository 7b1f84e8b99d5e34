/*
 * Lists the current user's custom sports: onCreate reads them from CustomSportDB by user id into
 * localSports, which backs sportAdapter, then starts MySportRefreshTask. Sports passed in the
 * intent under "sports" are kept in intentSports. Page start and end are reported to the analytics
 * agent on resume and pause.
 */
package com.garbera.mq.view.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.sport.SportsItemAdapter;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.MySportCloseListener;
import unnamed.MySportRefreshTask;

public class MySportActivity extends BaseActivity {

    private static final String LOG_TAG = LogUtils.makeLogTag(MySportActivity.class);

    private MqSuperListview sportList;
    private View loadingView;
    private SportsItemAdapter sportAdapter;
    /**
     * Backs sportAdapter directly, so refilling this list changes what the adapter shows.
     */
    private ArrayList<Sport> localSports=new ArrayList<Sport>();
    private ArrayList<PendingSport> intentSports=new ArrayList<PendingSport>();

    /**
     * Static accessor giving the refresh task and listener classes access to the adapter.
     */
    public static SportsItemAdapter getSportAdapter(MySportActivity activity) {
        return activity.sportAdapter;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sports);
        loadingView=findViewById(R.id.rl_loading);
        findViewById(R.id.goback).setOnClickListener(new MySportCloseListener(this));
        sportAdapter=new SportsItemAdapter(this,0,localSports);

        sportList=(MqSuperListview)findViewById(R.id.custom_sports);
        View header = getLayoutInflater().inflate(
                R.layout.sport_name_header, null);
        TextView header_sport = (TextView) header.findViewById(R.id.lbl_sport_name);
        header_sport.setText("运动名称");
        // The header is added before setAdapter, as older ListView versions require.
        sportList.getList().addHeaderView(header);
        sportList.setAdapter(sportAdapter);

        Intent intent=getIntent();
        if(intent!=null){
            // A missing extra yields null, which is skipped; otherwise the parcelled sports are
            // copied into intentSports.
            ArrayList<PendingSport> sports=getIntent().getParcelableArrayListExtra("sports");
            if(sports!=null){
                intentSports.addAll(getIntent().getParcelableArrayListExtra("sports"));
            }
        }
        // Cleared first so the list holds only the stored sports of the current user.
        localSports.clear();
        localSports.addAll(CustomSportDB.getSportsByUserId(MqHelper.getUserId()));
        new MySportRefreshTask(this,null).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause so each visit is reported once.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
