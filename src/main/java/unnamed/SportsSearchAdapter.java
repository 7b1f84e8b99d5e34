/*
 * Builds the rows of the sports search result list, showing each Sport's name with the current
 * keyword highlighted, its calorie value and a fixed unit label. Rows are reused through
 * convertView, and a row's view holder is read back from its tag or built when absent.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.discover.sports.SportsSearchActivity;

import java.util.ArrayList;

public class SportsSearchAdapter extends ArrayAdapter<Sport> {
	private Context context;
	private final LayoutInflater inflater;
	/**
	 * Set through setKeyword before a refresh; it is null until then and goes to the highlighting
	 * as it is.
	 */
	private String keyword;
	final SportsSearchActivity activity;

	public SportsSearchAdapter(SportsSearchActivity activity, Context context, int textViewResourceId, ArrayList<Sport> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.activity = activity;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		SportsSearchViewHolder viewHolder;

		if (rowView == null) {
			// Inflated with a null parent, so the layout's root parameters are not resolved
			// against the list.
			rowView = inflater.inflate(R.layout.cell_sports, null);
		}
		viewHolder = (SportsSearchViewHolder) rowView.getTag(R.id.sports_item_holder);
		// A missing tag means this row has no holder yet, so one is built from the row.
		if (viewHolder == null)
			viewHolder = new SportsSearchViewHolder(this, rowView);

		Sport sp = getItem(position);

		viewHolder.nameText.setText(UIUtils.getHighLightString(sp.getName(), keyword, context));
		viewHolder.calorieText.setText(NumUntils.subZeroAndDot(String.valueOf(sp.getCalory())));
		viewHolder.unitText.setText("千卡/60分钟");

		return rowView;
	}
}
