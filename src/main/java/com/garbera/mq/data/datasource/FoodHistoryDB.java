/*
 * Keeps a per-user history of chosen foods, each with a use count and a timestamp, and keeps each
 * food's units in FoodUnitDB. insertPendingFood converts a PendingFood through PendingFoodDB and
 * merges it with an existing entry of the same name for the current user. It then saves the entry
 * with a fresh timestamp and replaces its units. getFoodHistoryByUserId reads the history back
 * newest first. The DAO is looked up from the application session on every call rather than kept
 * in a field.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.FoodHistory;
import com.garbera.mq.data.dao.FoodHistoryDao;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.model.Food;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FoodHistoryDB {
	/**
	 * 插入或更新历史对象
	 * 
	 * @param history
	 */
	public static void insertOrUpdate(FoodHistory history) {
		// Fills a null resource or calory with 0 on the caller's object, then writes it by key.
		if (history.getResource() == null) {
			history.setResource(0);
		}
		if (history.getCalory() == null) {
			history.setCalory(0f);
		}
		getDao().insertOrReplace(history);

	}

	/**
	 * 清除所有数据
	 */
	public static void clear() {
		getDao().deleteAll();

	}

	/**
	 * 根据id，删除数据库中的对象
	 * 
	 * @param id
	 */
	public static void deleteById(String id) {
		getDao().deleteByKey(id);
	}

	/**
	 * 依据id，获取数据库中的FoodHistory对象
	 * 
	 * @param id
	 */
	public static FoodHistory getById(String id) {
		FoodHistory db =  getDao().load(id);
		return db;
	}

	/**
	 * 获取database中所有的FoodHistory对象
	 */
	public static List<FoodHistory> getAll() {
		List<FoodHistory> list = getDao().loadAll();
		return list;
	}

	public static FoodHistoryDao getDao() {
		return MqApplication.getInstance().getDaoSession()
				.getFoodHistoryDao();
	}

	/**
	 * 获取最近的30条历史数据
	 * 
	 * @param userId
	 */
	public static List<FoodHistory> getFoodHistoryByUserId(String userId) {
		// Sorts oldest first, then walks the list from its end, so the result is newest first and
		// stops after 30 entries. With 45 rows it returns the newest 30; with 10 it returns all
		// 10. Null is returned only if the query itself gives null.
		QueryBuilder queryBuilder = getDao().queryBuilder();
		queryBuilder.orderAsc(FoodHistoryDao.Properties.Timestamp);
		List<FoodHistory> list = queryBuilder
				.where(FoodHistoryDao.Properties.UserId.eq(userId)).list();
		 if (list != null) {
			 List<FoodHistory> foodHistories = new ArrayList<FoodHistory>();
			 int count = 0;
			 for (int i = list.size() - 1; i >= 0; i--) {
				FoodHistory history = list.get(i);
				foodHistories.add(history);
				count += 1;
				if (count == 30) {
					break;
				}
			}
		    return foodHistories;
		}
		return null;

	}

	/**
	 * Looks up the entry by food _id and current user but never saves it, so the caller must. A
	 * new entry starts at count 1 with takeInCalory 0; an existing entry has its count raised by
	 * one.
	 */
	public static FoodHistory foodToHistory(Food food) {
		QueryBuilder queryBuilder = getDao().queryBuilder();
		FoodHistory history = (FoodHistory) queryBuilder.where(
				FoodHistoryDao.Properties._id.eq(food.get_id()),
				FoodHistoryDao.Properties.UserId.eq(MqHelper.getUserId()))
				.unique();
		if (history == null) {
			history = new FoodHistory();
			history.set_id(food.get_id());
			history.setCalory(food.getCalory());
			history.setName(food.getName());

			if (food.getResource() == null) {
				history.setResource(0);
			} else {
				history.setResource(food.getResource());
			}
			history.setUserId(MqHelper.getUserId());

			history.setTakeInCalory(0);
			history.setCount(1);

		} else {
			int count = 1;
			// A null count makes the unboxing throw, which is caught, so count stays 1 and then
			// becomes 2.
			try {
				count = history.getCount();
			} catch (Exception ex) {

			}
			count += 1;
			history.setCount(count);
		}
		return history;

	}

	// 将pendingFood存入食物历史，并将其单位数据插入foodUnit
	public static void insertPendingFoods(ArrayList<PendingFood> foods) {
		// Walks from the last element to the first, so the first food is written last and gets a
		// timestamp no earlier than the others.
		if (foods != null && !foods.isEmpty()) {
			int s = foods.size();
			for (int i = s; i > 0; i--) {
				insertPendingFood(foods.get(i - 1));
			}
		}
	}

	public static void insertPendingFood(PendingFood pendingfood) {
		if (pendingfood != null) {
			FoodHistory foodHistory = PendingFoodDB.ToFoodHistory(pendingfood);
			List<Unit> units = pendingfood.getUnits();
			if (foodHistory != null) {
				// A name match for the current user reuses that entry's _id and raises its count
				// by one, but a null stored count gives 0. A food with no match starts at count 0.
				int count = 0;
				FoodHistory foodHistoryTemp = getFoodHistoryByName(foodHistory
						.getName());
				if (foodHistoryTemp != null) {
					if (foodHistoryTemp.getCount()!=null) {
						count = foodHistoryTemp.getCount()+ 1;
					}
					foodHistory.set_id(foodHistoryTemp.get_id());
					foodHistory.setCount(count);
				} else {
					foodHistory.setCount(0);
				}

				// A null or empty id gets a random UUID, which then keys both the history row and
				// its units.
				String id = foodHistory.get_id();
				if (foodHistory.get_id() == null || "".equals(id)) {
					id = UUID.randomUUID().toString();
					foodHistory.set_id(id);
				}
				foodHistory.setTimestamp(new Date());
				FoodHistoryDB.insertOrUpdate(foodHistory);
				// When units are given, every unit stored for this food id is deleted and each
				// non-null unit is re-added with its id cleared and its food id set. A null list
				// leaves the stored units untouched.
				if (units != null) {
					FoodUnitDB.deleteByFoodId(id);
					for (Unit unit : units) {
						if (unit != null) {
							unit.setId(null);
							unit.setFood_id(id);
							FoodUnitDB.insertOrUpdate(unit);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the fields one to one and returns null for a null history.
	 */
	public static PendingFood ToPendingFood(FoodHistory history) {
		PendingFood pendingFood = null;
		if (history != null) {
			pendingFood = new PendingFood();
			pendingFood.set_id(history.get_id());
			pendingFood.setUserId(history.getUserId());
			pendingFood.setGram(history.getGram());
			pendingFood.setFoodUnit(history.getFoodUnit());
			pendingFood.setFoodNum(history.getFoodNum());
			pendingFood.setCalory(history.getCalory());
			pendingFood.setName(history.getName());
			pendingFood.setResource(history.getResource());
			pendingFood.setTakeInCalory(history.getTakeInCalory());
			pendingFood.setCount(history.getCount());
			pendingFood.setUserName(history.getUserName());
			pendingFood.setUnits(history.getUnits());
		}
		return pendingFood;
	}

	/**
	 * Returns the first entry with this exact name for the current user, or null.
	 */
	public static FoodHistory getFoodHistoryByName(String foodName) {
		FoodHistory foodHistory = null;
		String userId = MqHelper.getUserId();
		List<FoodHistory> foodHistories = getDao().queryBuilder().where(
				FoodHistoryDao.Properties.Name.eq(foodName),
				FoodHistoryDao.Properties.UserId.eq(userId)).limit(1).list();
		if (foodHistories != null && !foodHistories.isEmpty()) {
			foodHistory = foodHistories.get(0);
		}
		return foodHistory;
	}

}
