/*
 * Displays one system message passed in by intent. The parcelable stored under "message" inside
 * the "system" bundle extra fills the avatar, nickname, emoji-aware content and relative-time
 * views, and page timing is reported to Umeng analytics while the screen is visible.
 */
package com.garbera.mq.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Message;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.emoji.MqEmojiTextView;
import com.umeng.analytics.MobclickAgent;

import unnamed.SystemMessageBackListener;

public class SystemMessageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		View mBackBtn = findViewById(R.id.title_left);
		mBackBtn.setOnClickListener(new SystemMessageBackListener(this));
		Intent aintent = getIntent();
		// If the intent, bundle or message is missing, nothing is filled and the layout's default
		// views remain.
		if (aintent != null && aintent.getBundleExtra("system") != null) {
			Message message = (Message) aintent.getBundleExtra("system")
					.getParcelable("message");
			if (message != null)
				showMessage(message);
		}
	}

	private void showMessage(Message message) {
		// 头像
		ImageView icon = (ImageView) findViewById(R.id.messageIcon);
		ImageLoaderManager.getInstance().disPlayUserIconImage(icon,
				message.getIcon());

		// 昵称
		TextView nickName = (TextView) findViewById(R.id.messageName);
		nickName.setText(message.getNickname());

		// 内容
		MqEmojiTextView content = (MqEmojiTextView) findViewById(R.id.messageContent);
		content.setText(message.getContent());

		// 时间
		TextView time = (TextView) findViewById(R.id.messageTime);
		// Without a creation date the time line is set to blank instead of a relative time.
		if (message.getCreated_at() != null) {
			time.setText(TimeUtils.getTimeAgo(message.getCreated_at().getTime()));
		} else {
			time.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start/end and resume/pause calls are paired across onResume and onPause, so
		// each visible period is reported once.
		MobclickAgent.onPageStart("SystemMessageActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SystemMessageActivity");
		MobclickAgent.onPause(this);
	}

}
