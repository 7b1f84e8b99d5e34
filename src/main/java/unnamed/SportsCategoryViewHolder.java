/*
 * Holds the text label of one sports category row. The label is private and reached only through
 * the static get and set helpers.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.sports.SportsCategoryAdapter;

public class SportsCategoryViewHolder {
    final SportsCategoryAdapter adapter;
    private TextView label;


    private SportsCategoryViewHolder(SportsCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    // Lets the adapter reach the private constructor
    public SportsCategoryViewHolder(SportsCategoryAdapter adapter, SportsCategoryAccess access) {
        this(adapter);
    }

    public static TextView getLabel(SportsCategoryViewHolder holder) {
        return holder.label;
    }

    /**
     * Returns the label it stores, so the adapter can assign and use it in one expression.
     */
    public static TextView setLabel(SportsCategoryViewHolder holder, TextView label) {
        holder.label = label;
        return label;
    }

}
