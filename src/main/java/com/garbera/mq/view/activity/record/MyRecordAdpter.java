/*
 * Renders one day's health record into two vertical containers. Weight, the four meals, sport
 * (including pedometer steps) and body measurements each get a section, which goes to the main
 * layout when it holds data and to the secondary layout when it does not; missions and notes are
 * added to the main layout only when present. The owner calls initView once, then bindData with
 * the day's data, then notifyDataSetChanged with the date. That last call clears both layouts,
 * rebuilds every section and recomputes the calorie totals reported by getTotalGet and
 * getTotalCost. Click handling goes to separate listener and callback classes that receive this
 * adapter, and the static accessors let them reach its private state.
 */
package com.garbera.mq.view.activity.record;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.MyLines;
import com.garbera.mq.data.dao.MyWeight;
import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.data.datasource.MqImagesDB;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.pemometer.PedometerManage;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.MyRecordDialogDismissListener;
import unnamed.ShowDialogListener;
import unnamed.RecordMenuClickListener;
import unnamed.WeightDialogCallback;
import unnamed.RecordViewHolder;
import unnamed.SectionHolder;

public class MyRecordAdpter
{
    /**
     * Written and read only through the static setLineTotal and getLineTotal accessors; nothing in
     * this class uses it while building views.
     */
    private float lineTotal;
    /**
     * 选择时间
     */
    private Date selectedDate;
    /**
     * Eight-digit yyyyMMdd form of selectedDate, refreshed by notifyDataSetChanged through
     * dateFormat and readable via getDateKey or getDateString.
     */
    private String dateKey;
    /**
     * One shared instance formats every dateKey; SimpleDateFormat keeps mutable internal state, so
     * calls on it must stay on one thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Click handlers keyed by string. The same map instance is passed to selectDialog in the
     * constructor and is returned by both getOptions and getMenuItems; LinkedHashMap keeps
     * insertion order.
     */
    private LinkedHashMap<String, View.OnClickListener> options;
    private BottomSelectDialog selectDialog;
    private BottomWheelDialog wheelDialog;
    /**
     * Assigned and read only through the static accessors (setDialog, setMqDialog, getDialog,
     * getMqDialog).
     */
    private MqDialog dialog;
    /**
     * Starts null and changes only through setConfirmDialog.
     */
    private MqDialog confirmDialog = null;
    /**
     * 数据同步错误Dialog
     */
    private MqDialogNew errorDialog;

    /**
     * The day's data as stored by bindData. Any of these may be null or empty, and
     * notifyDataSetChanged tests both cases before treating a section as recorded.
     */
    private MyWeight weight;
    private List<PendingFood> breakfastFoods;
    private List<PendingFood> lunchFoods;
    private List<PendingFood> dinnerFoods;
    private List<PendingFood> snackFoods;
    private List<PendingSport> sports;
    private MyLines bodyLines;

    /**
     * 任务和动态
     */
    private List<ShowMission> missions;
    private List<OldDynamic> dynamics;

    private LayoutInflater inflater;
    private MyRecordActivity activity;
    private LinearLayout mainLayout; //有记录的layout
    private LinearLayout secondaryLayout; //没记录的layout
    /**
     * 高亮色
     */
    private ForegroundColorSpan highlightSpan;
    /**
     * Pedometer step count for selectedDate, written by buildSportSection. notifyDataSetChanged
     * reads it only after building the sport view, so it always matches the date being shown.
     */
    int stepsCount;

    private int totalCost; //当天消耗的总卡路里
    private int totalGet; //当天摄入的总卡路里

    /**
     * Valid once notifyDataSetChanged returns. It is the sum of step calories, sport amounts and
     * the negated, floored negative mission mets.
     */
    public int getTotalCost() {
        return totalCost;
    }

    /**
     * Food calories, each cut to its intValue, plus the rounded-up positive mission mets; valid
     * once notifyDataSetChanged returns.
     */
    public int getTotalGet() {
        return totalGet;
    }

    /**
     * Built during field initialisation with a reference to this adapter, which happens before the
     * constructor body assigns activity and the dialogs.
     */
    public BottomWheelDialog.DialogCallBack dialogCallBack=new WeightDialogCallback(this);

    /**
     * These static accessors take the adapter as their first argument so code outside the class
     * can read and replace its private fields, and each setter returns the value it stored.
     * Several pairs reach the same field: getDialog/getMqDialog, setDialog/setMqDialog,
     * getOptions/getMenuItems, getDateKey/getDateString, getSelectedDate/getDate,
     * getWeight/getMyWeight and getBodyLines/getLines.
     */
    public static float setLineTotal(MyRecordAdpter adpter, float lineTotal) {
        adpter.lineTotal = lineTotal;
        return lineTotal;
    }

    public static MyLines setBodyLines(MyRecordAdpter adpter, MyLines bodyLines) {
        adpter.bodyLines = bodyLines;
        return bodyLines;
    }

    public static MyWeight setWeight(MyRecordAdpter adpter, MyWeight weight) {
        adpter.weight = weight;
        return weight;
    }

    public static BottomSelectDialog setSelectDialog(MyRecordAdpter adpter, BottomSelectDialog selectDialog) {
        adpter.selectDialog = selectDialog;
        return selectDialog;
    }

    public static BottomWheelDialog setWheelDialog(MyRecordAdpter adpter, BottomWheelDialog wheelDialog) {
        adpter.wheelDialog = wheelDialog;
        return wheelDialog;
    }

    public static MqDialog setDialog(MyRecordAdpter adpter, MqDialog dialog) {
        adpter.dialog = dialog;
        return dialog;
    }

    public static MqDialogNew getErrorDialog(MyRecordAdpter adpter) {
        return adpter.errorDialog;
    }

    public static MqDialog setConfirmDialog(MyRecordAdpter adpter, MqDialog dialog) {
        adpter.confirmDialog = dialog;
        return dialog;
    }

    public static LinkedHashMap getOptions(MyRecordAdpter adpter) {
        return adpter.options;
    }

    public static MyRecordActivity getActivity(MyRecordAdpter adpter) {
        return adpter.activity;
    }

    public static MyWeight getWeight(MyRecordAdpter adpter) {
        return adpter.weight;
    }

    public static BottomSelectDialog getSelectDialog(MyRecordAdpter adpter) {
        return adpter.selectDialog;
    }

    public static Date getSelectedDate(MyRecordAdpter adpter) {
        return adpter.selectedDate;
    }

    public static BottomWheelDialog getWheelDialog(MyRecordAdpter adpter) {
        return adpter.wheelDialog;
    }

    public static SimpleDateFormat getDateFormat(MyRecordAdpter adpter) {
        return adpter.dateFormat;
    }

    public static String getDateKey(MyRecordAdpter adpter) {
        return adpter.dateKey;
    }

    /**
     * The list getters return the field references themselves, so callers see the very lists
     * passed to the last bindData call.
     */
    public static List getBreakfastFoods(MyRecordAdpter adpter) {
        return adpter.breakfastFoods;
    }

    public static List getLunchFoods(MyRecordAdpter adpter) {
        return adpter.lunchFoods;
    }

    public static List getDinnerFoods(MyRecordAdpter adpter) {
        return adpter.dinnerFoods;
    }

    public static List getSnackFoods(MyRecordAdpter adpter) {
        return adpter.snackFoods;
    }

    public static List getSports(MyRecordAdpter adpter) {
        return adpter.sports;
    }

    public static MyLines getBodyLines(MyRecordAdpter adpter) {
        return adpter.bodyLines;
    }

    public static MqDialog getDialog(MyRecordAdpter adpter) {
        return adpter.dialog;
    }

    public static float getLineTotal(MyRecordAdpter adpter) {
        return adpter.lineTotal;
    }

    public static MqDialog getConfirmDialog(MyRecordAdpter adpter) {
        return adpter.confirmDialog;
    }

    public static LinkedHashMap<String, View.OnClickListener> getMenuItems(MyRecordAdpter adpter) {
        return adpter.options;
    }

    public static MqDialog getMqDialog(MyRecordAdpter adpter) {
        return adpter.dialog;
    }

    public static MqDialog setMqDialog(MyRecordAdpter adpter, MqDialog dialog) {
        adpter.dialog = dialog;
        return dialog;
    }

    public static MyWeight getMyWeight(MyRecordAdpter adpter) {
        return adpter.weight;
    }

    public static MyLines getLines(MyRecordAdpter adpter) {
        return adpter.bodyLines;
    }

    public static String getDateString(MyRecordAdpter adpter) {
        return adpter.dateKey;
    }

    public static Date getDate(MyRecordAdpter adpter) {
        return adpter.selectedDate;
    }

	/**
	 * Needs a ready activity: it reads the highlight colour from resources, creates the error
	 * dialog with fixed title, message and button text, and creates the selection dialog over the
	 * options map. initView must still run before notifyDataSetChanged.
	 */
	public MyRecordAdpter( MyRecordActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// This single span instance is reused for every highlighted string built below.
		highlightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.app_text_yellow));
        errorDialog = new MqDialogNew(activity, new MyRecordDialogDismissListener(this));
        errorDialog.setTitle("数据同步服务器出错啦");
        errorDialog.setMessage("不小心出错了呢，不会影响本地使用，如果需要同步，可以重新记录一下哦");
        errorDialog.setButtonText("我知道了");
        // Created before selectDialog because that dialog is constructed with this map.
        options = new LinkedHashMap<String, View.OnClickListener>();
        selectDialog = new BottomSelectDialog(activity, options);
	}
	
	/**
	 * 设置layout
	 */
	public void initView(LinearLayout mainLayout, LinearLayout secondaryLayout) {
		// Both layouts are emptied and refilled on each notifyDataSetChanged, so neither may be
		// null when that runs.
		this.mainLayout = mainLayout;
		this.secondaryLayout = secondaryLayout;
	}

	public void bindData(MyWeight weight, List<PendingFood> breakfastFoods,
						 List<PendingFood> lunchFoods, List<PendingFood> dinnerFoods,
						 List<PendingFood> snackFoods, List<PendingSport> sports, MyLines bodyLines, List<ShowMission> missions, List<OldDynamic> dynamics) {
		// Only stores references and renders nothing; notifyDataSetChanged must run again for new
		// data to appear.
		this.weight = weight;
		this.breakfastFoods = breakfastFoods;
		this.lunchFoods = lunchFoods;
		this.dinnerFoods = dinnerFoods;
		this.snackFoods = snackFoods;
		this.sports = sports;
		this.bodyLines = bodyLines;
        this.missions = missions;
        this.dynamics = dynamics;
	}

	public void notifyDataSetChanged(Date selectedDate) {
        // selectedDate must be set first because buildSportSection queries the pedometer with it.
        this.selectedDate = selectedDate;
        dateKey = dateFormat.format(selectedDate);

        // Each build call below adds to these totals, so they restart at zero; without the reset,
        // every refresh would add the same day again.
        totalCost = 0;
        totalGet = 0;
        // Old views are dropped so every section is rebuilt from scratch on each refresh.
        mainLayout.removeAllViews();
        secondaryLayout.removeAllViews();

        // weight
        View weightview = buildWeightSection();
        // The weight view is an inflated root with no parent, so it has no layout params of its
        // own. These must be set before addItemView casts them, and the 11dp top margin separates
        // it from the view above.
        LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        weightLayoutParams.topMargin = DensityUtil.dip2px(activity, 11f);
        weightview.setLayoutParams(weightLayoutParams);

        // A weight counts as recorded only when the object exists and its weight string is
        // non-empty, the same test buildWeightSection uses.
        if (weight != null&&!StringUtil.isNullOrEmpty(weight.getWeight())) {
            addItemView(mainLayout, weightview);
        } else {
            secondaryLayout.addView(weightview);
        }

        // breakfast
        View breakfastview = buildMealSection(0);
        if (breakfastFoods != null&& breakfastFoods.size()>0) {
            addItemView(mainLayout, breakfastview);
        } else {
            secondaryLayout.addView(breakfastview);
        }

        // lunch
        View lunchview = buildMealSection(1);
        if (lunchFoods != null&& lunchFoods.size()>0) {
            addItemView(mainLayout, lunchview);
        } else {
            secondaryLayout.addView(lunchview);
        }

        // dinner
        View dinnerview = buildMealSection(2);
        if (dinnerFoods != null&& dinnerFoods.size()>0) {
            addItemView(mainLayout, dinnerview);
        } else {
            secondaryLayout.addView(dinnerview);
        }

        // snack
        View snackview = buildMealSection(3);
        if (snackFoods != null&& snackFoods.size()>0) {
            addItemView(mainLayout, snackview);
        } else {
            secondaryLayout.addView(snackview);
        }

        // sport
        View sportview = buildSportSection();
        // stepsCount was just set by buildSportSection, so a day with pedometer steps but no
        // logged sport still counts as recorded.
        if ((sports != null && sports.size() > 0)||stepsCount>0) {
            addItemView(mainLayout, sportview);
        } else {
            secondaryLayout.addView(sportview);

        }

        // bodylines：大于0是有记录
        View bodylineview =buildBodyLineSection();
        // The six measurements are summed, so any positive total counts as recorded; for example,
        // a waist of 70 with the rest at 0 gives 70 > 0.
        if (bodyLines!=null && (bodyLines.getArmLine()+bodyLines.getChestLine()+bodyLines.getHipLine()+bodyLines.getShankLine()+
                bodyLines.getThighLine()+bodyLines.getWaistLine())>0) {
            addItemView(mainLayout, bodylineview);
        } else {
            secondaryLayout.addView(bodylineview);
        }

        // missions

        if (missions != null && missions.size() > 0) {
            // Missions and notes have no empty placeholder. Each entry gets its own section in the
            // main layout, after the fixed sections.
            for (int i = 0; i < missions.size(); i++) {
                View missionsec = buildMissionSection(missions.get(i));
                addItemView(mainLayout, missionsec);
            }
        }

        // dynamic

        if (dynamics != null && dynamics.size()>0) {
            for (int i = 0; i < dynamics.size(); i++) {
                View dynamicsec = buildDynamicSection(dynamics.get(i));
                addItemView(mainLayout, dynamicsec);
            }
        }

        // 如果mainlayout一個view都沒有，那第一個sectionView的topmargin='0'
        if (mainLayout.getChildCount()==0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)weightview.getLayoutParams();
            params.topMargin=0;
            weightview.setLayoutParams(params);
        }
    }

    // 将有记录的view放到到mainlayout中
    private void addItemView(LinearLayout mainlayout,View view){
        // The first view in the main layout gets no top gap. The view must already carry
        // LinearLayout.LayoutParams: section containers get them in createSectionLayout and the
        // weight view gets them in notifyDataSetChanged.
        if(mainlayout.getChildCount()==0){
            //mainlayout中什么view都没有，将这个view的topmargin改为0
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
            params.topMargin=0;
            view.setLayoutParams(params);
        }
        mainlayout.addView(view);
    }

	/**
	 * Inflates a header row with no parent and caches its child views in a SectionHolder. Every
	 * header's sync status icon gets a ShowDialogListener bound to this adapter.
	 */
	private SectionHolder newSectionHolder() {
		SectionHolder holder = new SectionHolder(this, null);
		View root = inflater.inflate(R.layout.item_my_record, null);
		holder.root = root;
		holder.titleText = (TextView) root.findViewById(R.id.clockwist_time);
		holder.costText = (TextView) root.findViewById(R.id.clockwist_cost);
		holder.deleteButton = (ImageView) root.findViewById(R.id.sction_delete);
		holder.addButton = (ImageView) root.findViewById(R.id.sction_add);
		holder.iconImage = (ImageView) root.findViewById(R.id.sction_img);
		holder.weightTimeText = (TextView) root.findViewById(R.id.weight_time);
		holder.asynStatusImage = (ImageView) root.findViewById(R.id.asyn_status_section);
		holder.itemLayout = root.findViewById(R.id.item_layout);
        holder.asynStatusImage.setOnClickListener(new ShowDialogListener(this));
		return holder;
	}

	/**
	 * Inflates one child row whose ids are reused under other roles: the time id holds the entry
	 * name, the cost id holds the detail and the weight_time id holds the value.
	 */
	private RecordViewHolder newItemHolder() {
		RecordViewHolder newholder = new RecordViewHolder(this, null);
		View root = inflater.inflate(R.layout.item_my_record_child, null);
		newholder.root = root;
		newholder.nameText = (TextView) root.findViewById(R.id.clockwist_time);
		newholder.detailText = (TextView) root.findViewById(R.id.clockwist_cost);
		newholder.valueText = (TextView) root.findViewById(R.id.weight_time);
		return newholder;
	}

	/**
	 * 构建体重section
	 */
	private View buildWeightSection() {
		// Unlike the other sections, the weight header root is returned directly with no
		// container, its child area is hidden, and the whole row rather than the add button
		// carries click type 1.
		SectionHolder holder = newSectionHolder();
		holder.root.setBackgroundColor(Color.WHITE);
		holder.titleText.setText(R.string.weight);
		holder.iconImage.setImageResource(R.drawable.pic_198);
		holder.deleteButton.setVisibility(View.GONE);
		if (weight != null&& !StringUtil.isNullOrEmpty(weight.getWeight())) {
			SpannableStringBuilder weightStr = new SpannableStringBuilder(weight.getWeight());
			// The highlight stops two characters before the end, so the final two characters keep
			// the normal colour.
			weightStr.setSpan(highlightSpan, 0, weightStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.costText.setText(weightStr);
			holder.addButton.setVisibility(View.VISIBLE);
			// The status icon shows only when MqHelper.hasToken() is true and the record's async
			// status equals 3; otherwise it is hidden.
			boolean hasPendingData=MqHelper.hasToken() && weight.getAsynStatus().intValue()==3;
			if (hasPendingData) {
				holder.asynStatusImage.setVisibility(View.VISIBLE);
			} else{
				holder.asynStatusImage.setVisibility(View.GONE);
			}
		} else {
			holder.weightTimeText.setVisibility(View.GONE);
			holder.addButton.setVisibility(View.VISIBLE);
		}
		holder.itemLayout.setVisibility(View.GONE);
		holder.root.setOnClickListener(createClickListener(1, 0));
		return holder.root;
	}

	/**
	 * 构建餐、食物section
	 */
	private View buildMealSection(int type) {
		// The container holds the header followed by one row per food, and the header's add button
		// carries click type 2 with the meal index as info.
		LinearLayout layout = createSectionLayout();
		
		SectionHolder sectionHolder = newSectionHolder();

		int cost = 0;
		boolean hasPendingData = false;
		List<PendingFood> foods = null;
		// An index outside 0 to 3 leaves the title and icon as inflated and foods null, so the
		// section shows no rows and a cost of 0.
		switch (type) {
		case 0:
			sectionHolder.titleText.setText(R.string.breakfast);
            sectionHolder.iconImage.setImageResource(R.drawable.pic_18e);
			foods = breakfastFoods;
			break;
		case 1:
			sectionHolder.titleText.setText(R.string.lunch);
            sectionHolder.iconImage.setImageResource(R.drawable.pic_192);
			foods = lunchFoods;
			break;
		case 2:
			sectionHolder.titleText.setText(R.string.dinner);
            sectionHolder.iconImage.setImageResource(R.drawable.pic_190);
			foods = dinnerFoods;
			break;
		case 3:
			sectionHolder.titleText.setText(R.string.snack);
            sectionHolder.iconImage.setImageResource(R.drawable.pic_195);
			foods = snackFoods;
			break;
		}
		sectionHolder.deleteButton.setVisibility(View.GONE);
		sectionHolder.addButton.setVisibility(View.VISIBLE);
		sectionHolder.addButton.setOnClickListener(createClickListener(2, type));
		
		sectionHolder.itemLayout.setVisibility(View.VISIBLE);
		layout.addView(sectionHolder.root);

		if (foods != null && foods.size() > 0) {
			int count = foods.size();
			for (int i = 0; i < count; i++) {
				PendingFood food = foods.get(i);
				RecordViewHolder holder = newItemHolder();
				holder.nameText.setText(food.getName());
				holder.detailText.setVisibility(View.VISIBLE);
				holder.detailText.setText(food.getFoodNum() + food.getFoodUnit());
				// Long values are cut: a string over five characters keeps its first four plus an
				// ellipsis, so 1234.5 becomes 1234...
				String gets = "" + food.getTakeInCalory();
				if (gets.length()>5) {
					gets=gets.substring(0, 4);
					gets+="...";
				}
				SpannableStringBuilder getStr = new SpannableStringBuilder(gets + "千卡");
				// The highlight covers the number, that is, everything before the two-character
				// unit suffix.
				getStr.setSpan(highlightSpan, 0, getStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.valueText.setText(getStr);
				layout.addView(holder.root);
				// Section and day totals add intValue, which drops the fraction, while each row
				// shows the full value. For example, rows showing 12.7 and 30.6 add 12 + 30 = 42.
				cost += food.getTakeInCalory().intValue();
                totalGet+=food.getTakeInCalory().intValue();
				// Once any food matches, short-circuit evaluation skips the token and status check
				// for the remaining foods.
				hasPendingData = hasPendingData || (MqHelper.hasToken()&& food.getAsynStatus().intValue()==3);
			}
		} else {
			sectionHolder.itemLayout.setVisibility(View.GONE);
		}
		
		// The header text is the prefix 摄入, then the number, then 千卡. The span starts at index 2,
		// just after the two-character prefix, and covers exactly the possibly truncated number.
		String costStr = "" + cost;
		if (costStr.length()>5) {
			costStr=costStr.substring(0, 4);
			costStr+="...";
		}
        SpannableStringBuilder getStr = new SpannableStringBuilder("摄入" + costStr + "千卡");
        getStr.setSpan(highlightSpan, 2, 2+costStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sectionHolder.costText.setText(getStr);


		if (hasPendingData) {
			sectionHolder.asynStatusImage.setVisibility(View.VISIBLE);
		} else{
			sectionHolder.asynStatusImage.setVisibility(View.GONE);
		}
		
		return layout;
	}

	/**
     * 运动数据
     */
	private View buildSportSection() {
		// Pedometer steps form the first row, followed by each logged sport. The header shows the
		// sum of both, and its add button carries click type 3.
		LinearLayout layout = createSectionLayout();

		SectionHolder sectionHolder = newSectionHolder();
		sectionHolder.titleText.setText(R.string.sport);
		sectionHolder.iconImage.setImageResource(R.drawable.pic_196);
		sectionHolder.deleteButton.setVisibility(View.GONE);
		sectionHolder.addButton.setVisibility(View.VISIBLE);

		sectionHolder.addButton.setOnClickListener(createClickListener(3, 0));

		boolean hasPendingData = false;
		int cost = 0;
		sectionHolder.itemLayout.setVisibility(View.VISIBLE);
		layout.addView(sectionHolder.root);
		boolean hasData=false;
		// The distance text, step count and step calories all come from the PedometerManage
		// singleton for selectedDate. stepsCount is kept in a field for the recorded test that
		// runs after this build.
		String stepStr= PedometerManage.getInstance().getStepsDistanceStr(selectedDate);
        stepsCount= PedometerManage.getInstance().getStepsByDate(selectedDate);
		//计步数据之不是今天，也要显示出来
		if (stepsCount>0) {
			hasData=true;
            String stepscountStr=""+stepsCount;
            // Step counts allow six characters before truncation, so 1234567 becomes 12345...
            if (stepscountStr.length()>6) {
                stepscountStr=stepscountStr.substring(0, 5);
                stepscountStr+="...";
			}
            int stepCalory= PedometerManage.getInstance().getStepsColory(selectedDate);
            String caloryStr=""+stepCalory;
            if (caloryStr.length()>5) {
                caloryStr=caloryStr.substring(0, 4);
                caloryStr+="...";
            }
            RecordViewHolder holder = newItemHolder();
            holder.nameText.setText("步数");
            holder.detailText.setText(stepscountStr + "步 约"+stepStr);
            holder.detailText.setVisibility(View.VISIBLE);
            SpannableStringBuilder getStr = new SpannableStringBuilder(caloryStr + "千卡");
            getStr.setSpan(highlightSpan, 0, getStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.valueText.setText(getStr);
            layout.addView(holder.root);
            // Step calories enter both totals as the full int, even when the displayed text was
            // truncated.
            totalCost+=stepCalory;
            cost+=stepCalory;
        }
		if (sports != null && sports.size() > 0) {
			hasData=true;
			int count =sports.size();
			for (int i = 0; i < count; i++) {
                PendingSport sport = sports.get(i);
                RecordViewHolder holder = newItemHolder();
                holder.nameText.setText(sport.getName());
                String dis = "" + sport.getAmountOfExercise();
				if (dis.length()>5) {
					dis=dis.substring(0, 4);
					dis+="...";
				}
				SpannableStringBuilder getStr = new SpannableStringBuilder(dis + "千卡");
				getStr.setSpan(highlightSpan, 0, getStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.valueText.setText(getStr);

                holder.detailText.setVisibility(View.VISIBLE);
                String time="";
                // The time value is split by 60 into the hour and minute parts of the label. 95
                // gives 1小时35分钟, 60 gives 1小时, and 0 leaves the detail text empty.
                int hour = sport.getTime().intValue()/60;
                int min = sport.getTime().intValue()%60;
                if (hour > 0) {
                    time=hour+"小时";
                }
                if (min > 0) {
                    time+=min+"分钟";
                }
                holder.detailText.setText(time);
                layout.addView(holder.root);
                cost += sport.getAmountOfExercise().intValue();
                totalCost+=sport.getAmountOfExercise().intValue();
                hasPendingData = hasPendingData || (MqHelper.hasToken()&& sport.getAsynStatus().intValue()==3);
            }
		}
		// hasData covers both sources, so the child area stays visible for a day with steps but no
		// logged sport.
		if (!hasData) {
            sectionHolder.itemLayout.setVisibility(View.GONE);
        }
		String costStr = "" + cost;
		if (costStr.length()>5) {
			costStr=costStr.substring(0, 4);
			costStr+="...";
		}
        SpannableStringBuilder getStr = new SpannableStringBuilder("消耗" + costStr + "千卡");
        getStr.setSpan(highlightSpan, 2, 2+costStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sectionHolder.costText.setText(getStr);

		if (hasPendingData) {
			sectionHolder.asynStatusImage.setVisibility(View.VISIBLE);
		} else{
			sectionHolder.asynStatusImage.setVisibility(View.GONE);
		}

		return layout;
	}

	/**
	 * The header has no cost text, and its add button carries click type 4. Rows are added only
	 * for measurements above zero, in the order chest, waist, hip, arm, thigh, shank, using
	 * buildLineItem codes 1 to 6.
	 */
	private View buildBodyLineSection() {
        LinearLayout layout = createSectionLayout();

        boolean hasPendingData=false;
        SectionHolder sectionHolder = newSectionHolder();
        sectionHolder.titleText.setText(R.string.lines);
        sectionHolder.iconImage.setImageResource(R.drawable.pic_191);
        sectionHolder.deleteButton.setVisibility(View.GONE);
        sectionHolder.addButton.setVisibility(View.VISIBLE);
        sectionHolder.addButton.setOnClickListener(createClickListener(4, 0));
        sectionHolder.costText.setVisibility(View.GONE);
        layout.addView(sectionHolder.root);

        if (bodyLines != null&&(bodyLines.getArmLine()+bodyLines.getChestLine()+bodyLines.getHipLine()+
                bodyLines.getShankLine()+bodyLines.getThighLine()+bodyLines.getWaistLine())>0) {
			if (bodyLines.getChestLine()>0) {
                View chestview = buildLineItem(1, bodyLines.getChestLine());
                layout.addView(chestview);
            }
			if (bodyLines.getWaistLine()>0) {
                View waistview = buildLineItem(2, bodyLines.getWaistLine());
                layout.addView(waistview);
            }
			if (bodyLines.getHipLine()>0) {
                View hipview = buildLineItem(3, bodyLines.getHipLine());
                layout.addView(hipview);
            }
			if (bodyLines.getArmLine()>0) {
                View armview = buildLineItem(4, bodyLines.getArmLine());
                layout.addView(armview);
			}
			if (bodyLines.getThighLine()>0) {
                View thighview = buildLineItem(5, bodyLines.getThighLine());
                layout.addView(thighview);
            }
			if (bodyLines.getShankLine()>0) {
                View shankview = buildLineItem(6, bodyLines.getShankLine());
                layout.addView(shankview);
            }

            // One status value for the whole body-lines record decides whether the header's sync
            // icon shows.
            hasPendingData=MqHelper.hasToken()&& bodyLines.getAsynStatus().intValue()==3;

            if (hasPendingData) {
                sectionHolder.asynStatusImage.setVisibility(View.VISIBLE);
            } else{
                sectionHolder.asynStatusImage.setVisibility(View.GONE);
            }
        }else {
            sectionHolder.itemLayout.setVisibility(View.GONE);
		}

        return layout;
    }


	/**
	 * Maps type 1 to 6 to the label for that measurement, and any other type leaves the name null.
	 * The value is the float followed by cm, so 80.5 gives 80.5cm with 80.5 highlighted.
	 */
	private View buildLineItem(int type, float distance) {
		RecordViewHolder linevh = newItemHolder();
		String namestr=null;
		switch (type) {
		case 1:
			namestr="胸围";
			break;
		case 2:
			namestr="腰围";
			break;
		case 3:
			namestr="臀围";
			break;
		case 4:
			namestr="手臂围";
			break;
		case 5:
			namestr="大腿围";
			break;
		case 6:
			namestr="小腿围";
			break;
		}
		linevh.nameText.setText(namestr);
		SpannableStringBuilder getStr = new SpannableStringBuilder(distance + "cm");
		getStr.setSpan(highlightSpan, 0, getStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linevh.valueText.setText(getStr);
		linevh.detailText.setVisibility(View.GONE);
		return linevh.root;
	}

    private View buildMissionSection(ShowMission mission) {
        LinearLayout layout = createSectionLayout();

        SectionHolder sectionHolder = newSectionHolder();


        sectionHolder.iconImage.setImageResource(R.drawable.pic_193);
        sectionHolder.titleText.setText(R.string.mission);
        sectionHolder.costText.setText(mission.getTitle());
        sectionHolder.deleteButton.setVisibility(View.GONE);
        sectionHolder.addButton.setVisibility(View.GONE);

        sectionHolder.itemLayout.setVisibility(View.VISIBLE);
        layout.addView(sectionHolder.root);

        RecordViewHolder holder = newItemHolder();
        holder.nameText.setText(mission.getTodo());
        float cost = 0;
        // The sign of mets picks the label. A positive value rounds up and counts as intake, so
        // 12.3 shows 摄入13千卡. A negative value is floored and negated, so -12.3 floors to -13 and
        // shows 消耗13千卡. Zero hides the value.
        if (mission.getMets() == 0) {
            holder.valueText.setVisibility(View.GONE);
        } else {
            String prefix;
            if (mission.getMets() > 0) {
                prefix = "摄入";
                cost = (float) Math.ceil(mission.getMets());
            } else {
                prefix = "消耗";
                cost = (float) Math.floor(mission.getMets()) * -1;
            }
            SpannableStringBuilder getStr = new SpannableStringBuilder(prefix + (int) cost + "千卡");
            // The span starts after the two-character prefix and covers the digits of the int
            // cost.
            getStr.setSpan(highlightSpan, 2, 2 + ("" + (int) cost).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.valueText.setText(getStr);
        }

        layout.addView(holder.root);


        // Zero mets falls into the else branch but adds 0 to totalCost. The float cost is already
        // whole, so the implicit int conversion in += loses nothing for values in int range.
        if (mission.getMets() > 0) {
            totalGet += cost;
        } else {
            totalCost += cost;
        }
        holder.detailText.setVisibility(View.GONE);

        return layout;
    }

    /**
     * 构建动态
     */
    private View buildDynamicSection(OldDynamic dynamic) {
        // Each note section has the fixed title 备注 and no cost text. Its delete button carries
        // click type 5 together with the note itself, so the listener receives this note.
        LinearLayout layout = createSectionLayout();

        SectionHolder sectionHolder = newSectionHolder();

        sectionHolder.iconImage.setImageResource(R.drawable.pic_194);
        sectionHolder.titleText.setText("备注");
        sectionHolder.costText.setVisibility(View.GONE);
        sectionHolder.deleteButton.setVisibility(View.VISIBLE);
        sectionHolder.deleteButton.setOnClickListener(createDynamicClickListener(5, 0, dynamic));
        sectionHolder.addButton.setVisibility(View.GONE);
        sectionHolder.itemLayout.setVisibility(View.VISIBLE);
        layout.addView(sectionHolder.root);

        addDynamicContent(dynamic, layout);

        return layout;
    }

    /**
     * Adds an optional text block and an optional row of thumbnails under the header; either, both
     * or neither may appear.
     */
    private void addDynamicContent(OldDynamic dynamic, LinearLayout layout) {
        boolean hasDes = false;
        if (!StringUtil.isNullOrEmpty(dynamic.getSay())) {
            hasDes = true;
            MqMultilLineEmojiTextView tvDes = new MqMultilLineEmojiTextView(activity);
            tvDes.setText(dynamic.getSay());
            tvDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tvDes.setGravity(Gravity.LEFT);
            tvDes.setTextColor(activity.getResources().getColor(R.color.app_title_text_66));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_7e7);
            lp.rightMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_7e7);
            lp.topMargin = DensityUtil.dip2px(activity, 15f);
            lp.bottomMargin = DensityUtil.dip2px(activity, 15f);
            tvDes.setLayoutParams(lp);

            layout.addView(tvDes);
        }

        // Images are looked up by the note's uuid every time the section is built.
        List<MqImage> images = MqImagesDB
                .getMqImagesByOldDynamicId(dynamic.getUuid());
        if (images != null && images.size() > 0) {
            LinearLayout imagesLayout = new LinearLayout(activity);
            imagesLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Top padding is 0 when the text block is present, because that block already leaves a
            // 15dp bottom margin. Without text the row gets 16dp so it does not touch the header.
            imagesLayout.setPadding(activity.getResources()
                            .getDimensionPixelOffset(R.dimen.dimen_7e7),
                    hasDes ? 0 : DensityUtil.dip2px(activity, 16f), 0,
                    DensityUtil.dip2px(activity, 16f));

            for (int i = 0; i < images.size(); i++) {
                ImageView iv = new ImageView(activity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each thumbnail is a 70dp square, center-cropped, with a 10dp gap on its right,
                // all in one horizontal line.
                LinearLayout.LayoutParams imglp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(activity, 70f),
                        DensityUtil.dip2px(activity, 70f));
                imglp.rightMargin = DensityUtil.dip2px(activity, 10f);
                imagesLayout.addView(iv, imglp);

                // The image URL is handed to the ImageLoaderManager singleton to fill this view.
                ImageLoaderManager.getInstance().disPlayImage(iv,
                        images.get(i).getUrl());
            }

            layout.addView(imagesLayout);
        }
    }


	/**
	 * Every section container gets LinearLayout.LayoutParams here, which addItemView and the
	 * margin reset in notifyDataSetChanged rely on when they cast.
	 */
	private LinearLayout createSectionLayout() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams layoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutLP.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen_83b);
		layout.setLayoutParams(layoutLP);
		return layout;
	}

	/**
	 * 创建click listener
	 * @param clickType 点击的类型：1代表weight,2代表meal,3代表sport
	 */
	private View.OnClickListener createClickListener(int clickType, int info) {
		// Besides the documented types, this class also passes 4 for body lines. info carries the
		// meal index for type 2 and is 0 otherwise.
		return createDynamicClickListener(clickType, info, null);
	}
    /**
     * Every listener built here is a RecordMenuClickListener holding this adapter, the type, the
     * info value and the note. The note is null except for type 5.
     */
    private View.OnClickListener createDynamicClickListener(int clickType, int info, OldDynamic dynamic) {
        RecordMenuClickListener listener = new RecordMenuClickListener(this, clickType, info, dynamic);
        return listener;
    }
}
