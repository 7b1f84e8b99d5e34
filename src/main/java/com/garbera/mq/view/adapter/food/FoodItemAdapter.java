/*
 * Shows PendingFood search results in a list. Each row has a highlighted name, a calorie figure
 * for the food's default unit and an add button. For grams the row shows calories per 100 g. Any
 * other unit is looked up by name in the food's own units, and both fields stay blank without a
 * match. The static showKeyboardFor reaches the private showFoodKeyboard, which either opens the
 * keyboard with the food's units or passes the food and its position to addFoodListener.
 */
package com.garbera.mq.view.adapter.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.MQNumberKeyboard;

import java.util.ArrayList;
import java.util.List;

import unnamed.FoodItemClickListener;
import unnamed.FoodItemViewHolder;

public class FoodItemAdapter extends ArrayAdapter<PendingFood>
{

    private Context context;
    private final LayoutInflater inflater;
    private addFoodListener addFoodListener;

    private MQNumberKeyboard keyboard;

    /**
     * Set through setKeyword and read on each getView, so rows bound afterward highlight the new
     * term.
     */
    private String keyword;

    public static void showKeyboardFor(FoodItemAdapter foodItemAdapter, PendingFood food)
    {
        foodItemAdapter.showFoodKeyboard(food);
    }

    /**
     * Each constructor sets either addFoodListener or keyboard; the other stays null.
     * showFoodKeyboard opens the keyboard, or else hands the food to the listener.
     */
    public FoodItemAdapter(final Context context, final int resourceId,
            final ArrayList<PendingFood> pendingFoods,
            addFoodListener listener)
    {

        super(context, resourceId, pendingFoods);
        this.addFoodListener = listener;
        this.context = context;

        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public FoodItemAdapter(final Context context, final int resourceId,
            final ArrayList<PendingFood> pendingFoods,
            MQNumberKeyboard keyboard) {
        super(context, resourceId, pendingFoods);
        this.context = context;
        this.keyboard = keyboard;

        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.mq_diary_add_food_item,
                    null);
        }

        FoodItemViewHolder holder = (FoodItemViewHolder) convertView
                .getTag(R.id.view_holder);

        if (holder == null)
        {
            holder = new FoodItemViewHolder(this, convertView);
        }

        PendingFood food = getItem(position);

        if (food != null)
        {
            String defaultUnit = food.getDefaultUnit();

            if (defaultUnit == null)
            {
                // A missing default unit is treated as grams.
                defaultUnit = "克";
            }

            if ("克".equals(defaultUnit))
            {
                // Here getCalory is the per-100 g figure, rounded up, so 52.3 shows as 53.
                holder.caloriesText.setText(""
                        + (int) Math.ceil(food.getCalory().floatValue()));
                holder.unitText.setText("千卡/100克");
            }
            else
            {
                List<Unit> units = food.getUnits();

                Float calory = null;

                if (units != null && !units.isEmpty())
                {
                    int unitsSize = units.size();

                    for (int i = 0; i < unitsSize; i++)
                    {
                        Unit unit = units.get(i);

                        if (unit != null)
                        {
                            String unitName = unit.getName();

                            // The break means only the first unit with a matching name is used,
                            // and a null calorie on that unit shows as 0.
                            if (unitName != null && unitName.equals(defaultUnit))
                            {
                                calory = unit.getCalory();

                                if (calory == null)
                                {
                                    calory = 0f;
                                }
                                holder.caloriesText.setText(""
                                        + (int) Math.ceil(calory.floatValue()));

                                holder.unitText.setText("千卡/" + defaultUnit);
                                break;
                            }
                        }
                    }
                }

                // calory stays null only when no unit matched. Both texts are then cleared so a
                // recycled row does not keep the previous food's values.
                if (calory == null)
                {
                    holder.caloriesText.setText("");
                    holder.unitText.setText("");
                }
            }
        }

        // Highlighting uses the current keyword, which is null until setKeyword is called.
        holder.nameText.setText(UIUtils.getHighLightString(food.getName(),
                keyword, context));

        // A new listener on each bind ties the button to the food the row now shows.
        holder.addButton
                .setOnClickListener(new FoodItemClickListener(this, food));

        return convertView;
    }

    private void showFoodKeyboard(PendingFood food)
    {
        // The listener takes the food with its position in the list, for the row it updates.
        if (keyboard == null)
        {
            // getPosition is ArrayAdapter's lookup and gives -1 if the food is no longer in the
            // list.
            addFoodListener.inputCalorie(food, getPosition(food));
            return;
        }
        // The units come from the food itself rather than from a FoodUnitDB lookup.
        List<Unit> units = food.getUnits();
        keyboard.showKeybordAndAddfood(food, units, true, true);
    }

    public interface addFoodListener{
    	/**
    	 * Receives the pending food together with its position in the list.
    	 */
    	public void inputCalorie(PendingFood pendingFood, int position);
    }
}
