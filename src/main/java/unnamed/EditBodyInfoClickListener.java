/*
 * Click handler in the weight fragment: it logs the body-info edit event to MobclickAgent, then
 * opens BodyInfoActivity from the fragment's activity with a plain intent that carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.garbera.mq.view.activity.goal.BodyInfoActivity;
import com.garbera.mq.view.fragment.me.MyWeightFragment;
import com.umeng.analytics.MobclickAgent;

public class EditBodyInfoClickListener implements View.OnClickListener{
    final MyWeightFragment fragment;
    public EditBodyInfoClickListener(MyWeightFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        MobclickAgent.onEvent(fragment.getActivity(), "com_mq_modify_bodyinfo");
        Intent intent = new Intent(fragment.getActivity(), BodyInfoActivity.class);
        fragment.startActivity(intent);
    }
}
