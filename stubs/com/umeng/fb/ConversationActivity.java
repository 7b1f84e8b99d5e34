package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.fb.model.UserInfo;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Umeng feedback's conversation screen (the feedback service can't be had here): one
 * text field and a send button. The text goes with the user info's remarks to the backend
 * stand-in (POST feedback under the app's server address, the setting "mq.serverurl"), which keeps
 * it for the developers; their answers come back through the app's feedback push.
 */
public class ConversationActivity extends Activity {
	private EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("意见反馈");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		text = new EditText(this);
		text.setHint("请写下您的意见或建议");
		text.setMinLines(4);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(text.getText().toString().trim());
			}
		});
		layout.addView(text);
		layout.addView(send);
		setContentView(layout);
	}

	private void send(final String content) {
		if (content.isEmpty()) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean sent = false;
				try {
					JSONObject body = new JSONObject().put("content", content);
					UserInfo info = new FeedbackAgent(ConversationActivity.this).getUserInfo();
					if (info != null && info.getRemark() != null) {
						body.put("remark", new JSONObject(info.getRemark()));
					}
					HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("mq.serverurl",
							"http://127.0.0.1:8765/3.4/") + "feedback").openConnection();
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = c.getOutputStream();
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
					out.close();
					sent = c.getResponseCode() == 200;
					c.disconnect();
				} catch (Exception e) {
					// not sent: the user is told below
				}
				final boolean done = sent;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (done) {
							text.setText("");
						}
						Toast.makeText(ConversationActivity.this, done ? "已发送，谢谢您的反馈" : "发送失败，请检查网络", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}
}
