/*
 * Retry handler for MyTopicFragment: a click reloads topics from the start with refresh mode 0 and
 * hides the empty view that MyTopicCallBack shows on failure.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.fragment.me.MyTopicFragment;

public class MyTopicClickListener implements View.OnClickListener{
    final MyTopicFragment fragment;
    public MyTopicClickListener(MyTopicFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        MyTopicFragment.loadTopics(fragment, 0);
        MyTopicFragment.getEmptyView(fragment).setVisibility(View.GONE);
    }
}
