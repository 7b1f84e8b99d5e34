/*
 * Topic detail screen: reporting a reply opens a single-option "举报" bottom dialog whose listener
 * receives this activity and the reply id.
 */
package com.garbera.mq.view.activity.group;

import android.view.View;

import com.garbera.mq.data.model.TopicReply;
import com.garbera.mq.widget.dialog.BottomSelectDialog;

import java.util.LinkedHashMap;

import unnamed.TopicDetailReportClickListener;

public class TopicDetailActivity extends BaseTopicDetailActivity {

  @Override
  void reportReply(String replyId, final TopicReply reply) {
    bottomSelectDialog = new BottomSelectDialog(this, "举报", new TopicDetailReportClickListener(this, replyId));
    bottomSelectDialog.show();
  }

  /**
   * Adds no menu items of its own, so the list passed in is left as it is.
   */
  @Override
  void addMenuItems(LinkedHashMap<String, View.OnClickListener> menuList, boolean isReplySelf, String uid,
                    String replyId) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
