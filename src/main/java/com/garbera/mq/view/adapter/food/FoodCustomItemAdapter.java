/*
 * Binds saved custom foods into swipeable list rows that show the name, the amount and the
 * calories eaten. fillValues uses the food's takeInCalory when it is set and nonzero. Otherwise it
 * computes the intake from calories per 100 g and grams, or from a matching unit in FoodUnitDB,
 * and writes the ceiling back into the CustomFood so later binds reuse it. Each constructor sets
 * either addFoodListener or keyboard. The static getters expose those fields and deleteRecordFood,
 * which are otherwise private.
 */
package com.garbera.mq.view.adapter.food;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import unnamed.CustomFoodAddListener;
import unnamed.CustomFoodDeleteListener;
import unnamed.FoodCustomSwipeListener;
import unnamed.CustomFoodViewHolder;

public class  FoodCustomItemAdapter extends BaseSwipeAdapter
{

    private Context context;
    private final LayoutInflater inflater;
    private ArrayList<CustomFood> foods;
    private MQNumberKeyboard keyboard;
    private addFoodListener addFoodListener;
    private boolean swipeable;
    private deleteRecordFood deleteRecordFood;
 
    public static deleteRecordFood getDeleteRecordFood(FoodCustomItemAdapter adapter)
    {
        return adapter.deleteRecordFood;
    }

    public static MQNumberKeyboard getKeyboard(FoodCustomItemAdapter adapter)
    {
        return adapter.keyboard;
    }

    public static addFoodListener getAddFoodListener(FoodCustomItemAdapter adapter)
    {
        return adapter.addFoodListener;
    }
    
    public FoodCustomItemAdapter(final Context context,  ArrayList<CustomFood> foods,  addFoodListener listener) {
        this.context = context;
        this.addFoodListener = listener;
        this.foods = foods;
     
        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }
    
  
    public FoodCustomItemAdapter(final Context context, ArrayList<CustomFood> foods, MQNumberKeyboard keyboard){
        this.context = context;
        this.keyboard = keyboard;
        this.foods = foods;
      
        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        return R.id.food_item_swipe;
    }

    @Override
    public View generateView(int position, final ViewGroup parent) {
    	View view = inflater.inflate(R.layout.mq_diary_add_from_my_food_item,null);
        return view;
    }

    @Override
    public void fillValues(final int position,  View convertView) {
    	
    	if(convertView == null){
             convertView = inflater.inflate(R.layout.mq_diary_add_from_my_food_item,
            		 null);
    	}
        CustomFoodViewHolder holder = (CustomFoodViewHolder) convertView.getTag(R.id.view_holder );
        if(holder == null){
        	holder = new CustomFoodViewHolder(this,convertView);
        	// Only a holder built here gets the swipe listener, so a view whose tag already holds
        	// a holder is not given a second one here.
        	holder.swipeLayout.addSwipeListener(new FoodCustomSwipeListener(this));
        }

		CustomFood customFood = getItem(position);

		holder.nameText.setText(customFood.getName());
		
		String unit = customFood.getFoodUnit();
		Float num = customFood.getFoodNum();
		Float unitCalory = customFood.getCalory();
		Integer gram = customFood.getGram();
		// Grams can be derived only when the unit is 克 and a count exists; for example, a count of
		// 150.4 rounds to 150.
		if(gram == null && "克".equals(unit) && num != null){
			gram = Math.round(num);
		}
		float iCals = 0;
		
		 // A stored nonzero intake skips the calculation. A stored 0 counts as missing, so it is
		 // recomputed on every bind.
		 if(customFood.getTakeInCalory() != null && customFood.getTakeInCalory() != 0){

             iCals = customFood.getTakeInCalory();
         }
		 
	 else{
		    if(unitCalory != null && gram != null){
		    	// Calories are stored per 100 g: 250 per 100 g with 80 g gives 200.
		    	iCals = (unitCalory * gram)/100;
		    }else{
		    	ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(customFood.get_id());
		 	    int unitSize = units.size();
		    	if( units != null && unitSize > 0) {
		    	    // No break follows a match, so if several units share the food's unit name the
		    	    // last one wins. For example, 90 per unit with num 2 gives 180. With no match
		    	    // iCals stays 0.
		    	    for(int i = 0 ; i < unitSize ; i++){
		    	    	
		    	    	Unit customUnit = units.get(i);
		    	    	String customUnitName = customUnit.getName();    	    	
		    	    	if(customUnitName != null && customUnitName.equals(unit)){
		    	    		if(customUnit.getCalory() != null && num != null){
		    	    			iCals =  customUnit.getCalory() * num;
		    	    		}
		    	    	}
		
		    	    	}
		    	    }
			    }
	     	// Writes the rounded-up intake into the list's own CustomFood, so the next bind of
	     	// this row takes the first branch instead of querying FoodUnitDB again.
	     	customFood.setTakeInCalory((int)Math.ceil(iCals));	
	}

		if (unit != null && num != null) {
			// Float concatenation prints a decimal, so a count of 2 shows as 2.0 followed by the
			// unit name.
			holder.unitText.setText(num + unit);
		} else {
			// Uses the stored gram value, not the gram derived above.
			holder.unitText.setText(customFood.getGram() + "克");
		}

		String calories = (int)Math.ceil(iCals) + "千卡";
		// The suffix 千卡 is two characters, so this index separates the number from it. 180千卡 gives
		// index 3, so 180 gets the content color and the suffix the calories color.
		int diviIndex = calories.length() - 2;
		SpannableStringBuilder ssb = new SpannableStringBuilder(calories);
		ForegroundColorSpan fcs = new ForegroundColorSpan(context
				.getResources().getColor(R.color.content_color));
		ssb.setSpan(fcs, 0, diviIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		fcs = new ForegroundColorSpan(context.getResources().getColor(
				R.color.calories_color));
		ssb.setSpan(fcs, diviIndex, calories.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		holder.caloriesText.setText(ssb);
	
		      
	        // Listeners are rebuilt on every bind so a recycled row acts on the food and position
	        // it now shows.
	        holder.deleteButton.setOnClickListener(createAddListener(holder,customFood, position));
		      
			holder.contentContainer
					.setOnClickListener(createSwipeClickListener(
							this,
							getItem(position), holder.swipeLayout));
			// The swipe layout is given a 1-based index.
			holder.swipeLayout.setListItemIndex(position +1);
	        holder.swipeLayout.setOnItemClickListener(onItemClickListener);
	    
	        // swipeable is read on each bind, so a setSwipeable call shows on rows as they are
	        // bound again.
	        if(swipeable){
	        	holder.swipeLayout.setSwipeEnabled(true);
	        }else{
	        	holder.swipeLayout.setSwipeEnabled(false);
	        }
     }
  	

 	
 	public void setDeleteRecordFood(deleteRecordFood deleteRecordFood)
    {
        this.deleteRecordFood = deleteRecordFood;
    }

 	private View.OnClickListener createSwipeClickListener(FoodCustomItemAdapter adapter , CustomFood food,
 			SwipeLayout swipeLayout)
    {
        return new CustomFoodDeleteListener ( this, food, swipeLayout);
    }
 	
 	   private View.OnClickListener createAddListener(CustomFoodViewHolder holder, CustomFood food, int position) {
 	    	
 			return new CustomFoodAddListener(this,food,position);
 	    }

		@Override
		public int getCount() {
			return foods.size();
		}

		@Override
		public CustomFood getItem(int position) {
			return foods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	    public void setSwipeable(boolean swipeable)
	    {
	        this.swipeable = swipeable;
	    }
	    

    public interface deleteRecordFood
    {
        public void delete(CustomFood customFood);
    }

    public interface addFoodListener{
    	/**
    	 * Receives the custom food together with its position in the list.
    	 */
    	public void inputCustomCalorie(CustomFood customFood, int position);
    }
}
