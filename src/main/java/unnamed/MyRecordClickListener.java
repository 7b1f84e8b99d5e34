/*
 * Click handler on a RecordFragment view: it logs the analytics event for the my-record entry,
 * then starts MyRecordActivity from the fragment.
 */
package unnamed;

import com.garbera.mq.R;
import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.record.MyRecordActivity;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.umeng.analytics.MobclickAgent;

public class MyRecordClickListener implements View.OnClickListener{

    final RecordFragment fragment;

    public MyRecordClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "com_mq_record_myrecord");
        fragment.startActivity(new Intent(fragment.getActivity(), MyRecordActivity.class));
    }

}
