/*
 * Holds the text label of one history search row. The label is private and reached only through
 * the static get and set helpers.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.food.HistorySearchAdapter;

public class HistorySearchViewHolder {
    final HistorySearchAdapter adapter;
    private TextView label;

    private HistorySearchViewHolder(HistorySearchAdapter adapter) {
        this.adapter = adapter;
    }

    // Lets the adapter reach the private constructor
    public HistorySearchViewHolder(HistorySearchAdapter adapter, HistorySearchAccess access) {
        this(adapter);
    }

    public static TextView getLabel(HistorySearchViewHolder holder) {
        return holder.label;
    }

    /**
     * Returns the label it stores, so the adapter can assign and use it in one expression.
     */
    public static TextView setLabel(HistorySearchViewHolder holder, TextView label) {
        holder.label = label;
        return label;
    }

}
