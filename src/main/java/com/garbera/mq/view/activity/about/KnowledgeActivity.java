/*
 * Shows one full-screen explanatory image chosen by the string extra "knowledge". onCreate maps
 * that key to a drawable, decodes it through BitmapUtil.readBitmap into a field and puts it in the
 * image view. The title bar is then set up with a back listener, a hidden right button and a fixed
 * title.
 */
package com.garbera.mq.view.activity.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.activity.BaseActivity;

import unnamed.KnowledgeCloseClickListener;

/**
 * Description: 健康小知识详情
 *
 */
public class KnowledgeActivity extends BaseActivity {

    private ImageView knowledgeImage;
    /**
     * Holds the decoded image; it stays null when the intent has no recognised key.
     */
    private Bitmap knowledgeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge);
        // Looked up before the intent is read because every branch below ends in setImageBitmap on
        // this view.
        knowledgeImage = (ImageView) findViewById(R.id.knowledge_image);
        Intent intent = getIntent();
        if (intent != null) {
            // Each key is compared with equals called on the literal, so a missing extra (null)
            // matches no branch instead of throwing. Keys ending in 0 or 1 pick the drawable with
            // the same suffix, for example "hipLine0" loads hip_0.
            String part = intent.getStringExtra("knowledge");
            if ("bmi".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.bmi);
            } else if ("activity".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.activity);
            } else if ("energy".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.energy);
            } else if ("daixie".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.daixie);
            } else if ("chestLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.chest_line_0);
            } else if ("chestLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.chest_line_1);
            } else if ("waistLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.waist_1);
            } else if ("waistLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.waist_0);
            } else if ("hipLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.hip_1);
            } else if ("hipLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.hip_0);
            } else if ("armLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.arm_line_0);
            } else if ("armLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.arm_line_1);
            } else if ("thighLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.parts_thigh_1);
            } else if ("thighLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.parts_thigh_0);
            } else if ("shankLine1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.shank_1);
            } else if ("shankLine0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.shank_0);
            } else if ("aboutLines1".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.about_lines_1);
            } else if ("aboutLines0".equals(part)) {
                knowledgeBitmap = BitmapUtil.readBitmap(this, R.drawable.about_lines_0);
            }
            // Runs even when no key matched; in that case the image view is given null and shows
            // no picture.
            knowledgeImage.setImageBitmap(knowledgeBitmap);
        }
        // Wired outside the intent check, so the back control works whatever extra was passed.
        findViewById(R.id.imageBack).setOnClickListener(new KnowledgeCloseClickListener(this));

        // This detail screen has no right-hand action, so the shared header's right button is
        // hidden.
        findViewById(R.id.header_right_btn).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.titlebar_title_mid)).setText("说明");

    }
}
