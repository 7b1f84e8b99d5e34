/*
 * Click handler in MyWeiduFragment that opens the knowledge text screen through
 * KnowledgeTextActivity.enterActivity, passing the fragment's activity and the fixed code 1002.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.about.KnowledgeTextActivity;
import com.garbera.mq.view.fragment.me.MyWeiduFragment;

public class KnowledgeClickListener implements View.OnClickListener{
    final MyWeiduFragment fragment;

    public KnowledgeClickListener(MyWeiduFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        KnowledgeTextActivity.enterActivity(fragment.getActivity(), 1002);
    }
}
