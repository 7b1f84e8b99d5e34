/*
 * A form for creating or editing a user-defined food: its name, a portion amount and unit,
 * calories with an energy unit chosen on a custom number keyboard, and several photos. onCreate
 * reads an optional food id and name from the intent. When the id is present, popluateExistingFood
 * loads the stored CustomFood and fills the form. Touch, keyboard, save, cancel and photo events
 * go to separate listener classes that reach the fields through the public static accessors.
 * triggerSaveFood is their way into saveFood, which writes the food and one Unit row to the local
 * databases, returns the name to the caller, starts the photo upload and finishes.
 */
package com.garbera.mq.view.activity.discover.food;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.data.datasource.FoodUnitDB;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivity;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;
import com.garbera.mq.widget.xlistview.MqSingleButtonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.CreateFoodKeyboardListener;
import unnamed.CreateFoodTouchListener;
import unnamed.CreateFoodSaveClickListener;
import unnamed.CreateFoodExtSelectionListener;
import unnamed.CreateFoodCancelClickListener;
import unnamed.CreateFoodPhotoClickListener;
import unnamed.CreateFoodHidePicClickListener;
import unnamed.CreateFoodUploadListener;

/**
 * 创建食物页面
 */
public class CreateNewFoodActivity extends BaseSelectPicActivity{

	private String foodName;
	private EditText nameEdit;
	private TextView unitLabel;
	private EditText foodNumEdit;
	private EditText unitEdit,takeInCaloryEdit;
	private TextView loginHint;
	private MQNumberKeyboard numberKeyboard;
	private String foodId;
	private TextView headerText;
	private String caloryText;
	private CustomFood editingFood;
	/**
	 * Holds the picked photos. saveFood reads their URIs from it and uploads them, and
	 * popluateExistingFood preloads stored ones into it.
	 */
	private MQPicImageGridView picGridView;
	private MqSingleButtonDialog singleButtonDialog;
	/**
	 * selectedIndex starts at 0 in initViews and picks the keyboard's energy unit. Both indexes
	 * are written and read by the listener classes through the accessors.
	 */
	private int selectedIndex,extSelectionIndex;
	/**
	 * Listener instances are created once at construction. touchListener is shared by both numeric
	 * fields, foodNumEdit and takeInCaloryEdit.
	 */
	public MQNumberKeyboard.IKeySelect keySelectListener = new CreateFoodKeyboardListener(this);
	View.OnTouchListener touchListener = new CreateFoodTouchListener(this);
	View.OnClickListener clickListener = new CreateFoodSaveClickListener(this);

	// Static accessors used by the listener classes
	public static int setExtSelectionIndex(CreateNewFoodActivity activity, int index) {
		activity.extSelectionIndex = index;
		return index;
	}

	public static EditText getTakeInCaloryEdit(CreateNewFoodActivity activity) {
		return activity.takeInCaloryEdit;
	}

	public static MqSingleButtonDialog setSingleButtonDialog(CreateNewFoodActivity activity, MqSingleButtonDialog dialog) {
		activity.singleButtonDialog = dialog;
		return dialog;
	}

	public static void triggerSaveFood(CreateNewFoodActivity activity, String name, int calory, float foodNum, String foodUnit) {
		activity.saveFood(name, calory, foodNum, foodUnit);
	}

	public static int setSelectedIndex(CreateNewFoodActivity activity, int index) {
		activity.selectedIndex = index;
		return index;
	}

	public static TextView getUnitLabel(CreateNewFoodActivity activity) {
		return activity.unitLabel;
	}

	public static MQNumberKeyboard getNumberKeyboard(CreateNewFoodActivity activity) {
		return activity.numberKeyboard;
	}

	public static EditText getFoodNumEdit(CreateNewFoodActivity activity) {
		return activity.foodNumEdit;
	}

	public static EditText getNameEdit(CreateNewFoodActivity activity) {
		return activity.nameEdit;
	}

	public static EditText getUnitEdit(CreateNewFoodActivity activity) {
		return activity.unitEdit;
	}

	public static int getSelectedIndex(CreateNewFoodActivity activity) {
		return activity.selectedIndex;
	}

	public static int getExtSelectionIndex(CreateNewFoodActivity activity) {
		return activity.extSelectionIndex;
	}

	public static MqSingleButtonDialog getSingleButtonDialog(CreateNewFoodActivity activity) {
		return activity.singleButtonDialog;
	}

	public static Activity getHostActivity(CreateNewFoodActivity activity) {
		return activity.mActivity;
	}

	public static MQPicImageGridView getPicGridView(CreateNewFoodActivity activity) {
		return activity.picGridView;
	}

	public static Activity getContextActivity(CreateNewFoodActivity activity) {
		return activity.mActivity;
	}

	public static CustomFood getEditingFood(CreateNewFoodActivity activity) {
		return activity.editingFood;
	}

	public static Activity getActivity(CreateNewFoodActivity activity) {
		return activity.mActivity;
	}

	public static Activity getActivityRef(CreateNewFoodActivity activity) {
		return activity.mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_new_food);
		// Either extra may be absent and come back null. A null or empty id means create mode.
		foodId=getIntent().getStringExtra("id");
		foodName=getIntent().getStringExtra("food_name");
		initViews();
		// initViews must run first, because popluateExistingFood writes into those views and
		// changes the keyboard selection.
		popluateExistingFood();
	}

	private void popluateExistingFood() {
		if(!StringUtil.isNullOrEmpty(foodId)){
			// The intent name is shown even if the database lookup returns null; when a stored
			// food is found, its name replaces it.
			nameEdit.setText(foodName);
			editingFood=CustomFoodDB.getById(foodId);
			if(editingFood!=null){
				nameEdit.setText(editingFood.getName());
				// foodNum is a float and is concatenated as such, so 2 shows as "2.0" and 1.5 as
				// "1.5".
				foodNumEdit.setText(""+editingFood.getFoodNum());
				unitEdit.setText(editingFood.getFoodUnit());
				unitLabel.setVisibility(View.VISIBLE);
				unitLabel.setText("千卡（大卡）");
				caloryText= editingFood.getCalory()+"";
				headerText.setText("编辑食物信息");
				takeInCaloryEdit.setText(NumUntils.subZeroAndDot(String.valueOf(editingFood.getTakeInCalory())));
                // Index 2 is "千卡（大卡）" in the options list, which matches the unitLabel text just
                // set. Stored calories are therefore shown in that unit.
                numberKeyboard.selectExtSelectionByIndex(2);
   				if(!StringUtil.isNullOrEmpty(editingFood.getImages())){
   					// Images are stored as one string with ";" between entries. Empty pieces are
   					// skipped, so "a.jpg;;b.jpg" yields a.jpg and b.jpg.
   					String[] imgs =editingFood.getImages().split(";");
   					if(imgs!=null){
   						ArrayList<String> localImages = new ArrayList<String>();
   						for(String img : imgs){
   							if(!StringUtil.isNullOrEmpty(img)){
   								localImages.add(img);
   							}
   						}
   						picGridView.addImages(localImages);
   					}
   				}
			}
		}
	}

	private void initViews(){
		foodNumEdit= (EditText) findViewById(R.id.food_number_edit);
		takeInCaloryEdit = (EditText) findViewById(R.id.calory_edit);
		unitEdit= (EditText) findViewById(R.id.unit_edit);
		headerText= (TextView) findViewById(R.id.select_food_header);
		loginHint= (TextView) findViewById(R.id.mq_need_login);
		nameEdit= (EditText) findViewById(R.id.food_name_edit);
		numberKeyboard = (MQNumberKeyboard)findViewById(R.id.calory_keyboard_view);
		unitLabel = (TextView) findViewById(R.id.unit_toast);
		picGridView = (MQPicImageGridView) findViewById(R.id.food_pic_grid);

		foodNumEdit.setOnTouchListener(touchListener);
		takeInCaloryEdit.setOnTouchListener(touchListener);

		// The option order sets the keyboard indexes: 0 is 千焦, 1 is 卡 and 2 is 千卡（大卡）. The default
		// index 0 matches the label text "千焦", but the label stays hidden until edit mode shows
		// it.
		List<String> features = new ArrayList<String>();
		features.add("千焦");
		features.add("卡");
		features.add("千卡（大卡）");
		numberKeyboard.setExtSelectionData(features, new CreateFoodExtSelectionListener(this));

		numberKeyboard.setActivity(this);
		selectedIndex=0;
		numberKeyboard.selectExtSelectionByIndex(selectedIndex);
		unitLabel.setText("千焦");
		unitLabel.setVisibility(View.GONE);

		// The name is limited to 12 units of input and the food unit to 6, using StringUtil's
		// filters.
		nameEdit.setFilters(StringUtil.getInputLengthFilters(this, 12, false));
		unitEdit.setFilters(StringUtil.getInputLengthFilters(this, 6, false));

		// The login hint is hidden only when a token exists.
		if (MqHelper.hasToken()) {
			loginHint.setVisibility(View.GONE);
		}
		findViewById(R.id.ok_btn).setOnClickListener(clickListener);
		findViewById(R.id.discover_top_bar_back_btn).setOnClickListener(new CreateFoodCancelClickListener(this));
		picGridView.setSelectActivity(this);
		findViewById(R.id.web_camera_hint).setOnClickListener(new CreateFoodPhotoClickListener(this));
		picGridView.setPlusExtClick(new CreateFoodHidePicClickListener(this));
	}

	private void saveFood(String name, int calory, float foodNum, String foodUnit) {
		foodUnit = foodUnit.trim();
		String uuid=UUID.randomUUID().toString();
		// When editing, the loaded food is reused so its _id survives. The random UUID is used
		// only when the food has no id yet.
		if(editingFood==null){
			editingFood= new CustomFood();
		}
		if(StringUtil.isNullOrEmpty(editingFood.get_id())){
			editingFood.set_id(uuid);
		}
		editingFood.setName(name);
		editingFood.setFoodUnit(foodUnit);
		editingFood.setFoodNum(foodNum);
		editingFood.setDefaultUnit(foodUnit);
		editingFood.setTakeInCalory(calory);
		editingFood.setUserId(MqHelper.getUserId());
		// Set to 0 on every save, whether the food is new or edited.
		editingFood.setAsynStatus(0);

		ArrayList<String> beanList = picGridView.getImageUriList();
		StringBuilder builder = new StringBuilder();
		// Every URI is followed by ";", so [a, b] becomes "a;b;", the format popluateExistingFood
		// splits. An empty list leaves the stored images value unchanged.
		for(String id : beanList){
			builder.append(id+";");
		}
		if(!builder.toString().equals("")){
			editingFood.setImages(builder.toString());
		}
		CustomFoodDB.insertOrUpdate(editingFood);
		// Existing units for this food are deleted before one new Unit is inserted, so saving
		// leaves exactly the one unit written here.
		FoodUnitDB.deleteByFoodId(editingFood.get_id());
		Unit unit = new Unit();
		unit.setName(foodUnit);
		unit.setFood_id(editingFood.get_id());
		// This is calories per unit: 300 calories for a foodNum of 2 gives 150. A foodNum of 0 or
		// less leaves the unit's calory unset and avoids dividing by zero.
		if(foodNum>0)unit.setCalory(calory/foodNum);
		FoodUnitDB.insertOrUpdate(unit);
		Intent i=new Intent();
		i.putExtra("food_name", name);
		setResult(RESULT_OK, i);
		// The toast text depends on the foodId from the intent, not on whether a stored food was
		// found.
		if(foodId==null||foodId.equals("")){
			UIUtils.showToast(this,"创建成功");
		}else{
			UIUtils.showToast(this,"编辑成功");
		}
		// The upload is started with its own listener, and finish runs right after without waiting
		// for it to complete.
		picGridView.postPics(new CreateFoodUploadListener(this));
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟
		MobclickAgent.onPageStart("CreateNewFoodActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟
		MobclickAgent.onPageEnd("CreateNewFoodActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back first hides the number keyboard if it is visible and consumes the key. Otherwise
		// the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && numberKeyboard.getVisibility() == View.VISIBLE) {
			numberKeyboard.setVisibility(View.GONE);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public SelectType getSelectedType(){
		// Tells the picture-picking base class to allow multiple selection.
		return SelectType.SELECT_PIC_MUL;
	}
}
