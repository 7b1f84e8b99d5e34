/*
 * Builds and shows the record screen's context menus. The category picks the menu: 1 weight, 2 a
 * meal chosen by position, 3 sport, 4 body measures, 5 a two-button confirm dialog. For categories
 * 1 to 4 it clears the adapter's shared menu map, builds a new BottomSelectDialog over it, fills
 * it with label-to-listener entries and shows it. Each entry listener keeps this object as its
 * owner to reach the adapter and position.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.OldDynamic;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.record.MyRecordAdpter;
import com.garbera.mq.view.activity.sport.AddSportActivity;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqDialog;

public class RecordMenuClickListener implements View.OnClickListener{
	final MyRecordAdpter adapter;
	/**
	 * Selects the menu branch in onClick; values other than 1 to 5 do nothing.
	 */
	final int category;
	/**
	 * Only category 2 branches on this, as the meal index 0 to 3; the other branches ignore it,
	 * and listeners created under other categories also carry it to screens.
	 */
	final int position;
	final OldDynamic dynamic;
	
	public RecordMenuClickListener(MyRecordAdpter adapter,int category,int position,OldDynamic dynamic) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
		this.dynamic = dynamic;
	}
	
	public void onClick(View v) {
		switch(category)
		{
			case 1:
				MyRecordAdpter.getMenuItems(adapter).clear();
				MyRecordAdpter.setSelectDialog(adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(adapter),MyRecordAdpter.getMenuItems(adapter)));
				// There is always a single entry here. Its label is the edit one when a non-empty
				// weight string exists and the add one otherwise, and both open the same weight
				// wheel.
				MyRecordAdpter.getMenuItems(adapter).put(MyRecordAdpter.getMyWeight(adapter)!=null && !StringUtil.isNullOrEmpty(MyRecordAdpter.getMyWeight(adapter).getWeight())?"编辑":"添加", new EditWeightClickListener(this));
				// Shows the new dialog unless it is already showing; this guard is repeated in
				// each menu branch.
				if(MyRecordAdpter.getSelectDialog(adapter)!=null && !MyRecordAdpter.getSelectDialog(adapter).isShowing())
					MyRecordAdpter.getSelectDialog(adapter).show();
				break;
			case 2:
				MyRecordAdpter.getMenuItems(adapter).clear();
				MyRecordAdpter.setSelectDialog(adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(adapter),MyRecordAdpter.getMenuItems(adapter)));
				// One callback is shared by the add and edit entries of the meal menu.
				RecordDateCallback callback = new RecordDateCallback(this);
				MyRecordAdpter.getMenuItems(adapter).put("添加", new FoodSearchListener(this,callback));
				// Indexes 0 to 3 read the breakfast, lunch, dinner and snack lists. Any other
				// index leaves only the add entry.
				switch(position)
				{
					case 0:
						// Edit, delete and share are added only when that meal's list is non-null
						// and non-empty.
						if(MyRecordAdpter.getBreakfastFoods(adapter)!=null && !MyRecordAdpter.getBreakfastFoods(adapter).isEmpty()){
							MyRecordAdpter.getMenuItems(adapter).put("编辑", new AddFoodListener(this,callback));
							MyRecordAdpter.getMenuItems(adapter).put("删除早餐", new FoodMenuListener(this));
							MyRecordAdpter.getMenuItems(adapter).put("分享", new FoodShareListener(this));
						}
						break;
					case 1:
						if(MyRecordAdpter.getLunchFoods(adapter)!=null && !MyRecordAdpter.getLunchFoods(adapter).isEmpty()){
							MyRecordAdpter.getMenuItems(adapter).put("编辑", new AddFoodMenuListener(this,callback));
							MyRecordAdpter.getMenuItems(adapter).put("删除午餐", new FoodEntryMenuListener(this));
							MyRecordAdpter.getMenuItems(adapter).put("分享", new FoodSummaryShareListener(this));
						}
						break;
					case 2:
						if(MyRecordAdpter.getDinnerFoods(adapter)!=null && !MyRecordAdpter.getDinnerFoods(adapter).isEmpty()){
							MyRecordAdpter.getMenuItems(adapter).put("编辑", new EditDinnerClickListener(this,callback));
							MyRecordAdpter.getMenuItems(adapter).put("删除晚餐", new DeleteDinnerClickListener(this));
							MyRecordAdpter.getMenuItems(adapter).put("分享", new ShareDinnerClickListener(this));
						}
						break;
					case 3:
						if(MyRecordAdpter.getSnackFoods(adapter)!=null && !MyRecordAdpter.getSnackFoods(adapter).isEmpty()){
							MyRecordAdpter.getMenuItems(adapter).put("编辑", new EditSnackClickListener(this,callback));
							MyRecordAdpter.getMenuItems(adapter).put("删除加餐", new DeleteSnackClickListener(this));
							MyRecordAdpter.getMenuItems(adapter).put("分享", new ShareSnackClickListener(this));
						}
						break;
				}
				if(MyRecordAdpter.getSelectDialog(adapter)!=null && !MyRecordAdpter.getSelectDialog(adapter).isShowing())
					MyRecordAdpter.getSelectDialog(adapter).show();
				break;
			case 3:
				MyRecordAdpter.getMenuItems(adapter).clear();
				MyRecordAdpter.setSelectDialog(adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(adapter),MyRecordAdpter.getMenuItems(adapter)));
				MyRecordAdpter.getMenuItems(adapter).put("添加", new AddSportClickListener(this));
				// The sport save hook is set when this menu is built, before any entry is clicked,
				// so it is replaced each time this menu opens.
				AddSportActivity.onSaveCallback = new DateSelectCallback(this);
				// Edit, delete and share are added only when at least one sport exists.
				if(MyRecordAdpter.getSports(adapter)!=null && MyRecordAdpter.getSports(adapter).size()>0)
				{
					MyRecordAdpter.getMenuItems(adapter).put("编辑", new EditSportClickListener(this));
					MyRecordAdpter.getMenuItems(adapter).put("删除运动", new SportRecordMenuListener(this));
					MyRecordAdpter.getMenuItems(adapter).put("分享", new SportShareListener(this));
				}
				if(MyRecordAdpter.getSelectDialog(adapter)!=null && !MyRecordAdpter.getSelectDialog(adapter).isShowing())
					MyRecordAdpter.getSelectDialog(adapter).show();
				break;
			case 4:
				MyRecordAdpter.getMenuItems(adapter).clear();
				MyRecordAdpter.setSelectDialog(adapter, new BottomSelectDialog(MyRecordAdpter.getActivity(adapter),MyRecordAdpter.getMenuItems(adapter)));
				// One listener instance serves both add and edit.
				BodyMeasureListener onClickListener = new BodyMeasureListener(this);
				MyRecordAdpter.getMenuItems(adapter).put("添加", onClickListener);
				// Edit and delete appear only when the six measures sum above zero, so a record
				// with all zeros is treated as having nothing to edit.
				if(MyRecordAdpter.getLines(adapter)!=null && (MyRecordAdpter.getLines(adapter).getArmLine()+MyRecordAdpter.getLines(adapter).getChestLine()+MyRecordAdpter.getLines(adapter).getHipLine()+MyRecordAdpter.getLines(adapter).getShankLine()+MyRecordAdpter.getLines(adapter).getThighLine()+MyRecordAdpter.getLines(adapter).getWaistLine())>0)
				{
					MyRecordAdpter.getMenuItems(adapter).put("编辑", onClickListener);
					MyRecordAdpter.getMenuItems(adapter).put("删除围度", new BodyMeasureMenuListener(this));
				}
				if(MyRecordAdpter.getSelectDialog(adapter)!=null && !MyRecordAdpter.getSelectDialog(adapter).isShowing())
					MyRecordAdpter.getSelectDialog(adapter).show();
				break;
			case 5:
				// Category 5 skips the menu map and uses an MqDialog built with the cancel
				// listener first and the delete listener second.
				MyRecordAdpter.setMqDialog(adapter, new MqDialog(MyRecordAdpter.getActivity(adapter),new CommentDeleteCancelListener(this),new CommentDeleteListener(this)));
				MyRecordAdpter.getMqDialog(adapter).setTitle("提示");
				MyRecordAdpter.getMqDialog(adapter).setMessage("不要我了么？o(>﹏<)o");
				MyRecordAdpter.getMqDialog(adapter).setLeftButtonText("留下(￣3￣)");
				MyRecordAdpter.getMqDialog(adapter).setRightButtonText("删掉(→_→)");
				MyRecordAdpter.getMqDialog(adapter).show();
				break;
			default:
				break;
		}
	}
}
