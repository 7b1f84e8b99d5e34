/*
 * Holds the three child views of one recommendation row, so the adapter can rebind a recycled row
 * without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final AppRecommendAdapter adapter;
	ImageView icon;
	TextView name;
	TextView description;

	ViewHolder(AppRecommendAdapter appRecommendAdapter) {
		adapter = appRecommendAdapter;
	}
}
