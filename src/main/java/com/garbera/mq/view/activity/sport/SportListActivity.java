/*
 * Shows the sports passed in under the "sports" intent extra as a swipeable list, with a count and
 * a calorie total, and lets the user remove entries. onCreate copies the incoming list into
 * selectedSports and keeps a field-by-field snapshot in originalSports. Each delete removes the
 * item from selectedSports, then refreshes the summary and the adapter. On back, by key or button,
 * isSelectionChanged compares the two lists. Only if they differ is the current list returned as a
 * RESULT_OK extra before the activity finishes.
 */
package com.garbera.mq.view.activity.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter;
import com.garbera.mq.view.adapter.sport.SportsSelectedItemAdapter.deleteRecordSport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.SportListHideClickListener;

public class SportListActivity extends BaseActivity implements View.OnClickListener,
        deleteRecordSport {
    private static final String TAG = LogUtils.makeLogTag(SportListActivity.class);
    /**
     * selectedSports is the live list shown by the adapter. originalSports is the snapshot taken
     * once in onCreate and used only for change detection.
     */
    private ArrayList<PendingSport> selectedSports = new ArrayList<PendingSport>();
    private ArrayList<PendingSport> originalSports = new ArrayList<PendingSport>();

    private TextView countText;
    private ListView listView;
    private SportsSelectedItemAdapter adapter;
    private ImageView backButton;
    private RelativeLayout summaryLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_list);

        countText = (TextView) findViewById(R.id.activity_sport_list_count);
        summaryLayout = (RelativeLayout)findViewById(R.id.activity_sport_summary);
        backButton = (ImageView)findViewById(R.id.activity_sport_backbutton_id);
        backButton.setOnClickListener(new SportListHideClickListener(this));
        Intent intent = getIntent();
        // Without the extra both lists stay empty and the summary shows 0.
        if (intent != null && intent
                .<PendingSport>getParcelableArrayListExtra("sports") != null) {
            selectedSports.addAll(getIntent().<PendingSport>getParcelableArrayListExtra("sports"));
        }
        // The snapshot holds new objects, so later edits to the copied fields of the selected
        // objects do not appear in it.
        originalSports.addAll(copySports(selectedSports));

        listView = (ListView) this.findViewById(R.id.universal_listView1);

        adapter = new SportsSelectedItemAdapter(SportListActivity.this, selectedSports);
        adapter.setSwipeable(true);

        listView.setAdapter(adapter);

        findViewById(R.id.activity_sport_back).setOnClickListener(this);
        findViewById(R.id.activity_sport_add).setOnClickListener(this);
        // This activity receives swipe deletes itself through the deleteRecordSport interface.
        adapter.setDeleteRecordSport(this);
        updateSummary();
    }

    private void updateSummary() {
        int count = selectedSports.size();
        // calory is an int, so each compound += casts the running float sum back to int and
        // truncates it.
        int calory =0;
        for (Sport sport : selectedSports) {
            // getCalory returns a string, and a non-numeric value makes parseFloat throw. For
            // example, calory "300" with time 30 adds 300*30/60 = 150. Calory "7.5" with time 10
            // adds 1.25, which truncates to 1.
            float value = Float.parseFloat(sport.getCalory());
            calory += value * sport.getTime() / 60;
        }
        // The count badge is hidden when the list is empty.
        if (count>0){
            countText.setVisibility(View.VISIBLE);
        }else{
            countText.setVisibility(View.GONE);
        }
        countText.setText(""+count);
        ((TextView)findViewById(R.id.activity_sport_count_summary)).setText("" + count);
        ((TextView)findViewById(R.id.activity_sport_calory_summary)).setText("" + calory);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean should = true;
        // For the back key, the list is sent back only if it changed, then the activity finishes
        // and the method returns false. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSelectionChanged()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("sports", selectedSports);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            should = false;
        } else {
            should = super.onKeyDown(keyCode, event);
        }
        return should;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.activity_sport_back:
            // Uses the same result logic as the back key. If nothing changed, no result is set and
            // the caller gets the activity's default result.
            if (isSelectionChanged()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("sports", selectedSports);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking. Each start here is paired with an end in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    // ================ SportDelete interface ===========

    @Override
    public void delete(PendingSport sport) {
        if (sport != null && selectedSports != null) {
            // remove(Object) drops the first element equal to sport according to
            // PendingSport.equals. If none matches, the list is unchanged, but the summary and
            // adapter still refresh.
            selectedSports.remove(sport);
            updateSummary();
            adapter.notifyDataSetChanged();
        }
    }

    // ===================private helper===================

    private boolean isSelectionChanged() {
        // Null lists or different sizes count as changed. With equal sizes, each non-null selected
        // item must match an unused original with the same _id and the same time. Each matched
        // original is removed from a working copy so it can pair only once. For example, original
        // [id 1, time 30] and selected [id 1, time 45] share the id but not the time, so there is
        // no match and the result is true.
        boolean changed = true;
        if (originalSports != null && selectedSports != null && originalSports.size() == selectedSports.size()) {
            changed = false;
            // This local copy shadows the field, so removing matches leaves the stored snapshot
            // intact.
            ArrayList<PendingSport> originalSports = new ArrayList<PendingSport>(this.originalSports);
            for (PendingSport s : selectedSports) {
                // Null selected entries are skipped and need no match.
                if (s != null) {
                    if (originalSports.size() > 0) {
                        boolean same = false;
                        int len = originalSports.size();
                        for (int i = 0; i < len; i++) {
                            PendingSport original = originalSports.get(i);
                            if (original != null && s.get_id().equals(original.get_id())) {
                                if (s.getTime() == original.getTime()) {
                                    same = true;
                                    originalSports.remove(original);
                                    break;
                                }
                            }
                        }
                        if (!same) {
                            changed = true;
                            break;
                        }
                    } else {
                        changed = true;
                        break;
                    }
                }
            }
        }
        return changed;
    }

    private ArrayList<PendingSport> copySports(ArrayList<PendingSport> newSports) {
        // Returns null for null input. Otherwise it returns a new list of new PendingSport objects
        // with id, time, name, amount of exercise, calory and resource copied.
        ArrayList<PendingSport> copied = null;
        if (newSports != null) {
            copied = new ArrayList<PendingSport>();
            for (PendingSport s : newSports) {
                PendingSport sc = new PendingSport();
                sc.set_id(s.get_id());
                sc.setTime(s.getTime());
                sc.setName(s.getName());
                sc.setAmountOfExercise(s.getAmountOfExercise());
                sc.setCalory(s.getCalory());
                sc.setResource(s.getResource());
                copied.add(sc);
            }
        }
        return copied;
    }

    /**
     * Static accessor that gives outside listener classes, such as the one set on the back button,
     * this activity's summary layout.
     */
    public static RelativeLayout getSummaryLayout(SportListActivity mSportListActivity) {
        return mSportListActivity.summaryLayout;
    }
}
