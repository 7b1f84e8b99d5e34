/*
 * Builds the two main RecordFragment pages: page 0 shows calories burned and page 1 calories
 * eaten. Each page registers its counter view with the fragment, wires one arrow to flip to the
 * other page and a button to open statistics, and posts a runnable that animates the counter one
 * second later. Pages are inflated fresh, removed on destroy, and keyed by the view itself.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.garbera.mq.widget.RiseNumberTextView;

public class StatsPagerAdapter extends PagerAdapter {

    final RecordFragment fragment;

    public StatsPagerAdapter(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the inflated layout itself as
        // the page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.record_main_layout, null);
        ImageView leftButton = (ImageView) layout.findViewById(R.id.record_lable_left);
        ImageView rightButton = (ImageView) layout.findViewById(R.id.record_lable_right);
        ImageView globalButton = (ImageView) layout.findViewById(R.id.id_open_globle);
        RiseNumberTextView tvCount = (RiseNumberTextView) layout.findViewById(R.id.id_calorySum);
        TextView tvLabel = (TextView) layout.findViewById(R.id.id_label_calory_count);

        if (position == 0) {
            leftButton.setVisibility(View.GONE);// 隐藏左箭头
            rightButton.setOnClickListener(new ShowIntakePageListener(this));
            tvLabel.setText("已消耗（千卡）");
            // The counter must be registered before posting, because the runnable reads it back
            // from the fragment when it runs. Rebuilding a page registers the new view in place of
            // the old one.
            RecordFragment.setConsumeView(fragment, tvCount);
            RecordFragment.getConsumeView(fragment).postDelayed(new BurnedNumberRiseRunnable(this), 1000);
        } else {
            rightButton.setVisibility(View.GONE);// 隐藏右箭头
            leftButton.setOnClickListener(new ShowBurnPageListener(this));
            tvLabel.setText("已摄入（千卡）");
            RecordFragment.setIntakeView(fragment, tvCount);
            RecordFragment.getIntakeView(fragment).postDelayed(new IntakeNumberRiseRunnable(this), 1000);
        }
        // Both pages use the same number font, loaded from the app assets and applied only to the
        // counter.
        AssetManager mgr = fragment.getResources().getAssets();
        Typeface tf = Typeface.createFromAsset(mgr, "fonts/font_home_num.ttf");
        tvCount.setTypeface(tf);

        ((ViewPager) container).addView(layout, 0);
        // 统计入口
        OpenStatisticsListener openListener = new OpenStatisticsListener(this);
        globalButton.setOnClickListener(openListener);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
