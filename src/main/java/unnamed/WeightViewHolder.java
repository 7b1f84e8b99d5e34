package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.WeightAdapter;

public class WeightViewHolder
{
    final WeightAdapter adapter;
    private View dividerView;
    public TextView titleView, timeView;
    // Bound by WeightAdapter to the date and weight texts of the row.
    public TextView date, weight;

    public WeightViewHolder(WeightAdapter weightAdapter)
    {
        this.adapter = weightAdapter;
    }

    /**
     * Sets the private divider field and returns the same view, so a caller can assign and use it
     * in one expression.
     */
    public static View setDividerView(WeightViewHolder holder, View view)
    {
        holder.dividerView = view;
        return view;
    }
}
