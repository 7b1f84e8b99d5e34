/*
 * Holds the name, calorie and unit text views of one sports search row, looked up once when the
 * row is built.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;

class SportsSearchViewHolder {
	TextView nameText;
	TextView calorieText;
	TextView unitText;
	final SportsSearchAdapter adapter;
	
	public SportsSearchViewHolder(SportsSearchAdapter adapter, View rowView) {
		this.adapter = adapter;
		nameText = (TextView) rowView.findViewById(R.id.tv_name);
		calorieText = (TextView) rowView.findViewById(R.id.tv_calorie);
		unitText = (TextView) rowView.findViewById(R.id.tv_unit);
		// The row keeps this holder as its tag, so later code can read it back with getTag.
		rowView.setTag(this);
	}
}
