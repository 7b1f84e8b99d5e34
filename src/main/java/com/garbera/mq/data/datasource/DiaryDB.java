/*
 * Keeps local diary rows in the DIARYDB table through a greenDAO DAO and links each diary to its
 * mission, task, images, foods and sports. insertOrUpdateDiary copies a Diary model into a row
 * keyed by a code, saving the child records under that code first. deleteDiaryByUuid removes the
 * children and the row together. Sync state is held in AsynStatus and Editstatus: the getUnsyn*
 * queries pick the current user's rows with AsynStatus 0, 3 or null, split by Editstatus 1, 2 or
 * 3, and other methods move rows between those states. The date queries hide rows whose Editstatus
 * is 2.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.Diarydb;
import com.garbera.mq.data.dao.DiarydbDao;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.model.Diary;

import de.greenrobot.dao.query.QueryBuilder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DiaryDB {
	/**
	 * Both fields are set once when the class loads, so the application instance and its DAO
	 * session must exist before any method here is first called.
	 */
	private static DaoSession daoSession = MqApplication.getInstance()
			.getDaoSession();
	private static DiarydbDao diarydbDao = daoSession.getDiarydbDao();

	public static Diarydb getDiarydbById(String _id) {
		return diarydbDao.queryBuilder()
				.where(DiarydbDao.Properties._id.eq(_id)).unique();
	}

	public static Diarydb getDiarydbByUuid(String uuid) {
		return diarydbDao.queryBuilder()
				.where(DiarydbDao.Properties.Code.eq(uuid)).unique();
	}

	public static void deleteDiary(Diarydb column) {
		diarydbDao.delete(column);
	}

	/**
	 * Removes by primary key; deleteDiaryByUuid passes a diary's code here, so the row whose key
	 * equals that code is the one removed.
	 */
	public static void deleteDiaryByUUid(String uuid) {
		diarydbDao.deleteByKey(uuid);
	}

	public static void insertOrUpdateDiarydb(Diarydb column) {
		diarydbDao.insertOrReplace(column);

	}

	/**
	 * The or(...) group is ANDed with the user and Editstatus terms, so a row needs AsynStatus 0,
	 * 3 or null together with Editstatus 1; rows saved by insertOrUpdateDiary carry AsynStatus 2
	 * and are left out.
	 */
	public static ArrayList<Diarydb> getUnsynAddDiary() {
		ArrayList<Diarydb> diaries;
		QueryBuilder queryBuilder = diarydbDao.queryBuilder();
		diaries = (ArrayList<Diarydb>) queryBuilder
				.where(DiarydbDao.Properties.UserId.eq(MqHelper.getUserId()),
						queryBuilder.or(
								DiarydbDao.Properties.AsynStatus.eq(0),
								DiarydbDao.Properties.AsynStatus.eq(3),
								DiarydbDao.Properties.AsynStatus.isNull()),
						DiarydbDao.Properties.Editstatus.eq(1)).list();
		return diaries;
	}

	/**
	 * Same filter as getUnsynAddDiary, but with Editstatus 2.
	 */
	public static ArrayList<Diarydb> getUnsynDeleteDiary() {
		ArrayList<Diarydb> diaries;
		QueryBuilder queryBuilder = diarydbDao.queryBuilder();
		diaries = (ArrayList<Diarydb>) queryBuilder
				.where(DiarydbDao.Properties.UserId.eq(MqHelper.getUserId()),
						queryBuilder.or(
								DiarydbDao.Properties.AsynStatus.eq(0),
								DiarydbDao.Properties.AsynStatus.eq(3),
								DiarydbDao.Properties.AsynStatus.isNull()),
						DiarydbDao.Properties.Editstatus.eq(2)).list();
		return diaries;
	}

	/**
	 * Same filter as getUnsynAddDiary, but with Editstatus 3.
	 */
	public static ArrayList<Diarydb> getUnsynUpdateDiary() {
		ArrayList<Diarydb> diaries;
		QueryBuilder queryBuilder = diarydbDao.queryBuilder();
		diaries = (ArrayList<Diarydb>) queryBuilder
				.where(DiarydbDao.Properties.UserId.eq(MqHelper.getUserId()),
						queryBuilder.or(
								DiarydbDao.Properties.AsynStatus.eq(0),
								DiarydbDao.Properties.AsynStatus.eq(3),
								DiarydbDao.Properties.AsynStatus.isNull()),
						DiarydbDao.Properties.Editstatus.eq(3)).list();
		return diaries;
	}

	/**
	 * Matches an existing row by the server _id. When there is none, a new row gets the diary's
	 * own code or, if that is null or empty, a random UUID. The row is saved only at the end, but
	 * its code is fixed before the child loops, because images, foods and sports are linked to the
	 * diary only through that code.
	 */
	public static void insertOrUpdateDiary(Diary diary) {
		if (diary != null) {
			Diarydb diarydb = null;
			if (diary.get_id() != null) {
				diarydb = getDiarydbById(diary.get_id());
			}
			if (diarydb == null) {
				String uuid = diary.getCode();
				if (uuid == null || uuid.equals("")) {
					uuid = UUID.randomUUID().toString();
				}
				diarydb = new Diarydb();
				diarydb.setCode(uuid);
				diarydb.set_id(diary.get_id());

			}
			diarydb.setWeight(diary.getWeight());
			// A null isOpen is stored as 1 and a null isRecommend as false.
			diarydb.setIsOpen(diary.getIsOpen() == null ? 1 : diary.getIsOpen());
			diarydb.setThighLine(diary.getThighLine());
			diarydb.setArmLine(diary.getArmLine());
			diarydb.setChestLine(diary.getChestLine());
			diarydb.setComments(diary.getComments());
			diarydb.setContent(diary.getContent());
			diarydb.setCreated_at(diary.getCreated_at());
			diarydb.setEat(diary.getEat());
			diarydb.setHipLine(diary.getHipLine());
			diarydb.setIcon(diary.getIcon());
			diarydb.setIsRecommend(diary.getIsRecommend() == null ? false
					: diary.getIsRecommend());
			diarydb.setNickname(diary.getNickname());
			diarydb.setRecordDate(diary.getRecordDate());
			diarydb.setReference(diary.getReference());
			diarydb.setSay(diary.getSay());
			diarydb.setShankLine(diary.getShankLine());
			diarydb.setSport(diary.getSport());
			diarydb.setUser(diary.getUser());
			diarydb.setWaistLine(diary.getWaistLine());
			// Stamps the current user's id whatever user the model carries.
			diarydb.setUserId(MqHelper.getUserId());

			// 绑定册子
			Mission mission = diary.getMission();
			// A mission is saved and linked only when it has a non-empty _id; otherwise a row
			// found by _id keeps the mission it already had.
			if (mission != null && mission.get_id() != null
					&& !"".equals(mission.get_id())) {
				MissionDB.insertOrUpdate(mission);
				diarydb.setMission(mission);
			}

			// 绑定任务
			MissionTask missiontask = diary.getSubtask();
			if (missiontask != null && missiontask.getTask() != null
					&& !"".equals(missiontask.getTask())) {
				// The task is stored under the current user with an empty missionId, and only when
				// its task field is non-empty.
				missiontask.setUserId(MqHelper.getUserId());
				missiontask.setMissionId("");
				MissionTaskDB.insertOrUpdate(missiontask);
				diarydb.setSubtask(missiontask);
			}

			for (MqImage image : diary.getPhotos()) {
				image.setDiary_uuid(diarydb.getCode());
				MqImagesDB.insertOrUpdate(image);
			}
			List<PendingFood> foods = diary.getFood();
			if (foods != null) {
				for (PendingFood pendingfood : foods) {
					pendingfood.setUserId(MqHelper.getUserId());
					pendingfood.setDiary_uuid(diarydb.getCode());
					PendingFoodDB.insertOrUpdate(pendingfood);

				}
			}
			List<PendingSport> sports = diary.getSportArr();
			if (sports != null) {
				for (PendingSport sport : sports) {
					sport.setUserId(MqHelper.getUserId());
					sport.setDiary_uuid(diarydb.getCode());
					PendingSportDB.insertOrUpdate(sport);

				}
			}
			// Status 2 keeps this row out of the getUnsyn* queries, which accept only 0, 3 or
			// null.
			diarydb.setAsynStatus(2);
			insertOrUpdateDiarydb(diarydb);
		}
	}

	/**
	 * Returns an empty list, never null, when either date is null or nothing matches. With no
	 * logged-in user the rows of "visitor" are read. between includes both ends, and the whereOr
	 * clause is ANDed with the where clause, so a row passes if its Editstatus is null or not 2.
	 * Results come newest first.
	 */
	public static List<Diarydb> getDiarydbsByDate(Date fromDate, Date toDate) {
		List<Diarydb> diaries = null, srcs = new ArrayList<Diarydb>();

		String userId = "visitor";
		if (MqHelper.hasUser()) {
			userId = MqHelper.getUserId();
		}

		if (fromDate != null && toDate != null) {
			diaries = diarydbDao
					.queryBuilder()
					.where(DiarydbDao.Properties.UserId.eq(userId),
							DiarydbDao.Properties.Created_at.between(fromDate,
									toDate))
					.whereOr(DiarydbDao.Properties.Editstatus.isNull(),
							DiarydbDao.Properties.Editstatus.notEq(2))
					.orderDesc(DiarydbDao.Properties.Created_at).list();
		}
		if (diaries != null) {
			for (Diarydb db : diaries) {
				if (db != null) {
					srcs.add(db);
				}

			}
		}
		return srcs;
	}

	public static ArrayList<Diarydb> getTodayRecord(String userId) {
		return getOneDayRecord(null, userId);
	}

	/**
	 * A null date means now. Formatting to yyyy-MM-dd and parsing back drops the time of day in
	 * the default time zone, so 15:40 on some day gives a range from 00:00 that day up to, but not
	 * including, 00:00 the next day. Rows with Editstatus 2 are dropped in Java after the query. A
	 * ParseException leaves the list empty.
	 */
	public static ArrayList<Diarydb> getOneDayRecord(Date calendar, String userId) {
		ArrayList<Diarydb> list = new ArrayList<Diarydb>();
		QueryBuilder<Diarydb> queryBuilder = diarydbDao.queryBuilder();
		try {
			if (calendar == null) {
				calendar = new Date();
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date startDateTemp = sdf.parse(sdf.format(calendar));
			Calendar c = Calendar.getInstance();
			c.setTime(startDateTemp);
			c.add(Calendar.DAY_OF_YEAR, 1);
			Date endDataTemp = sdf.parse(sdf.format(c.getTime())); // 当前日期的下一天
			queryBuilder
					.where(DiarydbDao.Properties.UserId.eq(userId),
							queryBuilder
									.and(DiarydbDao.Properties.Created_at
											.ge(startDateTemp),
											DiarydbDao.Properties.Created_at
													.lt(endDataTemp)))
					.orderAsc(DiarydbDao.Properties.Created_at);
			List<Diarydb> ll = queryBuilder.list();
			for (Diarydb diarydb : ll) {
				if (diarydb.getEditstatus() != null) {
					if (diarydb.getEditstatus() != 2) {
						list.add(diarydb);
					}
				} else {
					list.add(diarydb);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns {consume, takeIn}, with consume at index 0. Food takeInCalory and sport
	 * amountOfExercise are summed over the user's rows for today.
	 */
	public static int[] getTodayConsumeAndTakeIn(String userId) {
		int takeIn = 0;
		int comsume = 0;
		List<Diarydb> diaries = getTodayRecord(userId);
		for (Diarydb diarydb : diaries) {
			List<PendingFood> foods = diarydb.getFood();
			if (foods != null) {
				for (PendingFood pendingFood : foods) {
					takeIn += pendingFood.getTakeInCalory();
				}
			}
			List<PendingSport> sports = diarydb.getSportArr();
			if (sports != null) {
				for (PendingSport pendingSport : sports) {
					comsume += pendingSport.getAmountOfExercise();
				}
			}
			// 计入任务中的消耗和摄入
			MissionTask task = diarydb.getSubtask();
			// A task's mets is rounded half up to a whole number. A positive value adds to takeIn;
			// zero or a negative value adds its negation to consume. For example, 2.4 adds 2 to
			// takeIn, and -2.5 rounds to -3, so consume grows by 3.
			if (task != null && task.getMets() != null) {
				if (task.getMets() > 0) {
					takeIn += (new BigDecimal(task.getMets()).setScale(0,
							BigDecimal.ROUND_HALF_UP).intValue());
				} else {
					comsume += (0 - (new BigDecimal(task.getMets()).setScale(0,
							BigDecimal.ROUND_HALF_UP).intValue()));
				}
			}

		}
		int[] re = {comsume, takeIn};
		return re;
	}

	/**
	 * Empties the diary table, then calls each child store's deleteWithDiary helper.
	 */
	public static void clear() {
		diarydbDao.deleteAll();
		PendingSportDB.deleteWithDiary();
		PendingFoodDB.deleteWithDiary();
		MqImagesDB.deleteWithDiary();
	}

	/**
	 * Every row of the current user with AsynStatus 1 is rewritten with status 3, which brings it
	 * back within reach of the getUnsyn* queries and getDiarydbByFromSyncFaiule.
	 */
	public static void checkUnSyncDiaries() {
		List<Diarydb> diaries = diarydbDao
				.queryBuilder()
				.where(DiarydbDao.Properties.UserId.eq(MqHelper.getUserId()),
						DiarydbDao.Properties.AsynStatus.eq(1)).list();
		Diarydb db;
		if (diaries != null) {
			for (int i = 0; i < diaries.size(); i++) {
				db = diaries.get(i);
				db.setAsynStatus(3);
				diarydbDao.insertOrReplace(db);
			}
		}

	}

	/**
	 * Moves rows saved under "visitor" to the current user and resets AsynStatus to 0, so the
	 * getUnsyn* queries pick them up.
	 */
	public static void changeVisitorToUser() {
		List<Diarydb> diaries = diarydbDao
				.queryBuilder()
				.where(DiarydbDao.Properties.UserId.eq("visitor"))
				.list();
		Diarydb db;
		if (diaries != null) {
			for (int i = 0; i < diaries.size(); i++) {
				db = diaries.get(i);
				db.setUserId(MqHelper.getUserId());
				db.setAsynStatus(0);
				diarydbDao.insertOrReplace(db);
			}
		}
	}

	/**
	 * Finds rows by server _id and deletes each one, with its children, through its code.
	 */
	public static void deleteDiaryByid(String id) {
		if (id != null) {
			List<Diarydb> diaries = diarydbDao.queryBuilder()
					.where(DiarydbDao.Properties._id.eq(id)).list();
			if (diaries != null) {
				for (Diarydb diarydb : diaries) {
					deleteDiaryByUuid(diarydb.getCode());
				}
			}
		}
	}

	/**
	 * The children are removed before the diary row itself.
	 */
	public static void deleteDiaryByUuid(String uuid) {
		if (uuid != null) {
			PendingSportDB.delPendingSportByUuid(uuid);
			PendingFoodDB.delPendingFoodByUuid(uuid);
			MqImagesDB.deleteByUuid(uuid);
			DiaryDB.deleteDiaryByUUid(uuid);

		}
	}

	public static List<Diarydb> getDiarydbByFromSyncFaiule(String userId) {
		return diarydbDao
				.queryBuilder()
				.where(DiarydbDao.Properties.AsynStatus.eq(3),
						DiarydbDao.Properties.UserId.eq(userId)).list();
	}

	public static void ignoreDiarydbForSync(String uuid) {
		Diarydb diarydb = getDiarydbByUuid(uuid);
		if (diarydb != null) {
			diarydb.setAsynStatus(4);// 已忽略
			diarydbDao.insertOrReplace(diarydb);
		}
	}

	/**
	 * Finds the earliest created_at among the user's rows by sorting ascending and keeping one
	 * row. Returns null when userId is null, when the user has no rows, or when that first row has
	 * no created_at.
	 */
	public static Date getMinDate(String userId) {

		if (userId != null) {
			List<Diarydb> diaries = diarydbDao.queryBuilder()
					.where(DiarydbDao.Properties.UserId.eq(userId))
					.orderAsc(DiarydbDao.Properties.Created_at).limit(1).list();
			if (diaries != null && !diaries.isEmpty()) {
				Diarydb diarydb = diaries.get(0);
				if (diarydb != null && diarydb.getCreated_at() != null)
					return diarydb.getCreated_at();
			}
		}
		return null;

	}

	/**
	 * isOpen is an int, so concatenating it yields only digits, and the id is bound through the ?
	 * parameter. The update runs directly on the database, so a Diarydb object already held in
	 * memory keeps its old isOpen value.
	 */
	public static void setDiaryPrivacy(String diaryId, int isOpen) {
		if (diaryId != null) {
			String set = DiarydbDao.Properties.IsOpen.columnName;
			String where = DiarydbDao.Properties._id.columnName;
			String hql = "update DIARYDB set " + set + "=" + isOpen + " where "
					+ where + "=?;";
			diarydbDao.getDatabase().execSQL(hql, new Object[] { diaryId });
		}

	}
}
