/*
 * Stores a container, a view type and attached data for one view-recycling entry.
 */
package unnamed;

import android.view.ViewGroup;

public class ViewRecycleEntry {

	public ViewRecycleEntry(ViewGroup c, int v, Object d) {
		container = c;
		viewType = v;
		data = d;
	}
	ViewGroup container;
	int viewType;
	public Object data;
}
