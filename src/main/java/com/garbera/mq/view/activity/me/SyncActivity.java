/*
 * Lists the days that still have records that failed to sync and lets the user resend them.
 * loadSyncInfos gathers failed or unsynced food, sport, line and weight records and keeps one
 * SyncInfo per date key. updateView then switches between the list and an empty layout and sets
 * every item's state: 1 while isSyncing, 3 otherwise. Tapping the status text posts all unsynced
 * data through SyncManager, disables the button and sets the items to 1. A SyncPageStatusReceiver
 * on the local broadcast manager, listening for "action_all_sync_done" and "action_all_sync_ing",
 * works on the fields through the static accessors.
 */
package com.garbera.mq.view.activity.me;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.datasource.MyLinesDB;
import com.garbera.mq.data.datasource.PendingFoodDB;
import com.garbera.mq.data.datasource.PendingSportDB;
import com.garbera.mq.data.datasource.WeightDB;
import com.garbera.mq.data.model.SyncInfo;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.dialog.MqDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.SyncBackClickListener;
import unnamed.SyncItemClickListener;
import unnamed.SyncPageStatusReceiver;
import unnamed.SyncSwipeAdapter;

public class SyncActivity extends BaseActivity implements View.OnClickListener {

	private SyncSwipeAdapter adapter;
	/**
	 * One listener instance serves both the adapter and the list view.
	 */
	AdapterView.OnItemClickListener itemClickListener = new SyncItemClickListener(this);
	private TextView statusText;
	private LinearLayout emptyLayout;
	private LinearLayout listLayout;
	private ListView listView;
	private MqDialog dialog;
	private BroadcastReceiver syncReceiver;
	/**
	 * Keyed by date string. It collapses many records from one day into one row and is rebuilt by
	 * each loadSyncInfos call.
	 */
	private HashMap<String ,SyncInfo> syncInfoMap;
	/**
	 * Stays null until loadSyncInfos first runs with a token; updateView treats null as empty.
	 */
	private ArrayList<SyncInfo> syncInfos;

	/**
	 * Changed from outside through setSyncing. updateView reads it to choose the item state and
	 * whether the button is enabled.
	 */
	private boolean isSyncing = false;

	public SyncActivity(){
		syncInfoMap = new HashMap<>();
		syncReceiver = new SyncPageStatusReceiver(this);
	}

	// Accessors for the listener classes in the unnamed package
	public static MqDialog setDialog(SyncActivity activity, MqDialog dialog) {
		activity.dialog = dialog;
		return dialog;
	}

	public static ArrayList<SyncInfo> getSyncInfos(SyncActivity activity) {
		return activity.syncInfos;
	}

	public static boolean setSyncing(SyncActivity activity, boolean syncing) {
		activity.isSyncing = syncing;
		return syncing;
	}

	public static void requestUpdateView(SyncActivity activity) {
		activity.updateView();
	}

	public static MqDialog getDialog(SyncActivity activity) {
		return activity.dialog;
	}

	public static TextView getStatusText(SyncActivity activity) {
		return activity.statusText;
	}

	public static LinearLayout getListLayout(SyncActivity activity) {
		return activity.listLayout;
	}

	public static LinearLayout getEmptyLayout(SyncActivity activity) {
		return activity.emptyLayout;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync_gridview);
		findViewById(R.id.ivBack).setOnClickListener(new SyncBackClickListener(this));
		statusText = (TextView) this.findViewById(R.id.addText);
		statusText.setOnClickListener(this);
		listView = (ListView)findViewById(R.id.swipelistview);
		adapter = new SyncSwipeAdapter(this ,this );
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(itemClickListener);
		listView.setOnItemClickListener(itemClickListener);
		emptyLayout = (LinearLayout) findViewById(R.id.mListEmptyView);
		listLayout= (LinearLayout) findViewById(R.id.llLyt);

		updateView();
		// One receiver is registered under two filters. The single unregisterReceiver call in
		// onDestroy removes it from both.
		LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver,new IntentFilter("action_all_sync_done"));
		LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver,new IntentFilter("action_all_sync_ing"));
        SyncManager.checkSyncDone();
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so records synced elsewhere drop out of the list. On first
		// start it runs after the load in onCreate.
		updateView();
	}

	private void updateView() {
		loadSyncInfos();
		// An empty list hides the list view, shows the empty layout and disables the sync button.
		if (syncInfos == null || syncInfos.size() == 0) {
			listLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			statusText.setText(R.string.syncRightTxt);
			statusText.setEnabled(false);

		} else {
			if (isSyncing) {
				listLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				statusText.setText(R.string.synchroniz);
				statusText.setEnabled(false);
				// The shared SyncInfo objects are changed in place and then the adapter is told to
				// redraw.
				for (SyncInfo info : syncInfos) {
					info.setState(1);
				}
				adapter.notifyDataSetChanged();
			} else {
				listLayout.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				statusText.setText(R.string.syncRightTxt);
				statusText.setEnabled(true);
				for (SyncInfo info : syncInfos) {
					info.setState(3);
				}
				adapter.notifyDataSetChanged();
            }
		}
	}


	/**
	 * Rebuilds syncInfos from syncInfoMap, which is cleared and refilled on each call. A key
	 * keeps the first SyncInfo added for it.
	 */
	private void loadSyncInfos() {

		// Without a token it returns early, leaving syncInfos and the map from the previous call.
		if (!MqHelper.hasToken()) {
			return;
		}
		syncInfos = new ArrayList<>();
		syncInfoMap.clear();
		PendingFoodDB.getSyncFail(MqHelper.getUserId());
		List<PendingFood> pendingFoods = PendingFoodDB.getSyncFail(MqHelper.getUserId());
		if (pendingFoods != null && pendingFoods.size() > 0) {
			for (PendingFood food : pendingFoods) {
				// The first record seen for a date wins, and sources are read in this order: food,
				// sport, lines, weights. Every row gets type 1 and state 3.
				if (!syncInfoMap.containsKey(food.getDate())) {
					SyncInfo syncInfo = new SyncInfo();
					syncInfo.setId(food.getUuid());
					syncInfo.setType(1);
					// Food and sport times come from converting their date, while lines and
					// weights use their created_at value.
					syncInfo.setTime(TimeUtils.converToDate(food.getDate()));
					syncInfo.setState(3);
					syncInfoMap.put(food.getDate(), syncInfo);
				}
			}
		}

		List<PendingSport> pendingSports = PendingSportDB.getSyncFail(MqHelper.getUserId());
		if (pendingSports != null && pendingSports.size() > 0) {
			for (PendingSport sport : pendingSports) {
				if (!syncInfoMap.containsKey(sport.getDate())) {
					SyncInfo syncInfo = new SyncInfo();
					syncInfo.setId(sport.getUuid());
					syncInfo.setType(1);
					syncInfo.setTime(TimeUtils.converToDate(sport.getDate()));
					syncInfo.setState(3);
					syncInfoMap.put(sport.getDate(), syncInfo);
				}
			}
		}

		List<MyLines> myLines = MyLinesDB.getUnSyncRecords(MqHelper.getUserId());
		if (myLines != null && myLines.size() > 0) {
			for (MyLines line : myLines) {
				// Lines and weights are keyed by date_key with every dash removed. They share a
				// row with a food or sport record only when that stripped key equals its date
				// string.
				String time = line.getDate_key().replaceAll("-", "");
				if (!syncInfoMap.containsKey(time)) {
					SyncInfo syncInfo = new SyncInfo();
					syncInfo.setId(line.getUuid());
					syncInfo.setType(1);
					syncInfo.setTime(line.getCreated_at());
					syncInfo.setState(3);
					syncInfoMap.put(time, syncInfo);
				}
			}
		}

		List<MyWeight> myWeights = WeightDB.getSyncFailureWeight();
		if (myWeights != null && myWeights.size() > 0) {
			for (MyWeight weight : myWeights) {
				String time = weight.getDate_key().replaceAll("-", "");
				if (!syncInfoMap.containsKey(time)) {
					SyncInfo syncInfo = new SyncInfo();
					syncInfo.setId(weight.getUuid());
					syncInfo.setType(1);
					syncInfo.setTime(weight.getCreated_at());
					syncInfo.setState(3);
					syncInfoMap.put(time, syncInfo);
				}
			}
		}

		// Row order follows HashMap iteration, not date order.
		Iterator iter = syncInfoMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			SyncInfo value = (SyncInfo) entry.getValue();
			syncInfos.add(value);

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.addText:
				// With no network, a toast is shown and nothing is posted.
				if (MqApplication.getInstance().isNetWork() == false) {
					UIUtils.showToast(MqApplication.getInstance().getBaseContext(), R.string.nodata);
					return;
				}

				SyncManager.postUnSyncData(null);

				statusText.setEnabled(false);
				// Checked because syncInfos is still null if no token was present when the view
				// loaded.
				if (syncInfos != null) {
					for (SyncInfo info : syncInfos) {
						info.setState(1);
					}
				}
				adapter.notifyDataSetChanged();

				break;
		}
	}


	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (syncReceiver != null) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
    }
}
