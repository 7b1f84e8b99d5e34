package com.garbera.mq.view.activity.discover.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.util.UIUtils;

import java.util.ArrayList;

import unnamed.FoodSearchItemHolder;

/**
 * Rows for search results, highlighting the current keyword within each food name.
 */
public class FoodSearchActivity$MyAdapter extends ArrayAdapter<Food>{
	final FoodSearchActivity searchActivity;

	private final LayoutInflater inflater;
    private String keyword;

    private Context context;
    public FoodSearchActivity$MyAdapter(
    		final FoodSearchActivity searchActivity, 
    		Context context, 
    		int textViewResourceId, 
    		ArrayList<Food> objects) {
        super(context, textViewResourceId, objects);
        this.searchActivity = searchActivity;
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.activity_food_picker_list_item, null);
        }

        // The holder is looked up under the item_food_select_nameTextView tag key. A view without
        // one gets a new holder.
        FoodSearchItemHolder holder = (FoodSearchItemHolder)convertView.getTag(R.id.item_food_select_nameTextView);
        if(holder == null) {
        	holder = new FoodSearchItemHolder(this, convertView);
        }

        Food food = getItem(position);

        holder.nameView.setText(UIUtils.getHighLightString(food.getName(), keyword, context));
        // Calories are rounded up and labelled per 100 g, so 52.1 shows as 53.
        holder.calorieView.setText("" + (int) Math.ceil(food.getCalory()));
        holder.unitView.setText("千卡/100克");

        return convertView;
    }
}
