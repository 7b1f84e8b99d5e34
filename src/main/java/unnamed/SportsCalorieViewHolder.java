/*
 * Holds the calorie and unit text views of one sports calorie row. It stores itself as the row
 * view's plain tag so the adapter can reuse it.
 */
package unnamed;

import com.garbera.mq.R;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.sports.SportsCalorieAdapter;

public class SportsCalorieViewHolder {

    final SportsCalorieAdapter adapter;
    public TextView calorieText;
    public TextView unitText;

    public SportsCalorieViewHolder(SportsCalorieAdapter adapter,  View view) {
        this.adapter = adapter;
        calorieText = (TextView) view.findViewById(R.id.sports_calorie);
        unitText = (TextView) view.findViewById(R.id.sports_unit);

        view.setTag(this);
    }
}
