/*
 * Lists foods by name and calorie value, highlighting the search keyword in each name. One
 * FoodCalorieViewHolder is cached per row under viewholder_tag.
 */
package com.garbera.mq.view.adapter.discover.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.UIUtils;

import java.util.ArrayList;

import unnamed.FoodCalorieViewHolder;

public class FoodCalorieAdapter extends ArrayAdapter<FoodNet> {

    private final LayoutInflater inflater;
    private Context context;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Set through setKeyword and read on every getView call, so the list must redraw after a
     * change for rows to show the new highlight. It starts as null.
     */
    private String keyword;

    public FoodCalorieAdapter(Context context, int layoutResourceId, ArrayList<FoodNet> list) {
        super(context, layoutResourceId, list);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.discover_select_list_item, null);
        }

        FoodCalorieViewHolder holder = (FoodCalorieViewHolder) view.getTag(R.id.viewholder_tag);
        if (holder == null) {
            holder = new FoodCalorieViewHolder(this, view);
            view.setTag(R.id.viewholder_tag, holder);
        }

        FoodNet item = getItem(position);
        // Name highlighting is delegated to UIUtils.getHighLightString with the current keyword
        // and the stored context.
        holder.calorieText.setText(UIUtils.getHighLightString(item.getName(), keyword, context));

        // The calorie value is turned into text with String.valueOf and passed through
        // NumUntils.subZeroAndDot before it is shown in unitText.
        holder.unitText.setText(NumUntils.subZeroAndDot(String.valueOf(item.getCalory())));

        return view;

    }
    
}
