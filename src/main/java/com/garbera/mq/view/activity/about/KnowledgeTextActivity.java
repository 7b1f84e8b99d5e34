package com.garbera.mq.view.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseActivityR;

public class KnowledgeTextActivity extends BaseActivityR {
    public static final int TODAY_PREDICT = 1000; // 今日预计
    public static final int THREE_MEAL_RATE = 1001; // 合理三餐比例
    public static final int STAND_WEIDU = 1002; // 标准围度值

    /**
     * Static, so it holds the type from the most recent enterActivity call. It is also carried in
     * the Intent and read back from it in onCreate; it is 0 until first set.
     */
    private static int contentType;
    private static final String EXTRA_CONTENT_TYPE = "content_type";

    public static void enterActivity(Context context, int type) {
        Intent intent = new Intent(context,
                KnowledgeTextActivity.class);
        contentType = type;
        intent.putExtra(EXTRA_CONTENT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Any type other than THREE_MEAL_RATE or STAND_WEIDU, including 0, falls back to the
        // predict layout.
        int layoutID = contentType == THREE_MEAL_RATE ?
                R.layout.act_knowledge_text_3meal : R.layout.act_konwledge_text_predict;
        return contentType == STAND_WEIDU ?
                R.layout.act_knowledge_text_stand_weidu : layoutID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentType = getIntent().getIntExtra(EXTRA_CONTENT_TYPE, contentType);
        super.onCreate(savedInstanceState);
        initContentView();
    }

    /**
     * The titles must stay in step with getLayoutId, with the same fallback to the predict text.
     */
    private void initContentView() {
        String title = "今日预计是什么";
        if (contentType == THREE_MEAL_RATE) {
            title = "合理的三餐比例";
        }
        if (contentType == STAND_WEIDU) {
            title = "标准围度值";
        }
        mTitleBar.setTitle(title);
    }
}
