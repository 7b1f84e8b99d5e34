package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the spinnerwheel library's adapter type: the items a wheel shows.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	/** The view for the item at index, reusing convertView when it is not null. */
	View getItem(int index, View convertView, ViewGroup parent);
}
