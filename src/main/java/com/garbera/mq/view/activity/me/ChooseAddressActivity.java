/*
 * Runs a three-step province, city and county picker and reports the chosen areas to a static
 * listener. enterActivity claims a static flag under a lock, stores the listener, empties the
 * shared province list and asks AddressNet for provinces with an AreaDataCallBack built from the
 * caller's context. onCreate fills the list from that shared data. Each tap stores a selection
 * and, at the city and county steps, requests the next level through the one shared callBack, with
 * the loading flag blocking overlapping requests. Back steps down a level or cancels.
 */
package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.R;
import com.garbera.mq.data.net.AddressNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.adapter.me.ChooseAddressAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaDataCallBack;
import unnamed.ChooseAddressCallBack;
import unnamed.ChooseAddressClickListener;
import com.google.gson.Gson;

public class ChooseAddressActivity extends BaseActivityR
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Set under lock in enterActivity and cleared only in onDestroy when the screen finishes. Calls
     * made while it is true return at once, so only one picker flow runs at a time.
     */
    private static boolean entering = false;
    private static Object lock = new Object();
    /**
     * Static province data shared between enterActivity and loadData. It is kept while the picker
     * is open, so a screen recreated by a configuration change shows the provinces again, and
     * emptied when the picker finishes.
     */
    private static List<ChooseAddressActivity.AreaModel> provinceList;
    /**
     * Receives the result: chooseFinish after a county tap, chooseCancel on back at province
     * level. It can be null after onDestroy, so it is checked before each call.
     */
    public static ChooseAddressActivity.ChooseFinishListener finishListener;

    /**
     * Current step, 0 to 2 as in the constants below. This class only changes it by decrementing
     * in navigateBack; moving forward happens through setLevel.
     */
    private int level = 0;
    private final int levelProvince = 0, levelCity = 1, levelCounty = 2;

    /**
     * Filtered copy of the province rows, kept so navigateBack can restore the first step without
     * reading provinceList again.
     */
    private List<ChooseAddressActivity.AreaModel> provinces = new ArrayList<>();
    /**
     * Rows restored when stepping back from county level. This class never adds to it, so its
     * contents come from code holding it through getCities.
     */
    private List<ChooseAddressActivity.AreaModel> cities = new ArrayList<>();

    /**
     * Filled one per step by onItemClick and passed together to chooseFinish; a later tap at the
     * same step overwrites the earlier choice.
     */
    private ChooseAddressActivity.AreaModel selectedProvince, selectedCity, selectedCounty;
    /**
     * Set before a city or county request and cleared only through setLoading, so while it is true
     * loadData sends nothing further.
     */
    private boolean loading;
    private View emptyView;

    private MqSuperListview listView;
    /**
     * Backing list shared with the adapter; onItemClick indexes into it, so it must match the rows
     * on screen.
     */
    private List<ChooseAddressActivity.AreaModel> currentList;
    private ChooseAddressAdapter adapter;

    /**
     * Static passthroughs to private fields and methods, taking the instance as the first argument
     * so other classes can read or change its state.
     */
    public static void goBack(ChooseAddressActivity activity) {
        activity.navigateBack();
    }

    public static void setLevel(ChooseAddressActivity activity, int value) {
        activity.level = value;
    }

    public static void updateTitleFor(ChooseAddressActivity activity) {
        activity.updateTitle();
    }

    public static List<AreaModel> getProvinceList() {
        return provinceList;
    }

    public static void setEntering(boolean value) {
        entering = value;
    }

    public static ChooseAddressAdapter getAdapter(ChooseAddressActivity activity) {
        return activity.adapter;
    }

    public static List<ChooseAddressActivity.AreaModel> getCities(ChooseAddressActivity activity) {
        return activity.cities;
    }

    public static List<ChooseAddressActivity.AreaModel> getCurrentList(ChooseAddressActivity activity) {
        return activity.currentList;
    }

    public static Gson getGson(ChooseAddressActivity activity) {
        return activity.gson;
    }

    public static int getLevel(ChooseAddressActivity activity) {
        return activity.level;
    }

    public static MqSuperListview getListView(ChooseAddressActivity activity) {
        return activity.listView;
    }

    public static void setLoading(ChooseAddressActivity activity, boolean value) {
        activity.loading = value;
    }

    /**
     * Check-and-set under the lock, so of two concurrent calls only one proceeds; the listener
     * assignment and province reset run after the lock is released. This method only issues the
     * province request and starts no screen itself.
     */
    public static void enterActivity(Context context, ChooseAddressActivity.ChooseFinishListener listener) {
        synchronized (lock) {
            if (entering) {
                return;
            }
            entering = true;
        }
        finishListener = listener;
        // The list is cleared rather than replaced when it exists, so a reference obtained earlier
        // through getProvinceList sees the new contents.
        if (provinceList == null) {
            provinceList = new ArrayList<>();
        } else {
            provinceList.clear();
        }
        AddressNet.getInstance().getProvinceList(new AreaDataCallBack(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emptyView = findViewById(R.id.empty_view);
        listView = (MqSuperListview) findViewById(R.id.list_view);

        updateTitle();
        mTitleBar.setLeftBtnClickListener(
                new ChooseAddressClickListener(ChooseAddressActivity.this));

        currentList = new ArrayList<>();
        emptyView.setVisibility(View.GONE);
        adapter = new ChooseAddressAdapter(this, currentList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setRefreshingColor(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // Uses whatever the static province list holds at this moment; if it is null or empty the
        // list stays blank.
        loadData(levelProvince);
    }

    private void updateTitle() {
        switch (level) {
            case levelProvince:
                mTitleBar.setTitle("选择省");
                break;
            case levelCity:
                mTitleBar.setTitle("选择市");
                break;
            case levelCounty:
                mTitleBar.setTitle("选择区/县");
                break;
        }
    }

    /**
     * The parameter shadows the level field: it picks which data to load, and nothing here changes
     * the field.
     */
    private void loadData(int level) {
        switch (level) {
            case levelProvince:
                if (provinceList != null && provinceList.size() > 0) {
                    currentList.clear();
                    provinces.clear();
                    // Rows that are null or have an empty id or name are dropped. Example: [{_id
                    // "1", name "A"}, null, {_id "", name "B"}] shows just the first row.
                    for (ChooseAddressActivity.AreaModel model : provinceList) {
                        if (model != null
                                && !StringUtil.isNullOrEmpty(model._id)
                                && !StringUtil.isNullOrEmpty(model.name)) {
                            currentList.add(model);
                            provinces.add(model);
                        }
                    }
                    adapter.refreshList(currentList);
                }
                break;
            case levelCity:
                // A request goes out only once a province is chosen and none is in flight; its
                // result goes to the shared callBack, and the list is not touched here.
                if (selectedProvince != null && !loading) {
                    loading = true;
                    AddressNet.getInstance().getCityList(selectedProvince._id, callBack);
                }
                break;
            case levelCounty:
                if (selectedCity != null && !loading) {
                    loading = true;
                    AddressNet.getInstance().getCountyList(selectedCity._id, callBack);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions are ignored. A tap while loading still overwrites the selection
        // but sends no new request, because loadData checks the flag.
        if (currentList != null && position < currentList.size()) {
            switch (level) {
                case levelProvince:
                    selectedProvince = currentList.get(position);
                    loadData(levelCity);
                    break;
                case levelCity:
                    selectedCity = currentList.get(position);
                    loadData(levelCounty);
                    break;
                case levelCounty:
                    selectedCounty = currentList.get(position);
                    if (finishListener != null) {
                        finishListener.chooseFinish(selectedProvince, selectedCity, selectedCounty);
                    }
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Field initialiser, so it exists before onCreate; one instance serves both city and county
     * requests and is dropped in onDestroy.
     */
    CallBack callBack = new ChooseAddressCallBack(this);

    @Override
    public void onDestroy() {
        // Only when the picker finishes: clearing this lets enterActivity start a new flow, and the
        // static listener and province data are dropped as well. A configuration change keeps them
        // for the recreated screen.
        if (isFinishing()) {
            entering = false;
            finishListener = null;
            if (provinceList != null) {
                provinceList.clear();
            }
        }
        callBack = null;
        if (provinces != null) {
            provinces.clear();
            provinces = null;
        }
        if (cities != null) {
            cities.clear();
            cities = null;
        }
        if (currentList != null) {
            currentList.clear();
            currentList = null;
        }
        selectedProvince = null;
        selectedCity = null;
        selectedCounty = null;
        super.onDestroy();
    }

    /**
     * Example from county level: level goes from 2 to 1, the title becomes the city prompt, and
     * currentList is refilled from cities so taps again index city rows.
     */
    private void navigateBack() {
        switch (level) {
            case levelProvince:
                if (finishListener != null) {
                    finishListener.chooseCancel();
                }
                finish();
                break;
            case levelCity:
                level--;
                updateTitle();
                adapter.refreshList(provinces);
                currentList.clear();
                currentList.addAll(provinces);
                break;
            case levelCounty:
                level--;
                updateTitle();
                adapter.refreshList(cities);
                currentList.clear();
                currentList.addAll(cities);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fields start as empty strings, which loadData treats as invalid. The activity field is
     * transient, so Gson skips it when mapping JSON.
     */
    public static class AreaModel {

        final transient ChooseAddressActivity activity;
        public String _id;
        public String name;

        public AreaModel(ChooseAddressActivity chooseAddressActivity) {
            this.activity = chooseAddressActivity;
            this._id = "";
            this.name = "";
        }
    }

    public interface ChooseFinishListener {

        void chooseFinish(AreaModel province,
                          AreaModel city,
                          AreaModel county);

        void chooseCancel();
    }
}
