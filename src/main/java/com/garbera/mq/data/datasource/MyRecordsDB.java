/*
 * Static helpers over the daily records table, all using one DAO taken from the application
 * session at class load. insertOrUpdate works out a GMT+8 yyyy-MM-dd day key from the creation
 * time and replaces the user's newest row for that day when the new record is not older.
 * changeVistorDataToUser moves rows stored under "visitor" to a real user through that same save,
 * then drops any leftover visitor row. The sync helpers use ASYN_STATUS in the same way as the
 * measurement table.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DaoSession;
import com.garbera.mq.data.dao.MyRecords;
import com.garbera.mq.data.dao.MyRecordsDao;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class MyRecordsDB {
	/**
	 * Read once at class load, so the application and its DAO session must exist before the class
	 * is first used.
	 */
	private static DaoSession daoSession = MqApplication.getInstance().getDaoSession();
	private static MyRecordsDao myRecordsDao = daoSession.getMyRecordsDao();

	public static MyRecords insertOrUpdate(MyRecords records) {
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
		dateFormater.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date created_at = records.getCreated_at();
		// Without a creation time nothing is written, and the record comes back as given.
		if (created_at == null || "".equals(created_at))
			return records;
		// The day key always comes from the creation time here; any key the caller set is
		// overwritten below.
		String created_at_str = dateFormater.format(created_at);

		MyRecords record = getMyRecord(records.getUserId(), created_at_str);

		if (record != null) {
			// Only a record created at or after the stored one takes over its uuid and id and so
			// replaces it; an older one is stored as another row for that day.
			if (records.getCreated_at().compareTo(record.getCreated_at()) >= 0) {
				records.setUuid(record.getUuid());
				records.set_id(record.get_id());
			}
		}
		if (records.getUuid() == null) {
			records.setUuid(UUID.randomUUID().toString());
		}
		records.setDate_key(created_at_str);
		// Missing consume and takeIn values are stored as 0.
		if (records.getConsume() == null) {
			records.setConsume(0);
		}
		
		if (records.getTakeIn() == null) {
			records.setTakeIn(0);
		}
		myRecordsDao.insertOrReplace(records);
		return records;
	}

	public static MyRecords getMyRecord(String userId, String dateStr) {
		MyRecords result = null;
		if (userId != null && dateStr != null) {
			List<MyRecords> lists = myRecordsDao.queryBuilder().where(MyRecordsDao.Properties.UserId.eq(userId), MyRecordsDao.Properties.Date_key.eq(dateStr))
					.orderDesc(MyRecordsDao.Properties.Created_at).limit(1).list();

			if (lists != null && !lists.isEmpty()) {
				result = lists.get(0);
			}
		}
		return result;

	}
	
	

	public static MyRecords getMyLatestRecord(String userId) {
		MyRecords result = null;
		if (userId != null) {
			// The latest record is chosen by creation time, unlike MyLinesDB, which orders by day
			// key.
			List<MyRecords> lists = myRecordsDao.queryBuilder().where(MyRecordsDao.Properties.UserId.eq(userId)).orderDesc(MyRecordsDao.Properties.Created_at).limit(1)
					.list();

			if (lists != null && !lists.isEmpty()) {
				result = lists.get(0);
			}
		}
		return result;
	}
	public static void changeVistorDataToUser(String userId){
		
		if(userId != null){
		      // The rows moved are those saved under the literal user id "visitor".
		      List<MyRecords> mRecords = myRecordsDao.queryBuilder().where(MyRecordsDao.Properties.UserId.eq("visitor")).list();
		      if ((mRecords != null) && (!mRecords.isEmpty()))
		        for (MyRecords element : mRecords) {
		          if (null != element) {
		            String uuid = element.getUuid();
		            element.setUserId(userId);
		            // Status 0 marks the moved row as unsynced, so getUnSyncRecords picks it up.
		            element.setAsynStatus(Integer.valueOf(0));
		            insertOrUpdate(element);
		            // If the user already had a row for that day that is not newer, insertOrUpdate
		            // gives the element that row's uuid. For example, a visitor row A and a user
		            // row B for the same day, with B created earlier, means B is overwritten and A
		            // is deleted here.
		            if (!element.getUuid().equals(uuid)) {
		              myRecordsDao.deleteByKey(uuid);
		            }
		          }
		        }
		}
		
	}

	/**
	 * Rows whose status is null or 1 become 3; a null user id changes rows of every user.
	 */
	public static void setAllunSync(String userId) {
		StringBuilder sql = new StringBuilder();
		sql.append("update MY_RECORDS set ASYN_STATUS=3 where");

		if (userId != null) {
			sql.append(" USER_ID=? and");
		}

		sql.append(" (ASYN_STATUS is null or ASYN_STATUS=1);");

		// the user id is bound as an argument instead of being concatenated into the SQL
		Object[] bindArgs = userId != null ? new Object[] { userId } : new Object[0];
		myRecordsDao.getDatabase().execSQL(sql.toString(), bindArgs);
	}
	
	 /**
	  * A null user id returns null rather than an empty list.
	  */
	 public static List<MyRecords> getUnSyncRecords(String userId)
	  {
	    List list = null;
	    if (userId != null)
	    {
	      StringBuilder where = new StringBuilder();
	      where.append("where USER_ID=? and");
	      where.append("(");
	      where.append("ASYN_STATUS=3 or ");
	      where.append("ASYN_STATUS=0");
	      where.append(")");
	      list = myRecordsDao.queryRaw(where.toString(), userId);
	    }
	    return list;
	  }
  

		/**
		 * This returns the current user's records from midnight seven days ago through midnight
		 * tomorrow, both ends included, oldest first. For example, a call at 15:00 on day D covers
		 * D-7 00:00 to D+1 00:00.
		 */
		public static ArrayList<MyRecords> getrecentOneWeek() {
			ArrayList<MyRecords> mRecords = null;
		
			try {
				Date curday = new Date();
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				// Formatting and then parsing drops the time of day and leaves midnight.
				curday = sf.parse(sf.format(curday));
				Calendar ca = Calendar.getInstance();
				ca.setTime(curday);
				ca.add(Calendar.DAY_OF_YEAR, 1);
				Date curdayplus = sf.parse(sf.format(ca.getTime()));
				// ca is reset to midnight today, so the seven days are counted back from today
				// rather than from tomorrow.
				ca.setTime(curday);

				String userId = MqHelper.getUserId();
				ca.add(Calendar.DAY_OF_YEAR, -7);

				Date onweekday = sf.parse(sf.format(ca.getTime()));
				mRecords = (ArrayList<MyRecords>) (myRecordsDao.queryBuilder().where(MyRecordsDao.Properties.UserId.eq(userId), MyRecordsDao.Properties.Created_at.ge(onweekday), MyRecordsDao.Properties.Created_at.le(curdayplus)).orderAsc(MyRecordsDao.Properties.Created_at).list());

			} catch (ParseException e) {
				// If parsing fails, the error is printed and the method falls through to return an
				// empty list.
				e.printStackTrace();
			}

			// The result is never null, so callers can iterate it directly.
			if (mRecords == null) {
				mRecords = new ArrayList<MyRecords>();
			}

			return mRecords;
		}

}
