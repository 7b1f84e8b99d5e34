/*
 * Binds food history entries into swipeable rows with a name, an amount and a calorie label, and
 * lets a row open the number keyboard for its entry. Nothing is computed here: the calorie text
 * comes straight from each entry's takeInCalory. The keyboard path converts the entry to a
 * PendingFood and loads its units from FoodUnitDB. The listener path passes the entry and its
 * index in histories. The static getContext, showKeyboardFor and getDeleteRecordFood let outside
 * code reach this private state.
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
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import unnamed.FoodHistorySwipeDeleteListener;
import unnamed.FoodHistoryReSearchListener;
import unnamed.FoodHistorySwipeListener;
import unnamed.FoodHistoryViewHolder;

public class FoodHistoryItemAdapter extends BaseSwipeAdapter
{

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference, so changes by the caller show on the next bind, and showHistoryKeyboard
     * searches this same list for a position.
     */
    private ArrayList<FoodHistory> histories;
    private MQNumberKeyboard keyboard;
    private addFoodListener addFoodListener;
    private boolean swipeable;

    private deleteRecordFood deleteRecordFood;

    public static deleteRecordFood getDeleteRecordFood(FoodHistoryItemAdapter adapter)
    {
        return adapter.deleteRecordFood;
    }

    /**
     * Each constructor sets either addFoodListener or keyboard; the other stays null.
     * showHistoryKeyboard opens the keyboard, or else hands the entry to the listener.
     */
    public FoodHistoryItemAdapter(final Context context, ArrayList<FoodHistory> histories,
            addFoodListener listener)
    {
        this.context = context;
        this.addFoodListener = listener;
        this.histories = histories;

        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public FoodHistoryItemAdapter(final Context context, ArrayList<FoodHistory> histories,
            MQNumberKeyboard keyboard) {
        this.context = context;
        this.keyboard = keyboard;
        this.histories = histories;

        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        return R.id.food_item_swipe;
    }

    @Override
    public View generateView(int position, final ViewGroup parent)
    {
        // The swipe listener is attached once, when the row view is created, rather than on each
        // bind.
        View view = inflater.inflate(R.layout.mq_diary_add_from_my_food_item, null);
        ((SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position)))
                .addSwipeListener(new FoodHistorySwipeListener(this));
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView)
    {

        if (convertView == null)
        {
            convertView =
                    inflater.inflate(R.layout.mq_diary_add_from_my_food_item,
                            null);
        }
        FoodHistoryViewHolder holder = (FoodHistoryViewHolder) convertView
                .getTag(R.id.view_holder);
        if (holder == null)
        {
            holder = new FoodHistoryViewHolder(this, convertView);
        }

        FoodHistory customFood = getItem(position);

        holder.nameText.setText(customFood.getName());

        String unit = customFood.getFoodUnit();
        Float num = customFood.getFoodNum();

        // Math.ceil returns a double, so the text always has a decimal part: 179.2 becomes 180.0.
        String calories = "" + Math.ceil(customFood.getTakeInCalory());
        // Texts longer than five characters are cut to four plus an ellipsis, so 1234.0 becomes
        // 1234... while 180.0 stays as it is.
        if (calories.length() > 5)
        {
            calories = calories.substring(0, 4);
            calories = calories + "...";
        }

        if (unit != null && num != null)
        {
            holder.unitText.setText(num + unit);
        } 
        else
        {
            holder.unitText.setText(customFood.getGram() + "克");
        }

        String calories2 = calories + "千卡";
        // Separates off the two-character 千卡 suffix so the number and the suffix get separate
        // colors; 180.0千卡 splits at index 5.
        int diviIndex = calories2.length() - 2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(calories2);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context
                .getResources().getColor(R.color.content_color));
        ssb.setSpan(fcs, 0, diviIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fcs = new ForegroundColorSpan(context.getResources().getColor(
                R.color.calories_color));
        ssb.setSpan(fcs, diviIndex, calories2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.caloriesText.setText(ssb);

        // The delete button gets the re-search listener, which also receives the holder, while the
        // content area gets the delete listener.
        holder.deleteButton.setOnClickListener(createReSearchListener(holder,
                customFood, position));

        // The swipe layout is given a 1-based index.
        holder.swipeLayout.setListItemIndex(position + 1);
        holder.swipeLayout.setOnItemClickListener(onItemClickListener);

        holder.contentContainer.setOnClickListener(createSwipeClickListener(this,
                getItem(position), holder.swipeLayout));

        // swipeable is read on each bind, so a setSwipeable call shows on rows as they are bound
        // again.
        if (swipeable)
        {
            holder.swipeLayout.setSwipeEnabled(true);
        }
        else
        {
            holder.swipeLayout.setSwipeEnabled(false);
        }
        // Called for every bound position, each time a row is shown again.
        closeItem(position);
    }

    public void setDeleteRecordFood(deleteRecordFood deleteRecordFood)
    {
        this.deleteRecordFood = deleteRecordFood;
    }

    private View.OnClickListener createSwipeClickListener(
            FoodHistoryItemAdapter adapter,
            FoodHistory history, SwipeLayout swipeLayout)
    {
        return new FoodHistorySwipeDeleteListener(this, history, swipeLayout);
    }

    private View.OnClickListener createReSearchListener(FoodHistoryViewHolder holder,
            FoodHistory history, int position)
    {

        return new FoodHistoryReSearchListener(this, holder, history);
    }

    @Override
    public int getCount()
    {
        return histories.size();
    }

    @Override
    public FoodHistory getItem(int position)
    {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void setSwipeable(boolean swipeable)
    {
        this.swipeable = swipeable;
    }

    public static Context getContext(FoodHistoryItemAdapter foodHistoryItemAdapter)
    {
        return foodHistoryItemAdapter.context;
    }

    /**
     * A static entry point taking the adapter, so other classes can reach the private
     * showHistoryKeyboard.
     */
    public static void showKeyboardFor(FoodHistoryItemAdapter foodHistoryItemAdapter,
            FoodHistory history)
    {
        foodHistoryItemAdapter.showHistoryKeyboard(history);
    }

    private void showHistoryKeyboard(FoodHistory history)
    {
        // Built with a listener instead of a keyboard, the listener takes the entry with its
        // position in the list.
        if (keyboard == null)
        {
            // indexOf compares with equals and returns the first match, or -1 when the entry is no
            // longer in histories.
            addFoodListener.inputHistoryCalorie(history, histories.indexOf(history));
            return;
        }
        // The keyboard works on PendingFood, so the history entry is converted, and its units are
        // loaded from FoodUnitDB by the entry's id.
        PendingFood food = FoodHistoryDB.ToPendingFood(history);
        ArrayList<Unit> units = (ArrayList<Unit>) FoodUnitDB.getByFoodId(history.get_id());
        // The last flag is false here, whereas FoodItemAdapter passes true.
        keyboard.showKeybordAndAddfood(food, units, true, false);
    }

    public interface deleteRecordFood
    {
        public void delete(FoodHistory history);
    }

    public interface addFoodListener{
    	/**
    	 * Receives the history entry together with its position in the list.
    	 */
    	public void inputHistoryCalorie(FoodHistory history, int position);
    }
}
