/*
 * Lists sports by name and calorie value, highlighting the search keyword in each name. One
 * SportsCalorieViewHolder is cached per row under viewholder_tag.
 */
package com.garbera.mq.view.adapter.discover.sports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.model.SportNet;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.UIUtils;

import java.util.ArrayList;

import unnamed.SportsCalorieViewHolder;

public class SportsCalorieAdapter extends ArrayAdapter<SportNet> {

    private final LayoutInflater inflater;
    private Context context;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Null until setKeyword is called. getView reads it on every call, so the list must redraw
     * after a change.
     */
    private String keyword;

    public SportsCalorieAdapter(Context context, int layoutResourceId, ArrayList<SportNet> list) {
        super(context, layoutResourceId, list);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.discover_select_sports_list_sub_item, null);
        }

        SportsCalorieViewHolder holder = (SportsCalorieViewHolder) view.getTag(R.id.viewholder_tag);
        if (holder == null) {
            holder = new SportsCalorieViewHolder(this, view);
            view.setTag(R.id.viewholder_tag, holder);
        }

        // getItem returns SportNet, read here as Sport; this compiles only because SportNet is
        // assignable to Sport.
        Sport item = getItem(position);
        // The name and keyword go to UIUtils.getHighLightString together with the stored context.
        holder.calorieText.setText(UIUtils.getHighLightString(item.getName(), keyword, context));

        // The calorie number becomes text with String.valueOf and then goes through
        // NumUntils.subZeroAndDot.
        holder.unitText.setText(NumUntils.subZeroAndDot(String.valueOf(item.getCalory())));

        return view;

    }

}
