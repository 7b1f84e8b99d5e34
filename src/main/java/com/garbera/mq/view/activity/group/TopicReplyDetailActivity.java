/*
 * Reply detail screen: reporting opens a single-option "举报" bottom dialog whose listener receives
 * this activity and the userName argument.
 */
package com.garbera.mq.view.activity.group;

import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

import java.util.LinkedHashMap;

import unnamed.TopicReplyDetailReportClickListener;

public class TopicReplyDetailActivity extends BaseTopicReplyDetailActivity {

  @Override
  void reportReply(String userName, TopicReply reply) {
    bottomSelectDialog = new BottomSelectDialog(this, "举报", new TopicReplyDetailReportClickListener(this, userName));
    bottomSelectDialog.show();
  }

  /**
   * Adds no menu items of its own, so the list passed in is left as it is.
   */
  @Override
  void addMenuItems(LinkedHashMap<String, View.OnClickListener> menuList, String replyId, String title) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
