/*
 * Shows today's pedometer figures and an hourly chart, and keeps them current while the activity
 * lives. onCreate registers with the shared PedometerChangeNotifier singleton, finds today's
 * record in the per-day list from PedometerManage, and fills the step, calorie and distance text.
 * Each later notification replaces the day list, looks up today's record again and redraws both
 * the text and the chart. The header, history label, bottom bar and popup buttons each get a
 * PedometerClickListener built with this activity and a numeric code. onDestroy unregisters the
 * listener.
 */
package com.garbera.mq.view.activity.pemometer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.widget.MqPedometerChart;
import com.garbera.mq.widget.dialog.MqDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.PedometerClickListener;

public class PedometerActivity extends BaseActivity implements com.garbera.mq.view.activity.pemometer.Notifier.IEventListener {

	private RelativeLayout topLayout;
	private TextView historyText;
	private TextView caloriesText;
	private TextView distanceText;
	private TextView distanceUnitText;
	private TextView durationText;
	private TextView stepsText;
	private MqPedometerChart chart;

	private RelativeLayout bottomLayout;

	// data
	private ArrayList<Pedometer> allByDay;
	/**
	 * Today's record, picked from allByDay by matching its date with
	 * PedometerManage.getDayTimeForNow(). It stays null until a match is found, and updateSteps
	 * then shows zero.
	 */
	private Pedometer todayPedometer;
	private PedometerManage pedometerManage;
	
	private PopupWindow popupWindow;
	private View popupView;
	
	private LinearLayout linearLayout;

    /**
     * These static accessors let code outside the class read or replace the private dialog, the
     * top layout and the popup window of a given instance.
     */
    public static MqDialog getDialog(PedometerActivity pedometerActivity) {
        return pedometerActivity.dialog;
    }

    private MqDialog dialog;

	public static LinearLayout getParentView(PedometerActivity pedometerActivity) {
		return pedometerActivity.linearLayout;
	}

	public static PopupWindow getPopupWindow(PedometerActivity pedometerActivity) {
		return pedometerActivity.popupWindow;
	}
	/**
	 * Stores the dialog on the given activity and returns that same dialog, so a caller can assign
	 * and use it in one expression.
	 */
	public static MqDialog setDialog(PedometerActivity pedometerActivity,MqDialog dialog){
		pedometerActivity.dialog=dialog;
		return dialog;
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pedometer);
		pedometerManage = PedometerManage.getInstance();

	
		// register pedometer changed listener
		PedometerChangeNotifier.getNotifier().addListener(this);

		// initviews
		topLayout = (RelativeLayout) this.findViewById(R.id.header_layout);
		topLayout.setOnClickListener(new PedometerClickListener(this, 1));

		historyText = (TextView) this.findViewById(R.id.pedometer_history);
		historyText.setOnClickListener(new PedometerClickListener(this, 2));

		caloriesText = (TextView) findViewById(R.id.calories_text);
		distanceText = (TextView) findViewById(R.id.distance_text);
		distanceUnitText = (TextView) findViewById(R.id.distance_unit_text);
		durationText = (TextView) findViewById(R.id.duration_text);
		stepsText = (TextView) findViewById(R.id.steps_text);

		chart = (MqPedometerChart) this.findViewById(R.id.chart);
		// The chart reads hourly data straight from PedometerManage, so it does not depend on
		// allByDay, which is loaded further down.
		updateChart();
		
		allByDay = PedometerManage.getInstance().getAllByDay();
		if (allByDay != null) {
			String todayString = PedometerManage.getDayTimeForNow();
			for (Pedometer pedometer : allByDay) {
				// The date match ignores case, and only the first matching record is used.
				if (todayString.equalsIgnoreCase(pedometer.getDate())) {
					todayPedometer = pedometer;
					break;
				}
			}
		}

		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		bottomLayout.setOnClickListener(new PedometerClickListener(this, 3));
		linearLayout = (LinearLayout) findViewById(R.id.top_layout);
		// init data
		updateSteps();
		initPopupWindow();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The notifier is a process-wide singleton, so without this it would keep a reference to
		// the destroyed activity and keep calling it.
		PedometerChangeNotifier.getNotifier().removeListener(this);
	}

	@Override
	public void onEventOccured(Notifier sender, Object param) {
		if (sender instanceof PedometerChangeNotifier) {
			// The param is cast to NotifierParam without a check, so any PedometerChangeNotifier
			// trigger must pass that type.
			NotifierParam notifierParam = (NotifierParam) param;
			allByDay = notifierParam.mAllByDay;
			// When the new list is null, or holds no entry for today, todayPedometer keeps its
			// earlier value.
			if (allByDay != null) {
				String todayString = PedometerManage.getDayTimeForNow();
				for (Pedometer pedometer : allByDay) {
					if (todayString.equalsIgnoreCase(pedometer.getDate())) {
						todayPedometer = pedometer;
						break;
					}
				}
			}

			updateSteps();
			updateChart();
		}
	}

	private void updateChart() {
		 ArrayList<Pedometer> list = pedometerManage.getPedometerTodayByHour();
		// The maximum is set before the list, so the chart gets its scale together with the data,
		// and postInvalidate then schedules a redraw.
		chart.setMaxSteps(pedometerManage.getMaxStepFromArraylist(list));
		chart.setPedometerArrayList(list);
		chart.postInvalidate();
	}

	private void updateSteps() {
		int totalStep = 0;
		if (todayPedometer != null) {
			int unSyncSteps = todayPedometer.getUnSyncSteps();
			int syncSteps = todayPedometer.getSyncSteps();
			// The total is synced plus unsynced steps, so steps not yet synced already count on
			// screen.
			totalStep = unSyncSteps + syncSteps;
		}

		updateCalories(totalStep);
		updateDistance(totalStep);
		
		stepsText.setText(totalStep + "");
	}

	private void updateCalories(int totalStep) {
		// Each step counts as 0.035, rounded half-up to one decimal place; for example, 1000 steps
		// gives 35.0.
		float calories = totalStep * 0.035f;
		BigDecimal calobigDecimal = new BigDecimal(calories);
		double roundedCalories = calobigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		
		caloriesText.setText(roundedCalories + "");
	}

	private void updateDistance(int totalStep) {
		// Each step counts as 0.6 metres. For example, 2000 steps gives 1200 m, which is over 1000
		// and so is shown as 1.2 with the kilometre unit. By contrast, 500 steps gives 300 m and
		// is shown as 300 metres.
		float distance = totalStep * 0.6f;

		if (distance > 1000) {
			BigDecimal distancebigDecimal = new BigDecimal(distance / 1000.0);
			double kilometers = distancebigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
			distanceText.setText(kilometers + "");

			distanceUnitText.setText(R.string.kilometer);
		} else {
			BigDecimal distancebigDecimal = new BigDecimal(distance);
			int dis = distancebigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP)
					.intValue();
			distanceText.setText(dis + "");

			distanceUnitText.setText(R.string.meter);
		}
	}
	
	private void initPopupWindow() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = layoutInflater.inflate(R.layout.popview_layout, null);
		// The popup fills the parent size and is created non-focusable.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT,false);
		
		popupView.findViewById(R.id.stopselfPedemeter).setOnClickListener(new PedometerClickListener(this, 4));
		popupView.findViewById(R.id.clearselfPedemeter).setOnClickListener(new PedometerClickListener(this, 5));
		popupView.findViewById(R.id.setting).setOnClickListener(new PedometerClickListener(this, 6));
		// The setting and cancel buttons both get code 6.
		popupView.findViewById(R.id.cancel).setOnClickListener(new PedometerClickListener(this, 6));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A request code of 1 that returns RESULT_OK closes this screen; every other result falls
		// through to the default handling.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
