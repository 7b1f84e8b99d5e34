/*
 * Shows the current user's custom sports under a "create new sport" list header and supports swipe
 * deletion. onCreate reads the user id, builds the list, header and adapter, then fills the list
 * from CustomSportDB. Item clicks, deletion and the create button are handled by listener objects
 * built with this activity, which reach its fields through the static accessors. A result for
 * request 3 reloads the list, and a result for request 1 closes the screen.
 */
package com.garbera.mq.view.activity.sport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.view.adapter.sport.SportCustomItemAdapter;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.superlistview.MqSuperListview;

import java.util.ArrayList;

import unnamed.SportCustomDeleteListener;
import unnamed.SportCustomEditClickListener;
import unnamed.SportCustomAddClickListener;

public class SportCustomActivity extends BaseActivityR {
    private MqSuperListview superListView;
    private String userId;//SQLite，userId字段
	private ArrayList<CustomSport> customSports;
	private SportCustomItemAdapter customAdapter;
	private MqDialog dialog;
	private View headerView;//最上方添加一个“新创建运动”头部

    /**
     * Static accessors for the listener classes; getActivityRef and getBaseActivityRef both return
     * the same mActivity.
     */
    public static Context getActivityContext(SportCustomActivity activity) {
        return activity.mContext;
    }

    public static MqDialog setDialog(SportCustomActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static MqDialog getDialog(SportCustomActivity activity) {
        return activity.dialog;
    }

    public static ArrayList getCustomSports(SportCustomActivity activity) {
        return activity.customSports;
    }

    public static SportCustomItemAdapter getCustomAdapter(SportCustomActivity activity) {
        return activity.customAdapter;
    }

    public static BaseActivityR getActivityRef(SportCustomActivity activity) {
        return activity.mActivity;
    }

    public static BaseActivityR getBaseActivityRef(SportCustomActivity activity) {
        return activity.mActivity;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user id is read before the list is built, because loadData queries by it.
		userId = MqHelper.getUserId();
		initContentView();
		loadData();
	}

    private void initContentView(){
        mTitleBar.setTitle("自定义");
        superListView = (MqSuperListview)findViewById(R.id.super_listview);
		addCreateHeader();
		// The list is created before the adapter and later refilled in place, so the adapter and
		// reloads always share one list.
		customSports = new ArrayList<CustomSport>();
        customAdapter = new SportCustomItemAdapter(mContext,customSports);
        // The header was added just before this adapter is set, in addCreateHeader.
        superListView.setAdapter(customAdapter);
        customAdapter.setOnItemClickListener(itemClickListener);//点击事件
        // The item-click and delete listeners are field initializers, so they already exist when
        // this method runs from onCreate.
        customAdapter.setSwipeable(true);
        customAdapter.setDeleteRecordSport(deleteRecordListener);
    }

    private void loadData(){
        reloadCustomSports();
    }
    
    @Override
	public int getLayoutId(){
        return R.layout.activity_custom_sports;
	}
    //刷新数据
    private void reloadCustomSports() {
		// Clears and refills the list in place and notifies the adapter so the rows match the
		// database.
		customSports.clear();
		customSports.addAll(CustomSportDB.getSportsByUserId(userId));
		customAdapter.notifyDataSetChanged();
	}
    //增加头部创建运动
    private void addCreateHeader(){
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_item_customfood, null);
        // Added as a header of the inner list view, above the custom sport rows.
        superListView.getList().addHeaderView(headerView);
        headerView.findViewById(R.id.btn_create_new_custom).setOnClickListener(new SportCustomAddClickListener(this));
        TextView textView = (TextView)headerView.findViewById(R.id.btn_create_new_custom_ct);
        textView.setText("创建新的运动");
    }
    //点击事件
    private AdapterView.OnItemClickListener itemClickListener = new SportCustomEditClickListener(this);
    //删除运动项
    SportCustomItemAdapter.deleteRecordSport deleteRecordListener = new SportCustomDeleteListener(this);
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK returns are handled: request 1 finishes this screen, request 3 reloads
		// the custom sports list.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				finish();
				break;
			case 3:
				reloadCustomSports();
				break;
			default:
				break;
			}
		}
	}


}
