/*
 * Click handler for one tip class: it logs an analytics event chosen by the class name, then opens
 * the tip-class detail screen with the title and class id read from the clicked view's tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.data.model.TipsClass;
import com.garbera.mq.view.activity.discover.TipsClassActivity;
import com.garbera.mq.view.activity.discover.tips.TipClassDetailActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Class Item单击监听
 * 
 */
public class TipsClassItemClickListener implements View.OnClickListener {

	final TipsClassActivity activity;
	final TipsClass tipClass;

	public TipsClassItemClickListener(TipsClassActivity activity, TipsClass tc) {
		this.activity = activity;
		this.tipClass = tc;
	}

	public void onClick(View v) {
		try {
			// Names are tested by substring in this order and the first match wins; a name with
			// none of the five fragments logs no event but still opens the detail screen.
			if (tipClass.getName().contains("减肥科普")) {
				MobclickAgent.onEvent(activity, "com_mq_slimming");
			} else if (tipClass.getName().contains("运动瘦身")) {
				MobclickAgent.onEvent(activity, "com_mq_sport_slimming");
			} else if (tipClass.getName().contains("吃出窈窕")) {
				MobclickAgent.onEvent(activity, "com_mq_foods_tip");
			} else if (tipClass.getName().contains("美体塑形")) {
				MobclickAgent.onEvent(activity, "com_mq_beautiful_body_shape");
			} else if (tipClass.getName().contains("亚健康调理")) {
				MobclickAgent.onEvent(activity, "com_mq_healthy_opsonize");
			}

			// the view tag holds "title|classId"
			String tag = (String) v.getTag();
			// The tag splits at its first pipe: for example, Yoga|42 gives title Yoga and id 42.
			// Without a pipe, indexOf returns -1 and substring throws; the catch below prints the
			// trace, and no screen opens.
			int index = tag.indexOf('|');
			String title = tag.substring(0, index);
			String id = tag.substring(index + 1);
			Intent intent = new Intent(activity, TipClassDetailActivity.class);
			intent.putExtra("tip_TagOrClass_title", title);
			intent.putExtra("tip_class_id", id);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
