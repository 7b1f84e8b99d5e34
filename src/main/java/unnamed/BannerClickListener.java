/*
 * Handles a click on the small banner of GroupFragment: it logs an analytics event, reports a
 * visit for the recommend item's id, then opens a screen chosen by the item's href type. Every
 * value is read again through GroupFragment.getRecommendItem(fragment) at each step, so the item
 * used is whatever the fragment holds at click time. Href types 0 to 4 open tips detail, topic
 * detail, an in-app web view, NewTopicActivity for the item's group, or the system browser. Any
 * other type starts nothing after the visit is reported.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.net.TopicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.WebviewActivity;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.TopicDetailActivity;
import com.garbera.mq.view.fragment.group.GroupFragment;
import com.umeng.analytics.MobclickAgent;

public class BannerClickListener implements View.OnClickListener {
    /**
     * The fragment supplies the recommend item and the activity used to start screens; the
     * listener keeps no other state.
     */
    final GroupFragment fragment;

    public BannerClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The event is logged on every click, even when there is no recommend item or id and
        // nothing else happens.
        MobclickAgent.onEvent(this.fragment.getActivity(), "com_mq_community_smallbanner_left");
        if (GroupFragment.getRecommendItem(this.fragment) != null) {
            String bannerID = GroupFragment.getRecommendItem(this.fragment).get_id();
            if (bannerID != null) {
                // The visit is reported before the switch, so it is sent for every item with an
                // id, including href types that open nothing.
                TopicNet.getInstance().vist(bannerID, "2", new CallBack());

                switch (GroupFragment.getRecommendItem(this.fragment).getHref_type()) {
                    case 0:
                        Intent tipIntent = new Intent(this.fragment.getActivity(), TipsDetailActivity.class);
                        tipIntent.putExtra("id", GroupFragment.getRecommendItem(this.fragment).getHref_url());
                        this.fragment.startActivity(tipIntent);
                        // Only this case sets a right-to-left slide transition; the other cases
                        // keep the default animation.
                        this.fragment.getActivity().overridePendingTransition(R.anim.in_right_to_left, R.anim.out_right_to_left);
                        break;
                    case 1:
                        // A null href url opens nothing here; cases 0 and 2 put the url into their
                        // intent without this check.
                        if (GroupFragment.getRecommendItem(this.fragment).getHref_url() != null) {
                            Intent in = new Intent(this.fragment.getActivity(), TopicDetailActivity.class);
                            in.putExtra("id", GroupFragment.getRecommendItem(this.fragment).getHref_url());
                            this.fragment.getActivity().startActivity(in);
                        }
                        break;
                    case 2:
                        Intent intent = new Intent(this.fragment.getActivity(), WebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", GroupFragment.getRecommendItem(this.fragment).getHref_url());
                        bundle.putString("title", "详情");
                        intent.putExtra("bundle", bundle);
                        this.fragment.getActivity().startActivity(intent);
                        break;
                    case 3:
                        // Case 3 uses the item's group rather than its href url, and a null group
                        // opens nothing.
                        Group group = GroupFragment.getRecommendItem(this.fragment).getGroup();
                        if (group != null) {
                            Intent groupIntent = new Intent(this.fragment.getActivity(), NewTopicActivity.class);

                            Bundle bundle1 = new Bundle();
                            // Each string extra is added only when non-null, so NewTopicActivity
                            // finds the key absent rather than null; only the first photo is
                            // passed.
                            if (null != group.get_id()) {
                                bundle1.putString("id", group.get_id());
                            }

                            if (null != group.getName()) {
                                bundle1.putString("name", group.getName());
                            }

                            if (null != group.getDescription()) {
                                bundle1.putString("group_desc", group.getDescription());
                            }
                            if (null != group.getPhotos() && group.getPhotos().size() > 0) {
                                bundle1.putString("photo", group.getPhotos().get(0));
                            }
                            bundle1.putInt("imageText", group.getImageText());
                            groupIntent.putExtras(bundle1);
                            this.fragment.getActivity().startActivity(groupIntent);
                        }
                        break;
                    case 4:
                        Intent browser = new Intent();
                        browser.setAction(Intent.ACTION_VIEW); // 启动手机系统中的浏览器
                        String url = GroupFragment.getRecommendItem(this.fragment).getHref_url();
                        // A null url ends case 4 before any intent is started.
                        if (url == null) {
                            break;
                        }
                        if (!url.contains("http://") && url.startsWith("www")) {
                            url = "http://" + url;
                        }
                        Uri testUri = Uri.parse(url);
                        browser.setData(testUri);
                        this.fragment.startActivity(browser);
                        break;
                }
            }

        }
    }
}
