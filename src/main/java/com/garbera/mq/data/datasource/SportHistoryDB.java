/*
 * Keeps per-user sport history rows, each holding a use count and a timestamp of its last write.
 * insertSportHistorys and insertSportHistory copy pending sports through ToSportHistory,
 * overwriting an existing row of the same name and user. sportToHistory builds or bumps a row from
 * a Sport without saving it. getSportsHistoryByUserId reads them back newest first.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.dao.SportHistoryDao;
import com.garbera.mq.data.model.Sport;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SportHistoryDB {

	public static void insertOrUpdate(SportHistory food) {
		getDao().insertOrReplace(food);
	}

	public static void clear() {
		getDao().deleteAll();
	}

	public static void deleteById(String id) {
		getDao().deleteByKey(id);
	}

	public static SportHistory getById(String id) {
		return getDao().load(id);
	}

	public static List<SportHistory> getAll() {
		return getDao().loadAll();
	}

	public static SportHistoryDao getDao() {
		return MqApplication.getInstance().getDaoSession().getSportHistoryDao();
	}
	
	public static List<SportHistory> getSportsHistoryByUserId(String userId) {
		QueryBuilder<SportHistory> foodhistoryQueryBuilder = getDao().queryBuilder();
		// Sorted oldest first, then walked from the end, so the result is newest first and holds
		// at most 30; with 45 rows, indices 44 down to 15 are taken.
		foodhistoryQueryBuilder = foodhistoryQueryBuilder.orderAsc(SportHistoryDao.Properties.Timestamp);
		List<SportHistory> foodhistory = foodhistoryQueryBuilder.where(SportHistoryDao.Properties.UserId.eq(userId)).list();
		if (foodhistory != null) {
			List<SportHistory> histories = new ArrayList<SportHistory>();
			int count = 0;
			for (int i = foodhistory.size() - 1; i >= 0; i--) {
				histories.add(foodhistory.get(i));
				count++;
				if (count == 30) {
					break;
				}
			}
			return histories;
		} else {
			return null;
		}

	}

	public static SportHistory sportToHistory(Sport sport) {
		// Matches by _id and signed-in user; the row is returned unsaved, so callers must store
		// it.
		SportHistory history = getDao().queryBuilder()
				.where(SportHistoryDao.Properties._id.eq(sport.get_id()),SportHistoryDao.Properties.UserId.eq(MqHelper.getUserId())).unique();
		if (history == null) {
			history = new SportHistory();
			history.set_id(sport.get_id());
			history.setCalory(sport.getCalory());
			history.setName(sport.getName());
			if (sport.getResource() == null) {
				history.setResource(0);
			} else {
				history.setResource(sport.getResource());
			}
			history.setUserId(MqHelper.getUserId());
			// A new row starts at count 1 and time 0, while the amount is copied from the sport.
			history.setTime(0);
			history.setAmountOfExercise(sport.getAmountOfExercise());
			history.setCount(1);
		} else {
			int countInt = 1;
			// A null count throws on unboxing and is caught, leaving 1, so the row comes back with
			// count 2.
			try {
				countInt = history.getCount();
			} catch (Exception e) {
			}
			countInt += 1;
			history.setCount(countInt);
		}

		return history;
	}

	public static void insertSportHistorys(ArrayList<PendingSport> histories) {
		if (histories != null && !histories.isEmpty()) {
			// Walks from last to first, so the list's first element is written last and gets the
			// latest (or an equal) timestamp.
			for (int i = histories.size(); i > 0; i--) {
				insertSportHistory(histories.get(i - 1));
			}
		}
	}

	/**
	 * Looks the name up among the same user's rows. An existing row keeps its id and count + 1, a null count
	 * resets to 0, and a new name starts at 0.
	 */
	public static void insertSportHistory(PendingSport p) {
		SportHistory h = ToSportHistory(p);
		h.setTimestamp(new Date());
		SportHistory tmpHistory = null;
		if (h.getName() != null) {
			// A null user is matched with isNull, since an equality test never matches NULL in
			// SQL.
			WhereCondition userCond = h.getUserId() == null ? SportHistoryDao.Properties.UserId.isNull()
					: SportHistoryDao.Properties.UserId.eq(h.getUserId());
			List<SportHistory> sameName = getDao().queryBuilder()
					.where(SportHistoryDao.Properties.Name.eq(h.getName()), userCond).list();
			if (sameName != null && !sameName.isEmpty()) {
				tmpHistory = sameName.get(0);
			}
		}
		if (tmpHistory != null) {
			int count = 0;
			if (tmpHistory.getCount() == null) {
				count = 0;
			} else {
				count = tmpHistory.getCount() + 1;
			}
			// Reusing the found row's _id makes insertOrReplace overwrite that row instead of
			// adding a second one.
			h.set_id(tmpHistory.get_id());
			h.setCount(count);
		} else {
			h.setCount(0);
		}
		if (p.getResource() == null) {
			h.setResource(0);
		} else {
			h.setResource(p.getResource());
		}
		if (h.getCalory() == null) {
			h.setCalory("");
		}
		String _id = h.get_id();
		// Any row still without a key, new names included, gets a random UUID.
		if (_id == null||"".equals(_id)) {
			_id = UUID.randomUUID().toString();
			h.set_id(_id);
		}
		getDao().insertOrReplace(h);
	}

	public static SportHistory ToSportHistory(PendingSport p) {
		SportHistory history = null;

		if (p != null) {
			history = new com.garbera.mq.data.dao.SportHistory();
			history.setName(p.getName());
			history.setTime(p.getTime());
			history.setAmountOfExercise(p.getAmountOfExercise());
			history.set_id(p.get_id());
			history.setCalory(p.getCalory());
			history.setResource(p.getResource());
			history.setUserId(p.getUserId());
			history.setUserName(p.getUserName());
		}

		return history;
	}
	
	public static SportHistory getSportHistoryByName(String name) {
		SportHistory history = null;
		if (name != null) {
            // Filters by name only, so the first matching row of any user is returned.
            String tablename = SportHistoryDao.Properties.Name.columnName;
            String where = "where " + tablename + "=?";
			List<SportHistory> nHitoryList = getDao().queryRaw(where, name);
			if (nHitoryList != null && !nHitoryList.isEmpty()) {
				history = nHitoryList.get(0);
			}
		}
		return history;
	}
	
}
