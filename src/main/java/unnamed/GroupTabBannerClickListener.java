/*
 * Handles a click on one slide of the large banner: it logs an analytics event, then passes the
 * slide's GroupBanner, the fragment's current slider index and needMobclickAgent set to true to
 * BannerJumper.switchJumper.
 */
package unnamed;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.util.upyun.BannerJumper;
import com.garbera.mq.view.fragment.group.GroupFragment;
import com.umeng.analytics.MobclickAgent;

public class GroupTabBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final GroupFragment fragment;
    /**
     * The banner is fixed when the listener is built, one listener per slide.
     */
    final GroupBanner banner;

    public GroupTabBannerClickListener(GroupFragment fragment, GroupBanner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "com_mq_community_bigbanner");

        // BannerParam is an inner class, so it is created through a new BannerJumper instance.
        BannerJumper.BannerParam param = new BannerJumper().new BannerParam();
        param.groupBanner = this.banner;
        // urlCount comes from getSliderIndex(fragment) at click time, not when the listener was built.
        param.urlCount = GroupFragment.getSliderIndex(this.fragment);
        param.needMobclickAgent = true;
        BannerJumper.switchJumper(this.fragment.getActivity(), param);
    }
}
