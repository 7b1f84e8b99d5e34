/*
 * Shows one food's calories, source and chosen portion, with an add or edit button and a decimal
 * number keyboard for the amount. onCreate runs initViews, then bindData, then bindListeners:
 * bindData reads the bundle built by enterActivity, fills the texts, and either asks the server
 * for nutrition through callBack or falls back to local units. The listener and callback classes
 * are given the activity in their constructors. They reach its private state only through the
 * static accessors at the end of the class, so those accessors and the lists below are state
 * shared with them.
 */
package com.garbera.mq.view.activity.discover.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.FoodHistoryDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.FoodNutritional;
import com.garbera.mq.data.net.FoodsNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.database.FoodSportDBHelper;
import com.garbera.mq.util.NetUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.NoScrollListview;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.FoodDetailAddListener;
import unnamed.FoodDetailBackListener;
import unnamed.FoodDetailNumCancelListener;
import unnamed.FoodDetailNutritionCallBack;
import unnamed.FoodDetailRefreshListener;
import unnamed.FoodNutritionalAdapter;

public class FoodDetailActivity extends BaseActivity {

	/**
	 * Taken from the bundle, either directly or converted from a FoodHistory; when it is null,
	 * bindData leaves the texts unset and starts no loading.
	 */
	private PendingFood pendingFood;

	public static final String FOOD = "food";
	public static final String IS_FROM_DISCOVER = "is_from_discover";
	private MQNumberKeyboard numberKeyboard;

	private TextView caloryText;
	private TextView nameText;
	private TextView detailText;
	private NoScrollListview unitList;

	private RelativeLayout gramLayout;
	private TextView actionButton;
	private ScrollView scrollView;
	private String foodId;
	private LinearLayout contentLayout;
	private FoodNutritionalAdapter unitAdapter;
	private TextView sourceText;
	private View footerView;
	/**
	 * Read from the bundle in bindData: a negative value hides the action button, 0 labels it
	 * "添加", 1 labels it "编辑", and other positive values keep the layout's own text.
	 */
	private int addType = 0;
	private View maskView;

	/**
	 * The adapter is built over this exact list in initViews, so it must be changed in place
	 * rather than replaced for the list view to see the change.
	 */
	private ArrayList<FoodNutritional> localNutritionals = new ArrayList<FoodNutritional>();
	// 网络返回国的FoodNutritionl
	private List<FoodNutritional> nutritionList = new ArrayList<FoodNutritional>();
	// 所有的Units
	private List<Unit> units = new ArrayList<Unit>();

	/**
	 * Receives the activity and is passed to getFoodDetail in bindData.
	 */
	CallBack callBack = new FoodDetailNutritionCallBack(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		// initViews must run before bindData, which writes into these views and the keyboard.
		initViews();
		bindData();
		bindListeners();
	}

	private void initViews() {
		sourceText = (TextView) findViewById(R.id.activity_food_detail_sourcetext);
		caloryText = (TextView) findViewById(R.id.activity_food_detail_caloryText);
		nameText = (TextView) findViewById(R.id.activity_food_detail_nameText);
		detailText = (TextView) findViewById(R.id.activity_food_detail_detailText);
		actionButton = (TextView) findViewById(R.id.activity_food_detail_saveTextView);
		scrollView = (ScrollView) findViewById(R.id.activity_food_detail_scrollView);
		contentLayout = (LinearLayout) findViewById(R.id.activity_food_detail_contentParent);
		gramLayout = (RelativeLayout) findViewById(R.id.activity_food_detail_gramLayout);
		maskView = findViewById(R.id.food_detail_mask);
		scrollView.smoothScrollTo(0, 0);
		unitList = (NoScrollListview) findViewById(R.id.activity_food_detail_groupList);
		numberKeyboard = (MQNumberKeyboard) findViewById(R.id.activity_food_detail_numberKeyboard);

		unitAdapter = new FoodNutritionalAdapter(this, localNutritionals, null);
		// A retry footer inflated without a parent; its click listener receives the activity.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.network_reinit_widget, null);
		unitList.addFooterView(footerView);
		footerView.setOnClickListener(new FoodDetailRefreshListener(this));
		unitList.setAdapter(unitAdapter);
		numberKeyboard.setIsDecimal(true);
		// Amounts may be decimals of at most 5 characters, for example "123.5".
		numberKeyboard.setTextMaxlength(5);
		numberKeyboard.setIsDecimal(true);
		numberKeyboard.setActivity(this);
		numberKeyboard.setClickFinishToFinishActivity(true);
	}

	private void bindData() {
		Bundle bundle = getIntent().getExtras();
		// Defaults to 0 (add) when the caller put no "addType".
		addType = bundle.getInt("addType", 0);

		if (addType < 0) {
			actionButton.setVisibility(View.GONE);
		} else {
			if (addType == 0) {
				actionButton.setText("添加");
			} else if (addType == 1) {
				actionButton.setText("编辑");
			}
		}

		if (bundle.getParcelable(FOOD) instanceof FoodHistory) {
			// A history entry gets its units from FoodUnitDB by its id before conversion, so the
			// unit lookup below can find them.
			FoodHistory foodHistory = (FoodHistory) bundle.getParcelable(FOOD);
			foodHistory.setUnits((ArrayList<Unit>) FoodUnitDB
					.getByFoodId(foodHistory.get_id()));
			pendingFood = FoodHistoryDB.ToPendingFood(foodHistory);
		} else
			pendingFood = (PendingFood) bundle.getParcelable(FOOD);

		if (pendingFood != null) {
			foodId = pendingFood.get_id();
			Float calory = pendingFood.getCalory();
			// Rounded up for display: 152.3 shows as "153". A null or non-positive calory hides
			// both the value and its label.
			if (calory != null && calory > 0)
				caloryText.setText("" + (int) Math.ceil(calory));
			else {
				caloryText.setVisibility(View.GONE);
				findViewById(R.id.activity_food_detail_calorytext)
						.setVisibility(View.GONE);
			}

			String name = String.format(
					"%s",
					pendingFood.getName() == null ? "" : pendingFood.getName());
			nameText.setText(name);

			// The source line stays in its layout state unless a non-empty user name exists.
			String userName = pendingFood.getUserName() == null ? ""
					: pendingFood.getUserName();
			if (!userName.equals("") && userName.length() > 0) {
				sourceText.setVisibility(View.VISIBLE);
				sourceText.setText("数据来源：" + userName);
			}

			String local_foodUnit = pendingFood.getFoodUnit() == null ? ""
					: pendingFood.getFoodUnit();
			// A missing amount counts as 100, so a gram food with no amount hides the detail line.
			float local_foodNum = pendingFood.getFoodNum() == null ? 100
					: pendingFood.getFoodNum();

			if (local_foodUnit.equals("克")) {
				// The cast truncates, so 100.7 grams also counts as 100 and hides the line. For
				// 150 grams the text reads "150.0克<name>,热量为N千卡", where N is takeInCalory already
				// truncated by intValue, so 87.9 gives 87.
				if ((int) local_foodNum == 100) {
					gramLayout.setVisibility(View.GONE);
				} else {
					gramLayout.setVisibility(View.VISIBLE);
					detailText.setText(local_foodNum + local_foodUnit + name
							+ ",热量为"
							+ (int) Math.ceil(pendingFood.getTakeInCalory().intValue())
							+ "千卡");
				}
			} else {
				// For non-gram units, every named unit goes to the keyboard's choices, and the
				// unit whose name equals the food's unit builds the detail line.
				List<Unit> localUnits = pendingFood.getUnits();
				boolean hasShow = false;

				if (localUnits != null && localUnits.size() >= 1) {
					List<String> customUnits = new ArrayList<String>();
					for (Unit unit : localUnits) {

						if (unit.getName() != null) {
							customUnits.add(unit.getName());
						}

						if (local_foodUnit.equals(unit.getName())) {
							hasShow = true;
							String detail;
							if (unit.getEatingWeight() != null
									&& unit.getEatingWeight() * local_foodNum > 0) {
								detail = local_foodNum
										+ local_foodUnit
										+ name
										+ "≈"
										+ unit.getEatingWeight()
										* local_foodNum
										+ "克,热量为"
										+ unit.getCalory()
										* local_foodNum + "千卡";
							} else
								detail = local_foodNum + local_foodUnit + name
										+ "热量为" + (int) Math.ceil(unit.getCalory())
										* local_foodNum + "千卡";
							detailText.setText(detail);
							gramLayout.setVisibility(View.VISIBLE);
						}
					}

					numberKeyboard.setExtSelectionData(customUnits, null);
				}

				// The detail line is hidden when no unit matched or the food has no units.
				if (!hasShow) {
					gramLayout.setVisibility(View.GONE);
				}

			}

			// With a network, nutrition comes through callBack. Offline, the content block is
			// hidden and only the units are loaded from the local databases.
			if (NetUtils.isNetWork(this))
				FoodsNet.getInstance().getFoodDetail(foodId, callBack);
			else {
				contentLayout.setVisibility(View.GONE);
				queryLocalUnits(foodId);
			}
		}
	}

	/**
	 * 更加food_id查找本地Local unit
	 * 
	 * @param food_id
	 */
	private void queryLocalUnits(String food_id) {
		// Replaces units with the helper's query result, then appends the units stored in
		// FoodUnitDB for the same id. The keyboard choices come only from the helper's units; the
		// keyboard is set inside the loop, so the last call carries the full name list.
		units = FoodSportDBHelper.getInstance().queryFoodsUnit(food_id);
		if (units != null && units.size() > 0) {
			List<String> customUnits = new ArrayList<String>();
			for (Unit unit : units) {
				if (unit.getName() != null) {
					customUnits.add(unit.getName());
				}
				numberKeyboard.setExtSelectionData(customUnits, null);
			}
		}
		ArrayList<Unit> mUnitList = (ArrayList<Unit>) FoodUnitDB.getByFoodId(food_id);
		if (mUnitList != null)
			units.addAll(mUnitList);

	}

	private void bindListeners() {
		// 返回
		findViewById(R.id.title_back).setOnClickListener(
				new FoodDetailBackListener(this));
		numberKeyboard.setOnCancelLisenter(new FoodDetailNumCancelListener(this));
		actionButton.setOnClickListener(new FoodDetailAddListener(this));
	}

	public static void enterActivity(Activity activity, Food food, int addType) {
		// A request code of -1 makes the overload below use startActivity, so no result comes
		// back.
		enterActivity(activity, food, addType, -1);
	}

	public static void enterActivity(Activity activity, Food food,
			int addType, int requestCode) {
		Intent i = new Intent();
		i.setClass(activity, FoodDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(FOOD, food);
		bundle.putInt("addType", addType);
		i.putExtras(bundle);
		// Only a non-negative request code lets the caller receive onActivityResult.
		if (requestCode >= 0)
			activity.startActivityForResult(i, requestCode);
		else
			activity.startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page timing: onPageStart here pairs with onPageEnd in onPause under the same page
		// name.
		MobclickAgent.onPageStart("FoodDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FoodDetailActivity");
		MobclickAgent.onPause(this);
	}

	// Getters and Setters
	public static List getNutritionList(FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.nutritionList;
	}

	public static List setNutritionList(FoodDetailActivity foodDetailActivity,
			List nutritionList) {
		foodDetailActivity.nutritionList = nutritionList;
		return foodDetailActivity.nutritionList;
	}

	public static void loadLocalUnits(FoodDetailActivity foodDetailActivity,
			String food_id) {
		// Lets an outside callback run the offline unit lookup.
		foodDetailActivity.queryLocalUnits(food_id);
	}

	public static LinearLayout getContentLayout(
			FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.contentLayout;
	}

	public static List setUnits(FoodDetailActivity foodDetailActivity,
			List units) {
		foodDetailActivity.units = units;
		return foodDetailActivity.units;
	}

	public static ArrayList getLocalNutritionals(FoodDetailActivity activity) {
		return activity.localNutritionals;
	}

	public static View getFooterView(FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.footerView;
	}

	public static NoScrollListview getUnitList(FoodDetailActivity activity) {
		return activity.unitList;
	}

	public static List getUnits(FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.units;
	}

	public static MQNumberKeyboard getNumberKeyboard(
			FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.numberKeyboard;
	}

	public static String getFoodId(FoodDetailActivity foodDetailActivity) {
		return foodDetailActivity.foodId;
	}

	public static FoodNutritionalAdapter getUnitAdapter(
			FoodDetailActivity activity) {
		return activity.unitAdapter;
	}

	public static View getMaskView(FoodDetailActivity activity) {
		return activity.maskView;
	}

	public static PendingFood getPendingFood(FoodDetailActivity activity) {
		return activity.pendingFood;
	}

	public static int getAddType(FoodDetailActivity activity) {
		return activity.addType;
	}


}
