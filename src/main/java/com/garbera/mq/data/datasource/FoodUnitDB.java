/*
 * Stores the measurement units of foods in the UNIT table, linked to a food through the Food_id
 * column. deleteByFoodId runs raw SQL with the id bound as a parameter, and FoodHistoryDB calls it
 * before re-inserting a food's units.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.dao.UnitDao;

import java.util.List;

public class FoodUnitDB {

	private static UnitDao unitDao =  MqApplication.getInstance().getDaoSession().getUnitDao();
	
	public static void deleteByFoodId(String foodId){
		if(foodId!=null){
			String hql ="delete from UNIT "+
			"where "+UnitDao.Properties.Food_id.columnName+"=?;";
			unitDao.getDatabase().execSQL(hql, new Object[] { foodId });
			
		}
	}
	
	/**
	 * Returns null, not an empty list, when foodId is null.
	 */
	public static List<Unit> getByFoodId(String foodId){
		List<Unit> list = null;
		if(foodId!=null){
			 list =unitDao.queryRaw("where "+UnitDao.Properties.Food_id.columnName +"=?", foodId);	
		}
		return list;
	}

    public static void insertOrUpdate(Unit unit){
        unitDao.insertOrReplace(unit);
    }

}
