/*
 * Turns a tap on one slide of the topic screen's banner slider into a jump. The banner bound at
 * construction, the activity's page index and needMobclickAgent set to true are packed into a
 * BannerParam, which goes with the activity to BannerJumper.switchJumper.
 */
package unnamed;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.util.upyun.BannerJumper;
import com.garbera.mq.util.upyun.BannerJumper.BannerParam;
import com.garbera.mq.view.activity.group.BaseNewTopicActivity;

/**
 * One listener per banner; a click hands that banner to BannerJumper.
 */
public class NewTopicBannerClickListener implements OnSliderClickListener {

	final BaseNewTopicActivity activity;
	final GroupBanner banner;

	public NewTopicBannerClickListener(BaseNewTopicActivity activity,
			GroupBanner banner) {
		this.activity = activity;
		this.banner = banner;
	}

	@Override
	public void onSliderClick(BaseSliderView slider) {
		// BannerParam is an inner class, so it needs an enclosing BannerJumper instance; a new one
		// is made on each click.
		BannerParam param = new BannerJumper().new BannerParam();
		param.groupBanner = banner;
		// urlCount is filled with the activity's current page index.
		param.urlCount = BaseNewTopicActivity.getPageIndex(activity);
		param.needMobclickAgent = true;
		BannerJumper.switchJumper(activity, param);
	}
}
