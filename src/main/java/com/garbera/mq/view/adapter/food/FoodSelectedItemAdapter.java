/*
 * Binds a list of pending food records into swipeable rows, each showing the food's name, its
 * amount, and its calorie intake with the number and the "千卡" suffix in different colors. The
 * amount is the count plus unit when both exist, otherwise the weight in grams. The swipe base
 * class calls generateView to inflate a row and fillValues to bind it. fillValues creates a holder
 * once per row view and gives each row one click helper for the action view and another for the
 * content area. Those helpers reach the keyboard, the add listener and the delete callback through
 * the static getters, so which of these are non-null depends on the constructor used and on
 * whether setDeleteRecordFood was called.
 */
package com.garbera.mq.view.adapter.food;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import unnamed.FoodSelectedAddListener;
import unnamed.FoodSelectedDeleteListener;
import unnamed.FoodSelectedSwipeListener;
import unnamed.FoodSelectedViewHolder;

public class FoodSelectedItemAdapter extends BaseSwipeAdapter {

	/**
	 * Held by reference, not copied; getCount and getItem read it directly, so its current size
	 * bounds the positions.
	 */
	private ArrayList<PendingFood> foods;
	/**
	 * Defaults to false, so rows cannot be swiped until setSwipeable(true); the flag is applied in
	 * fillValues, so it only affects rows bound after the change.
	 */
	private boolean swipeable;

	private final LayoutInflater inflater;
	private Context context;
	private MQNumberKeyboard numberKeyboard;
	private AdapterView.OnItemClickListener itemClickListener;
	private addFoodListener addFoodListener;
	private deleteRecordFood deleteRecordFood;

	/**
	 * Returns null when the adapter was built with the add-listener constructor, which leaves the
	 * keyboard unset.
	 */
	public static MQNumberKeyboard getKeyboard(FoodSelectedItemAdapter adapter) {
		return adapter.numberKeyboard;
	}

	public static addFoodListener getAddFoodListener(FoodSelectedItemAdapter adapter) {
		return adapter.addFoodListener;
	}

	public static deleteRecordFood getDeleteRecordFood(FoodSelectedItemAdapter adapter) {
		return adapter.deleteRecordFood;
	}

	/**
	 * Leaves numberKeyboard null; rows that need the keyboard require the other constructor.
	 */
	public FoodSelectedItemAdapter(Context context,
			ArrayList<PendingFood> foods, addFoodListener addFoodListener) {
		this.context = context;
		this.addFoodListener = addFoodListener;
		this.foods = foods;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Leaves addFoodListener null, so getAddFoodListener returns null for adapters built this way.
	 */
	public FoodSelectedItemAdapter(Context context,
			ArrayList<PendingFood> foods, MQNumberKeyboard keyboard) {
		this.context = context;
		this.foods = foods;
		this.numberKeyboard = keyboard;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// Same id for every position; the swipe base class uses it to find the SwipeLayout inside
		// each inflated row.
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return inflater.inflate(R.layout.item_food_selected, null);
	}

	@Override
	public void fillValues(int position, View v) {
		FoodSelectedViewHolder holder = (FoodSelectedViewHolder) v.getTag();

		// A row view is bound many times; the holder and its swipe listener are created only on
		// the first bind, so reuse does not stack extra swipe listeners.
		if (holder == null) {
			holder = new FoodSelectedViewHolder(this, v);
			v.setTag(holder);
			holder.swipeLayout.addSwipeListener(new FoodSelectedSwipeListener(this));
		}

		final PendingFood food = getItem(position);
		holder.nameText.setText(food.getName());

		String unit = food.getFoodUnit();
		Float num = food.getFoodNum();

		String calValue = "" + (int) Math.ceil(food.getTakeInCalory().intValue());

		// The unit form needs both values, e.g. count 1.5 with unit "cup" shows "1.5cup"; if
		// either is null the weight is shown with the "克" suffix instead.
		if (unit != null && num != null) {
			holder.unitText.setText(num + unit);
		} else {
			holder.unitText.setText(food.getGram() + "克");
		}

		// Numbers up to five characters stay whole; longer ones keep their first four characters,
		// e.g. 123456 becomes "1234..." and then "1234...千卡".
		if (calValue.length() > 5) {
			calValue = calValue.substring(0, 4) + "...";
		}
		calValue += "千卡";

		// 数值与单位"千卡"使用不同颜色
		int break_line = calValue.length() - 2;
		// The split point sits two characters before the end, the length of the suffix: for
		// "250千卡" it is 3, coloring "250" theme blue and "千卡" gray; for "1234...千卡" it is 7.
		SpannableStringBuilder span = new SpannableStringBuilder(calValue);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.theme_blue)), 0, break_line, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.cl_8c8c8c)), break_line, calValue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.caloriesText.setText(span);

		holder.actionView
				.setOnClickListener(new FoodSelectedAddListener(
						FoodSelectedItemAdapter.this, food, position));

		holder.contentContainer.setOnClickListener(createDeleteListener(
				FoodSelectedItemAdapter.this, getItem(position),
				holder.swipeLayout));
		// Both branches set the flag because a reused row keeps whatever value it was given last.
		if (swipeable) {
			holder.swipeLayout.setSwipeEnabled(true);
		} else {
			holder.swipeLayout.setSwipeEnabled(false);
		}

		// Closes the row on every bind so a reused view left swiped open does not appear open for
		// a different item.
		closeItem(position);
	}

	public void setDeleteRecordFood(deleteRecordFood deleteRecordFood) {
		this.deleteRecordFood = deleteRecordFood;
	}

	private View.OnClickListener createDeleteListener(
			FoodSelectedItemAdapter foodSelectedItemAdapter,
			PendingFood pendingFood, SwipeLayout swipeLayout) {
		return new FoodSelectedDeleteListener(this,
				pendingFood, swipeLayout);
	}

	@Override
	public int getCount() {
		return foods.size();
	}

	@Override
	public PendingFood getItem(int position) {
		return foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Receives the chosen food and its row position; it is supplied only through the first
	 * constructor.
	 */
	public interface addFoodListener {

		void inputSelectedCalorie(PendingFood selectedFood, int position);

	}

	/**
	 * Set through setDeleteRecordFood and read by helpers through getDeleteRecordFood; it stays
	 * null until set.
	 */
	public interface deleteRecordFood {

		void delete(PendingFood selectedFood);

	}

}
