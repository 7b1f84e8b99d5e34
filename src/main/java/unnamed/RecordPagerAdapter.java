/*
 * Adapter for RecordFragment's two-page sub pagers, whose content depends on pageType: goal
 * values, remaining calories, or today's step count. Each page registers its number view with the
 * fragment so the fragment can update it later, and the steps pages open the pedometer on click.
 * Page views are inflated on demand, added to the ViewPager and used as their own keys.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.view.fragment.home.RecordFragment;
import com.garbera.mq.widget.NumberTextView;

import java.util.Date;

public class RecordPagerAdapter extends PagerAdapter {

    private int pageType;
    final RecordFragment fragment;

    /**
     * @param pageType 1：代表运动目标和饮食计划，2：代表还需消耗和还可摄入，3：计步器
     */
    public RecordPagerAdapter(RecordFragment fragment, int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public int getCount() {
        // There are always two pages. Index 0 holds the exercise-side value and index 1 the
        // diet-side value, except with pageType 3, which shows steps on both.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.record_sub_layout, null);
        TextView labels = (TextView) layout.findViewById(R.id.tv_label);
        NumberTextView summary = (NumberTextView) layout.findViewById(R.id.tv_summary);

        int count = position;
        if (count == 0) {
            // Any pageType other than 1, 2 or 3 sets no label or number text on either page.
            if (pageType == 1) {
                //第一个界面，【运动目标】的显示
                labels.setText("运动目标");
                summary.setMaxLenth(4);
                summary.setText(RecordFragment.getConsumeGoalValue(fragment) + "", "千卡");
                RecordFragment.setConsumeGoalView(fragment, summary);
            } else if (pageType == 2) {
                //第一个界面，【还需消耗】的显示
                labels.setText("还需消耗");
                // Step calories are truncated to an int before subtracting, and the result is
                // floored at 0. For example, a goal of 2000 with 1500 consumed and 620 from steps
                // shows 0 rather than -120.
                int remaining = RecordFragment.getConsumeGoalValue(fragment) - RecordFragment.getConsumedCalory(fragment)
                        - (int) RecordFragment.getStepsCalory(fragment);
                summary.setMaxLenth(4);
                summary.setText((remaining > 0 ? remaining : 0)+"", "千卡");
                RecordFragment.setRemainingCalorieView(fragment, summary);
            } else if (pageType == 3) {
                //步数的显示
                RecordFragment.setPedometerStepsView(fragment, summary);
                labels.setText("步数");
                summary.setMaxLenth(5);
                summary.setText(PedometerManage.getInstance().getStepsByDate(new Date()) + "");
                layout.setOnClickListener(new StepCountClickListener(this));
            }
        } else {
            if (pageType == 1) {
                //第二个界面，【饮食计划】的显示
                labels.setText("饮食计划");
                summary.setMaxLenth(4);
                summary.setText(RecordFragment.getIntakeGoalValue(fragment) + "", "千卡");
                RecordFragment.setIntakeGoalView(fragment, summary);
            } else if (pageType == 2) {
                //第二个界面，【还可摄入】的显示
                labels.setText("还可摄入");
                // Remaining intake is also clamped at 0; for example, a goal of 1800 with 2000
                // eaten shows 0.
                int remaining = RecordFragment.getIntakeGoalValue(fragment) - RecordFragment.getIntakeCalory(fragment);
                summary.setMaxLenth(4);
                summary.setText((remaining > 0 ? remaining : 0)+"", "千卡");
                RecordFragment.setRemainingIntakeView(fragment, summary);
            } else if (pageType == 3) {
                RecordFragment.setPedometerStepsView2(fragment, summary);
                labels.setText("步数");
                summary.setMaxLenth(5);
                summary.setText(PedometerManage.getInstance().getStepsByDate(new Date()) + "");
                layout.setOnClickListener(new StepCountClickListenerAlt(this));
            }
        }

        ((ViewPager) container).addView(layout, 0);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
