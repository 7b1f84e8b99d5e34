/*
 * Shell for a mission detail screen: onCreate calls initViews and then bindListeners, both empty,
 * and SCORE_MISSION_ID is a public key constant.
 */
package com.garbera.mq.view.activity.group.score;

import android.os.Bundle;

import com.garbera.mq.view.activity.BaseActivity;

public class ScoreMissionDetailActivity extends BaseActivity {

    public static final String SCORE_MISSION_ID = "score_mission_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    private void initViews() {}

    private void bindListeners() {}
}
