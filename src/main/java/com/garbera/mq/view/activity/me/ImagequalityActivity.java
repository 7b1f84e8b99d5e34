package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.receiver.ConnectionChangeReceiver;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.view.base.BaseActivityR;

import unnamed.ImageQualityHandler;

/**
 * Picks how pictures load: 1 smart (by network), 2 HD, 3 save data. The choice is stored in
 * "image_quality" and applied to "image_quality_value" the same way the connectivity receiver
 * applies it on a network change.
 */
public class ImagequalityActivity extends BaseActivityR implements View.OnClickListener {

	private ImageView intelligenceIcon;
	private ImageView hdIcon;
	private ImageView saveFlowIcon;

	private Handler handler = new ImageQualityHandler(this);

	// Static accessors used by the handler
	public static ImageView getIntelligenceIcon(ImagequalityActivity activity) {
		return activity.intelligenceIcon;
	}

	public static ImageView getHdIcon(ImagequalityActivity activity) {
		return activity.hdIcon;
	}

	public static ImageView getSaveFlowIcon(ImagequalityActivity activity) {
		return activity.saveFlowIcon;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_image_quality;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("图片质量");
		intelligenceIcon = (ImageView) findViewById(R.id.img_quality_intelligence);
		hdIcon = (ImageView) findViewById(R.id.img_quality_hd);
		saveFlowIcon = (ImageView) findViewById(R.id.img_quality_saveflow);
		findViewById(R.id.layout_quality_intelligence).setOnClickListener(this);
		findViewById(R.id.layout_quality_hd).setOnClickListener(this);
		findViewById(R.id.layout_quality_saveflow).setOnClickListener(this);
		// An unset preference counts as smart, as in MqApplication and the receiver.
		handler.sendEmptyMessage(PrefManager.getInstance().get().getInt("image_quality", 1));
	}

	@Override
	public void onClick(View v) {
		int mode;
		if (v.getId() == R.id.layout_quality_hd) {
			mode = 2;
		} else if (v.getId() == R.id.layout_quality_saveflow) {
			mode = 3;
		} else {
			mode = 1;
		}
		PrefManager.getInstance().setInt("image_quality", mode);
		new ConnectionChangeReceiver().onReceive(this, null);
		handler.sendEmptyMessage(mode);
	}
}
