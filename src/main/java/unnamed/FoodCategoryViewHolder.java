/*
 * Holds the text label of one food category row. The label is private and reached only through the
 * static get and set helpers.
 */
package unnamed;

import android.widget.TextView;

import com.garbera.mq.view.adapter.discover.food.FoodCategoryAdapter;

public class FoodCategoryViewHolder {
    final FoodCategoryAdapter adapter;
    private TextView label;


    private FoodCategoryViewHolder(FoodCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    // Lets the adapter reach the private constructor
    public FoodCategoryViewHolder(FoodCategoryAdapter adapter, FoodCategoryAccess access) {
        this(adapter);
    }

    public static TextView getLabel(FoodCategoryViewHolder holder) {
        return holder.label;
    }

    /**
     * Returns the label it stores, so the adapter can assign and use it in one expression.
     */
    public static TextView setLabel(FoodCategoryViewHolder holder, TextView label) {
        holder.label = label;
        return label;
    }

}
