/*
 * Sends a tapped banner to the banner jumper together with the user's current score, read from the
 * exchange activity at tap time rather than when the slider was built.
 */
package unnamed;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.garbera.mq.data.model.ScoreExchangeBanner;
import com.garbera.mq.util.upyun.BannerJumper;
import com.garbera.mq.view.activity.group.score.ScoreExchangeActivity;

class ScoreExchangeBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final ScoreExchangeBannerCallBack owner;
    final ScoreExchangeBanner banner;

    ScoreExchangeBannerClickListener(final ScoreExchangeBannerCallBack aThis, final ScoreExchangeBanner aBanner) {
        owner = aThis;
        banner = aBanner;
    }

    @Override
    public void onSliderClick(BaseSliderView baseSliderView) {
        // BannerParam is an inner class, so it is created through a new BannerJumper instance.
        BannerJumper.BannerParam jumpParam = new BannerJumper().new BannerParam();
        jumpParam.scoreBanner = this.banner;
        jumpParam.score = ScoreExchangeActivity.getCurrentScore(this.owner.activity);
        BannerJumper.switchJumper(this.owner.activity, jumpParam);
    }
}
