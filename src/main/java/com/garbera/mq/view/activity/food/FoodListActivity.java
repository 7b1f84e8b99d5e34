/*
 * Edits the selected foods passed in through the "foods" extra: a row's gram amount is changed in
 * a full-screen popup with its own digit keypad, or the row is swiped and deleted, while a bottom
 * bar shows the row count and total kilocalories. onCreate keeps a field-by-field copy of the
 * incoming list; when leaving, isFoodListChanged compares it with the edited list, and only if
 * they differ is the list returned with RESULT_OK. The adapter calls inputSelectedCalorie and
 * delete, the keypad calls keyClickedIndex, and listeners from the unnamed package read popup
 * state through the static accessors.
 */
package com.garbera.mq.view.activity.food;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.NumUntils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter.addFoodListener;
import com.garbera.mq.view.adapter.food.FoodSelectedItemAdapter.deleteRecordFood;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;
import com.garbera.mq.view.adapter.food.KeyboardGridAdapter.KeyClickListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.FoodListHideListener;
import unnamed.FoodListDismissListener;
import unnamed.FoodListConfirmGramListener;

/**
 * 已选食物列表：修改克数、删除
 *
 */
public class FoodListActivity extends BaseActivity implements View.OnClickListener,
        addFoodListener, deleteRecordFood, KeyClickListener {

    private static final String LOG_TAG = LogUtils.makeLogTag(FoodListActivity.class);

    private RelativeLayout summaryLayout;
    private ImageView backButton;

    private EditText gramEditText;
    private TextView countBadge;
    /**
     * The list the screen edits; the adapter is built over this object, and it is what goes back
     * in the result intent.
     */
    private ArrayList<PendingFood> pendingFoods = new ArrayList<PendingFood>();
    /**
     * Snapshot taken in onCreate and compared on exit; isFoodListChanged removes entries from it
     * as they are matched.
     */
    private ArrayList<PendingFood> originalFoods = new ArrayList<PendingFood>();
    private FrameLayout rootLayout;
    private KeyboardGridAdapter keyboardAdapter;
    private ListView selectedListView;
    private FoodSelectedItemAdapter selectedAdapter;
    /**
     * editingFood and editingPosition are set by inputSelectedCalorie each time a row's popup
     * opens and are exposed to the unnamed listeners through the static accessors.
     */
    private Food editingFood;
    private int editingPosition;
    /**
     * Built once in initPopup and reused for every row.
     */
    private PopupWindow inputPopup;
    private View popupView;

    // 供 unnamed 包中的监听器访问本 activity 的状态
    public static RelativeLayout getSummaryLayoutOf(FoodListActivity activity) {
        return activity.summaryLayout;
    }

    public static PopupWindow getInputPopupOf(FoodListActivity activity) {
        return activity.inputPopup;
    }

    public static EditText getGramEditTextOf(FoodListActivity activity) {
        return activity.gramEditText;
    }

    public static Food getEditingFoodOf(FoodListActivity activity) {
        return activity.editingFood;
    }

    public static int getEditingPositionOf(FoodListActivity activity) {
        return activity.editingPosition;
    }

    public static Food getEditingFood(FoodListActivity activity) {
        return activity.editingFood;
    }

    public static int getEditingPosition(FoodListActivity activity) {
        return activity.editingPosition;
    }

    public static EditText getGramEditText(FoodListActivity activity) {
        return activity.gramEditText;
    }

    public static PopupWindow getInputPopup(FoodListActivity activity) {
        return activity.inputPopup;
    }

    public static RelativeLayout getSummaryLayout(FoodListActivity activity) {
        return activity.summaryLayout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_list);

        // Runs before the adapter is created, so gramEditText and inputPopup exist by the time the
        // adapter can call inputSelectedCalorie.
        initPopup();

        countBadge = (TextView) findViewById(R.id.tv_food_count);
        rootLayout = (FrameLayout) findViewById(R.id.rootview);
        summaryLayout = (RelativeLayout) findViewById(R.id.rl_bottom_summary);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backButton.setOnClickListener(new FoodListHideListener(this));
        Intent intent = getIntent();
        // Without the extra, pendingFoods stays empty, the summary shows 0 and the badge is
        // hidden.
        if (intent != null) {
            ArrayList<PendingFood> temp = intent
                    .getParcelableArrayListExtra("foods");
            if (temp != null) {
                pendingFoods.addAll(getIntent()
                        .<PendingFood>getParcelableArrayListExtra("foods"));
            }
        }
        // The copies are new PendingFood objects, so later setter calls on pendingFoods items
        // leave the snapshot unchanged.
        originalFoods.addAll(copyFoods(pendingFoods));

        selectedListView = (ListView) findViewById(R.id.lv_summary);
        // The adapter is given this activity twice, as context and as a listener; below it is also
        // registered as the delete callback that lands in delete.
        selectedAdapter = new FoodSelectedItemAdapter(this, pendingFoods, this);
        selectedAdapter.setSwipeable(true);
        selectedListView.setAdapter(selectedAdapter);
        selectedAdapter.setDeleteRecordFood(this);
        // The back row and the done button share onClick, which treats them the same.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
        updateSummary();
    }

    private void initPopup() {
        popupView = getLayoutInflater().inflate(
                R.layout.pop_input_gram, null);
        gramEditText = (EditText) popupView
                .findViewById(R.id.et_input_gram);
        // MATCH_PARENT in both directions makes the popup cover the screen; the final true makes
        // it focusable so the edit text can take focus.
        inputPopup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The keypad grid gets this activity as its KeyClickListener, so presses arrive in
        // keyClickedIndex.
        keyboardAdapter = new KeyboardGridAdapter(this, this);
        GridView keyboardGrid = (GridView) popupView
                .findViewById(R.id.gv_keyboard);
        keyboardGrid.setAdapter(keyboardAdapter);

        popupView.findViewById(R.id.tv_input_gram_cancel)
                .setOnClickListener(new FoodListDismissListener(this));

        popupView.findViewById(R.id.tv_input_gram_confirm)
                .setOnClickListener(new FoodListConfirmGramListener(this));
    }

    private void updateSummary() {
        int count = pendingFoods.size();
        int totalKcal = 0;
        for (Food food : pendingFoods) {
            float foodGram = food.getGram();
            // calory is treated as a per-100-gram value, so a row adds gram × calory / 100.
            // totalKcal is an int and += narrows after each row: 0 + 150 × 53 / 100 = 79.5 stores
            // 79, then adding 20.6 gives 99.6 and stores 99.
            totalKcal += foodGram * food.getCalory() / 100;
        }
        // The badge is hidden for an empty list, but its text is set either way.
        if (count > 0) {
            countBadge.setVisibility(View.VISIBLE);
        } else {
            countBadge.setVisibility(View.GONE);
        }

        countBadge.setText(count + "");
        ((TextView) findViewById(R.id.tv_summary_cnt)).setText(count
                + "");

        ((TextView) findViewById(R.id.tv_summary_kcl)).setText(totalKcal
                + "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The edited list is returned only when it differs from the snapshot; otherwise no
            // result is set and the caller gets the default RESULT_CANCELED.
            if (isFoodListChanged()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("foods", pendingFoods);
                setResult(RESULT_OK, intent);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_done:
            case R.id.rl_back:
                // Same exit rule as the back key in onKeyDown.
                if (isFoodListChanged()) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("foods", pendingFoods);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void inputSelectedCalorie(PendingFood food, int position) {
        // A null or zero gram leaves the field empty; any other gram is shown as its current
        // value.
        if (food.getGram() != null && food.getGram() != 0) {
            gramEditText.setText(food.getGram() + "");
        } else {
            gramEditText.setText("");
        }
        // Puts the cursor at the end, so keypad digits are added after the existing text.
        gramEditText.setSelection(gramEditText.getText().length());
        // Kept until the next row is opened; the popup's listeners reach both values through the
        // static accessors.
        this.editingFood = food;
        this.editingPosition = position;
        // Anchored to the bottom of rootLayout; with its full-screen size it covers the whole
        // activity.
        inputPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void keyClickedIndex(int index) {
        KeyEvent event;
        // Indices outside 0 to 11 are ignored. Indices 0 to 8 insert digits 1 to 9 (index + 1,
        // e.g. index 4 inserts "5"), 9 clears, 10 inserts "0" and 11 deletes.
        if (index >= 0 && index <= 11) {
            // Digits are inserted at the current cursor, not always at the end of the text.
            int cursor = gramEditText.getSelectionStart();
            switch (index) {
                case 9: // 清除
                    gramEditText.setText("");
                    break;
                case 10: // 0
                    gramEditText.getText().insert(cursor, "0");
                    break;
                case 11: // 退格
                    // Backspace is done by dispatching a synthetic delete key event, so the
                    // EditText itself removes the character before the cursor.
                    event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0,
                            0, 6);
                    gramEditText.dispatchKeyEvent(event);
                    break;
                default:
                    gramEditText.getText().insert(cursor, (index + 1) + "");
                    break;
            }
        }
    }

    public void updateFood(Food item, int position) {
        // Turns the adapter position into an index among the visible children: position 7, first
        // visible 5 and no headers gives child 2.
        int listPos = position - selectedListView.getFirstVisiblePosition()
                + selectedListView.getHeaderViewsCount();
        View convertView = selectedListView.getChildAt(listPos);
        // A row scrolled off screen has no child view, so the method returns without touching
        // pendingFoods or the summary.
        if (convertView == null) {
            return;
        } else {
            int pendingFoodPosition = pendingFoods.indexOf(item);
            TextView kcalTextView = (TextView) convertView
                    .findViewById(R.id.food_kcal);
            TextView gramTextView = (TextView) convertView
                    .findViewById(R.id.food_gram);
            Button buttonView = (Button) convertView
                    .findViewById(R.id.btn_delete);

            if (item != null && pendingFoods != null) {
                // Removes the first entry whose id matches item; the break right after remove
                // stops the for-each before its iterator moves on over the changed list.
                for (PendingFood food : pendingFoods) {
                    if (food != null && food.get_id().equals(item.get_id())) {
                        pendingFoods.remove(food);
                        break;
                    }
                }
            }


            // With a gram of zero or less, the delete button is shown and the entry removed above
            // is not added back, so it drops out of pendingFoods and the totals.
            if (item.getGram() <= 0) {
                buttonView.setVisibility(View.VISIBLE);
            } else {
                // Row kcal is gram × calory / 100 with two decimals, e.g. 150 g at 53 gives
                // "79.50"; the text NumUntils.subZeroAndDot returns for it is followed by the 千卡
                // unit.
                String pendingFoodCal = new DecimalFormat("0.00")
                        .format(Float.valueOf(item.getGram()
                                * item.getCalory() / 100));
                String show = NumUntils.subZeroAndDot(pendingFoodCal)
                        + "千卡";
                // count is the length of the number text, so the first span colours the number and
                // the second colours the unit after it.
                int count = NumUntils.subZeroAndDot(pendingFoodCal).length();
                SpannableStringBuilder builder = new SpannableStringBuilder(show);
                builder.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                R.color.blue_tab)), 0, count,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(
                        new ForegroundColorSpan(getResources().getColor(
                                R.color.pending_food_unit_color)), count,
                        show.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                buttonView.setVisibility(View.GONE);
                gramTextView.setText(item.getGram() + "克");
                kcalTextView.setText(builder);
                // The converted food is appended, so it now sits at the end of pendingFoods
                // instead of its old index.
                pendingFoods.add(PendingFoodDB.foodToPending(item,""));
            }
            updateSummary();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here matches the one passed to onPageEnd in onPause, so the two
        // Umeng calls pair up.
        MobclickAgent.onPageStart("FoodListActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FoodListActivity");
        MobclickAgent.onPause(this);

    }

    @Override
    public void delete(PendingFood item) {

        // Removed by equals; the totals and the rows are then refreshed.
        pendingFoods.remove(item);
        updateSummary();
        selectedAdapter.notifyDataSetChanged();

    }

    private boolean isFoodListChanged() {
        // Both fields are initialised when declared, so this branch only guards against null.
        if (originalFoods == null || pendingFoods == null) {
            return true;
        }
        // A different size settles the answer at once.
        if (originalFoods.size() != pendingFoods.size()) {
            return true;
        }
        boolean isFound = false;
        // Each non-null pending entry needs an original with the same id and an equal gram, two
        // null grams counting as equal. A match is removed from originalFoods so no original is
        // used twice. Example: originals [A 100, B 50], pending [B 50, A 120]: B matches and is
        // removed, A 120 finds only A 100, so the result is true.
        for (PendingFood pendingFood : pendingFoods) {
            if (pendingFood == null) {
                continue;
            }
            isFound = false;
            int size = originalFoods.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    PendingFood originalfood = originalFoods.get(i);
                    if (originalfood != null
                            && pendingFood.get_id().equals(originalfood.get_id())
                            && (pendingFood.getGram() == null
                                    ? originalfood.getGram() == null
                                    : pendingFood.getGram().equals(originalfood.getGram()))) {
                        originalFoods.remove(originalfood);
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    // 当存在，在originalFoods队列中找不到的，则立即返回true
                    return true;
                }
            } else {
                // The originals have run out while pending entries remain.
                return true;
            }
        }
        // Every non-null pending entry found its own match.
        return false;
    }

    private ArrayList<PendingFood> copyFoods(ArrayList<PendingFood> originalFoods_) {
        ArrayList<PendingFood> copyFoods = null;
        // Returns null for null input; onCreate passes the initialised pendingFoods, so it always
        // gets a list there.
        if (originalFoods_ == null) {
            return copyFoods;
        }
        copyFoods = new ArrayList<PendingFood>();
        PendingFood pendingFoodTemp = null;
        // Seven fields are copied into each new PendingFood; any other field keeps whatever the
        // no-argument constructor gives it.
        for (PendingFood food : originalFoods_) {
            pendingFoodTemp = new PendingFood();
            pendingFoodTemp.set_id(food.get_id());
            pendingFoodTemp.setGram(food.getGram());
            pendingFoodTemp.setResource(food.getResource());
            pendingFoodTemp.setName(food.getName());
            pendingFoodTemp.setCalory(food.getCalory());
            pendingFoodTemp.setCount(food.getCount());
            pendingFoodTemp.setTakeInCalory(food.getTakeInCalory());
            copyFoods.add(pendingFoodTemp);
        }
        return copyFoods;
    }

}
