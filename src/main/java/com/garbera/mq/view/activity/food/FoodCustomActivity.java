/*
 * Lists the current user's custom foods, read from CustomFoodDB, in a swipeable list whose first
 * row is an "add" header, with a numeric keyboard handed to the adapter. onCreate reads the user
 * id, builds the views and adapter, and then fills the list, so the list and adapter must exist
 * before the first load. Item clicks, deletes and the add header are handled by listener objects
 * from the unnamed package, which reach the activity's list, adapter, dialog and context through
 * the public static accessors. A successful result with request code 3 reloads the list, and one
 * with code 9 closes the activity.
 */
package com.garbera.mq.view.activity.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.adapter.food.FoodCustomItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MQNumberKeyboard;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;

import unnamed.FoodCustomDeleteListener;
import unnamed.FoodCustomItemClickListener;
import unnamed.FoodCustomAddListener;

/**
 * 自定义食物 activity
 *
 */
public class FoodCustomActivity extends BaseActivityR {
    private MqSuperListview listView;
    private MQNumberKeyboard keyboard;
    private String userId;
    private View headerView;
    private ArrayList<CustomFood> customFoods;
    private FoodCustomItemAdapter adapter;
    /**
     * Stays null until a listener stores one with setDialog; later reads through getDialog or
     * getDialogOf return that same instance.
     */
    private MqDialog dialog;

    // 供 unnamed 包中的监听器访问本 activity 的状态
    public static Context getContextOf(FoodCustomActivity activity) {
        return activity.mContext;
    }

    /**
     * Stores the dialog on the activity and returns the same reference, so a caller can assign it
     * and use it in one expression.
     */
    public static MqDialog setDialog(FoodCustomActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static MqDialog getDialogOf(FoodCustomActivity activity) {
        return activity.dialog;
    }

    public static ArrayList<CustomFood> getCustomFoodsOf(FoodCustomActivity activity) {
        return activity.customFoods;
    }

    public static FoodCustomItemAdapter getAdapterOf(FoodCustomActivity activity) {
        return activity.adapter;
    }

    public static BaseActivityR getActivityOf(FoodCustomActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getHostActivityOf(FoodCustomActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getActivity(FoodCustomActivity activity) {
        return activity.mActivity;
    }

    public static FoodCustomItemAdapter getAdapter(FoodCustomActivity activity) {
        return activity.adapter;
    }

    public static BaseActivityR getBaseActivity(FoodCustomActivity activity) {
        return activity.mActivity;
    }

    public static ArrayList<CustomFood> getCustomFoods(FoodCustomActivity activity) {
        return activity.customFoods;
    }

    public static MqDialog getDialog(FoodCustomActivity activity) {
        return activity.dialog;
    }

    public static Context getHostContext(FoodCustomActivity activity) {
        return activity.mContext;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are built because loadCustomFoods, run next through
        // initContentView, queries by this id.
        userId = MqHelper.getUserId();
        // initViews creates customFoods and adapter, so it has to run before initContentView or
        // loadCustomFoods would hit null fields.
        initViews();
        initContentView();
    }

    private void initContentView() {
        loadCustomFoods();
    }

    private void initViews() {
        mTitleBar.setTitle("自定义");
        keyboard = (MQNumberKeyboard) findViewById(R.id.keyboard);
        // Decimal input capped at five characters, e.g. "123.5"; the same keyboard object is then
        // given to the adapter.
        keyboard.setIsDecimal(true);
        keyboard.setTextMaxlength(5);
        listView = (MqSuperListview) findViewById(R.id.custom_food_list);
        // The header is attached before setAdapter is called on the list view.
        initHeaderView();
        customFoods = new ArrayList<CustomFood>();
        adapter = new FoodCustomItemAdapter(mContext, customFoods, keyboard);
        keyboard.setActivity(mActivity);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setSwipeable(true);
        adapter.setDeleteRecordFood(deleteListener);
        keyboard.setClickFinishToFinishActivity(true);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.include_header_add_custom, null);
        listView.getList().addHeaderView(headerView);
        headerView.findViewById(R.id.ll_add).setOnClickListener(
                new FoodCustomAddListener(this));
    }

    /**
     * Built during instance construction, before onCreate, so the listener gets the activity while
     * adapter and customFoods are still null; it reaches the adapter only in initViews.
     */
    FoodCustomItemAdapter.deleteRecordFood deleteListener =
            new FoodCustomDeleteListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new FoodCustomItemClickListener(
            FoodCustomActivity.this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_food;
    }

    private void loadCustomFoods() {
        // Logs the row count for this user; CustomFoodDB is queried again below for the rows
        // themselves.
        LogUtils.LOGI("Delmar", "*********>" + CustomFoodDB.getFoodsByUserId(userId).size());

        // The list is cleared and refilled in place instead of being replaced, so the object given
        // to the adapter's constructor and returned by the accessors stays the same;
        // notifyDataSetChanged then redraws the rows.
        customFoods.clear();
        customFoods.addAll(CustomFoodDB.getFoodsByUserId(userId));
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act; any other result code, or a request code other than 3 or 9,
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    loadCustomFoods();
                    break;
                case 9:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
