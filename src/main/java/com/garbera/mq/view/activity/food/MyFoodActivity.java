/*
 * Lets the user set gram amounts for listed foods while keeping a running count and calorie total
 * of the chosen ones. Foods already chosen by the caller arrive in the "foods" intent extra.
 * inputCalorie, the adapter's addFoodListener callback, remembers the food and its position and
 * opens a full-screen keypad popup that writes into gramInput; keypad taps arrive through
 * keyClickedIndex. updateFood then replaces the food's entry in selectedFoods with its new amount
 * and redraws the summary.
 */
package com.garbera.mq.view.activity.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.food.FoodItemAdapter;
import com.garbera.mq.view.adapter.food.FoodItemAdapter.addFoodListener;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter.KeyClickListener;
import com.garbera.mq.widget.superlistview.MqSuperListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.MyFoodCloseListener;
import unnamed.MyFoodDismissListener;
import unnamed.MyFoodConfirmListener;
import unnamed.MyFoodRefreshTask;

public class MyFoodActivity extends BaseActivity implements addFoodListener, KeyClickListener {

	private static final String logTag = LogUtils.makeLogTag(MyFoodActivity.class);
	private MqSuperListview foodListView;
	private FoodItemAdapter foodAdapter;
	private View summaryView;
	private PopupWindow keyboardPopup;
	private View popupView;
	private FrameLayout popupParent;
	private EditText gramInput;
	private KeyboardGridAdapter keyboardAdapter;

	/**
	 * Set by inputCalorie so the popup's confirm handler can read them through the accessors.
	 */
	private Food editingFood;
	private int editingIndex;
	/**
	 * Rows shown by foodAdapter; emptied on each resume before the refresh task starts.
	 */
	private ArrayList<PendingFood> pendingFoods = new ArrayList<PendingFood>();
	/**
	 * Foods with a positive gram amount; the summary's count and calories come only from this
	 * list.
	 */
	private ArrayList<PendingFood> selectedFoods = new ArrayList<PendingFood>();

	public static Food getEditingFood(MyFoodActivity activity) {
		return activity.editingFood;
	}

	public static int getEditingIndex(MyFoodActivity activity) {
		return activity.editingIndex;
	}

	public static FoodItemAdapter getFoodAdapter(MyFoodActivity activity) {
		return activity.foodAdapter;
	}

	public static EditText getGramInput(MyFoodActivity activity) {
		return activity.gramInput;
	}

	public static PopupWindow getKeyboardPopup(MyFoodActivity activity) {
		return activity.keyboardPopup;
	}

	public static String getLogTag() {
		return logTag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_myfood);

		summaryView = findViewById(R.id.myfood_layout_summary);
		findViewById(R.id.header_layout_left).setOnClickListener(new MyFoodCloseListener(this));

		// This activity is passed as the adapter's addFoodListener, so row actions call
		// inputCalorie.
		foodAdapter = new FoodItemAdapter(this, 0, pendingFoods, this);
		foodListView = (MqSuperListview) findViewById(R.id.myfood_list);

		View blankFootView = getLayoutInflater().inflate(R.layout.view_blank_foot, null);

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves the selection empty.
			ArrayList<PendingFood> preFoods = intent.getParcelableArrayListExtra("foods");
			if (preFoods != null) {
				selectedFoods.addAll(getIntent().getParcelableArrayListExtra("foods"));
			}
		}

		// Added as a list header before setAdapter; updateFood allows for it through
		// getHeaderViewsCount.
		foodListView.getList().addHeaderView(blankFootView);
		foodListView.setAdapter(foodAdapter);
		initPopup();
	}

	private void initPopup() {
		popupParent = (FrameLayout) findViewById(R.id.content_layout);
		popupView = getLayoutInflater().inflate(R.layout.food_actvity_layout_keyboard, null);
		gramInput = (EditText) popupView.findViewById(R.id.layout_keyborad_layout_btngrid);
		// The last argument makes the popup focusable, so it takes the input focus while shown.
		keyboardPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				true);
		keyboardAdapter = new KeyboardGridAdapter(this, this);
		((GridView) popupView.findViewById(R.id.add_food_layout_btngrid)).setAdapter(keyboardAdapter);
		popupView.findViewById(R.id.add_food_layout_other).setOnClickListener(new MyFoodDismissListener(this));
		popupView.findViewById(R.id.add_food_layout_confirm).setOnClickListener(new MyFoodConfirmListener(this));
	}

	/**
	 * Calories are per 100 g scaled by grams: 52 per 100 g at 150 g adds 78. Grams are cut to
	 * whole numbers first, and the compound assignment truncates each addition to int.
	 */
	private void updateSummary() {
		int count = selectedFoods.size();
		int calories = 0;
		for (Food food : selectedFoods) {
			float cal = food.getCalory();
			int grams = food.getGram().intValue();
			calories += cal * grams / 100f;
		}

		((TextView) summaryView.findViewById(R.id.myfood_txt_data_count)).setText(count + "");
		((TextView) summaryView.findViewById(R.id.myfood_txt_data_calorie)).setText(calories + "");
	}

	@Override
	public void keyClickedIndex(int index) {

		// Index mapping: 0 to 8 insert digits 1 to 9 at the cursor (index 4 inserts "5"), 9 clears
		// the field, 10 inserts 0, 11 sends one delete press; any other index is ignored.
		if (index < 0 || index > 11) {
			return;
		}
		int cursor = gramInput.getSelectionStart();
		switch (index) {
		case 9:
			gramInput.setText("");
			break;
		case 10:
			gramInput.getText().insert(cursor, "0");
			break;
		case 11:
			// A synthetic DEL key-down lets the EditText delete as if the key were pressed, before
			// the cursor or over a selection.
			KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
			gramInput.dispatchKeyEvent(event);
			break;
		default:
			String text = (index + 1) + "";
			gramInput.getText().insert(cursor, text);
		}
	}

	/**
	 * Child views are counted from the first visible row, so adapter position 5 with one header
	 * and first visible position 3 is child 1 + 5 - 3 = 3. If that row is off screen, nothing
	 * changes, including the selection.
	 */
	public void updateFood(Food food, int position) {
		int start = foodListView.getList().getFirstVisiblePosition();
		int end = foodListView.getList().getHeaderViewsCount() + (position - start);
		View holderView = foodListView.getList().getChildAt(end);

		if (holderView != null) {
			TextView gramText = (TextView) holderView.findViewById(R.id.grams);
			Button btn = (Button) holderView.findViewById(R.id.action);
			// The earlier entry with the same id is removed so that re-editing a food replaces it
			// rather than duplicating it; the break stops iterating right after the removal.
			if (food != null && selectedFoods != null) {
				for (PendingFood temp : selectedFoods) {
					if (temp != null && temp.get_id().equals(food.get_id())) {
						selectedFoods.remove(temp);
						break;
					}
				}
			}
			// A positive gram puts the food back in the selection with that amount; zero leaves it out.
			if (food.getGram().intValue() <= 0) {
				btn.setVisibility(View.VISIBLE);
				gramText.setVisibility(View.GONE);
			} else {
				btn.setVisibility(View.GONE);
				gramText.setVisibility(View.VISIBLE);
				selectedFoods.add(PendingFoodDB.foodToPending(food, ""));
			}
			updateSummary();
		}
	}

	@Override
	public void inputCalorie(PendingFood food, int position) {
		if (food.getGram() != null) {
			if (food.getGram() != 0) {
				gramInput.setText(food.getGram() + "");
			} else {
				gramInput.setText("");
			}

		} else {
			gramInput.setText("");
		}
		gramInput.setSelection(gramInput.getText().length());
		editingFood = food;
		editingIndex = position;
		keyboardPopup.showAtLocation(popupParent, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		pendingFoods.clear();
		// The summary below is computed from selectedFoods, which this method does not clear.
		new MyFoodRefreshTask(this, null).execute();
		updateSummary();
		// Analytics page start and resume, matched by page end and pause in onPause.
		MobclickAgent.onPageStart("MyFoodActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyFoodActivity");
		MobclickAgent.onPause(this);
	}

}
