/*
 * Keeps sport entries waiting to be posted in the PENDING_SPORT table, through static methods that
 * each fetch the DAO from the application's DaoSession on every call. sportToPending builds
 * entries from a Sport, and insertOrUpdate or mergeSportByDate writes them. getSyncFail picks up a
 * user's entries for posting. After a post, updateSyncState, increaseFailCount and
 * refreshFailCount adjust every entry of the current user on one date, and deleteSyncSucceed
 * clears finished ones. Diary-bound rows are found and removed by their diary uuid, and two raw
 * queries group the table by name to build up to 30 history rows.
 */
package com.garbera.mq.data.datasource;

import android.database.Cursor;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.DeleteReocrd;
import com.garbera.mq.data.dao.DeleteReocrdDao;
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.data.dao.PendingSportDao;
import com.garbera.mq.data.dao.SportHistory;
import com.garbera.mq.data.dao.SportHistoryDao;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PendingSportDB {

    /**
     * A missing or empty _id or uuid gets a random UUID, as PendingFoodDB gives foods theirs (the
     * sync screen names a row by it), and a null failCount becomes 0. Rows without calory, name or
     * userId are not stored, and nothing reports it.
     */
    public static void insertOrUpdate(PendingSport sport) {
        if (StringUtil.isNullOrEmpty(sport.get_id())) {
            sport.set_id(UUID.randomUUID().toString());
        }
        if (StringUtil.isNullOrEmpty(sport.getUuid())) {
            sport.setUuid(UUID.randomUUID().toString());
        }
        if (sport.getFailCount() == null) {
            sport.setFailCount(0);
        }
        if (sport != null && sport.getCalory() != null && sport.getName() != null && sport.getUserId() != null) {
            getDao().insertOrReplace(sport);
        }
    }

    /**
     * 合并相同的运动
     */
    public static void mergeSportByDate(PendingSport sport) {
        // Filters by the signed-in user rather than the incoming sport's userId, and only the
        // first matching row is used.
        List<PendingSport> pendingSports = getDao().queryBuilder()
                .where(PendingSportDao.Properties.Date.eq(sport.getDate()),
                        PendingSportDao.Properties.Name.eq(sport.getName()),
                        PendingSportDao.Properties.UserId.eq(MqHelper.getUserId())).list();
        // The codes are compared as text, so a sport whose code equals the first match's code is
        // written back as it is instead of being merged into itself.
        if (pendingSports != null && pendingSports.size() > 0
                && !String.valueOf(sport.getCode()).equals(String.valueOf(pendingSports.get(0).getCode()))) {
            PendingSport pending = pendingSports.get(0);
            // Example: a stored row with amount 120 and time 30, plus an incoming one with 60 and
            // 15, becomes 180 and 45.
            pending.setAmountOfExercise(pending.getAmountOfExercise() + sport.getAmountOfExercise());
            pending.setTime(pending.getTime() + sport.getTime());
            insertOrUpdate(pending);
            // Only an incoming sport with a code above 0 is passed to delete, after its amounts
            // are folded into the matched row.
            if (sport.getCode() > 0) {
                delete(sport);
            }
        } else {
            insertOrUpdate(sport);
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static List<PendingSport> getAll() {
        return getDao().loadAll();
    }

    public static PendingSportDao getDao() {
        return MqApplication.getInstance().getDaoSession().getPendingSportDao();
    }

    public static PendingSport sportToPending(Sport s, String diUuid) {
        PendingSport ps = new PendingSport();
        ps.set_id(s.get_id());
        ps.setCalory(s.getCalory());
        ps.setName(s.getName());
        if (s.getResource() == null) {
            ps.setResource(0);
        } else {
            ps.setResource(s.getResource());
        }
        // Amount is calory × time / 60; calory "300" with time 45 gives 225.0 before
        // UIUtils.getRoundupInt turns it into an int. A calory that is not a number makes
        // parseFloat throw.
        Float ao = (Float.parseFloat(s.getCalory()) * s.getTime()) / (float) 60;
        ps.setAmountOfExercise(UIUtils.getRoundupInt(ao));

        ps.setUserId(MqHelper.getUserId());
        ps.setTime(s.getTime());
        ps.setDiary_uuid(diUuid);
        // This branch sets the final userId, giving "visitor" when no user is signed in and
        // replacing the value set above.
        if (MqHelper.hasUser()) {
            ps.setUserId(MqHelper.getUserId());
        } else {
            ps.setUserId("visitor");
        }
        return ps;
    }

    /**
     * 根据diary uuid查找PendingSport
     */
    public static List<PendingSport> getPendingSportByUuid(String uuid) {
        return getDao().queryBuilder()
                .where(PendingSportDao.Properties.Diary_uuid.eq(uuid))
                .list();

    }

    /**
     * Deletes by each row's (_id, uuid) pair, so rows sharing an _id all go on the first pass and
     * later passes find nothing.
     */
    public static void delPendingSportByUuid(String uuid) {
        List<PendingSport> pendingfoods = getPendingSportByUuid(uuid);
        for (PendingSport pf : pendingfoods) {
            deleteByIdAndUUid(pf.get_id(), uuid);
        }
    }

    public static void deleteByIdAndUUid(String _id, String diary_uuid) {
        ArrayList<PendingSport> foods = (ArrayList<PendingSport>) getDao().queryBuilder()
                .where(PendingSportDao.Properties.Diary_uuid.eq(diary_uuid),
                        PendingSportDao.Properties._id.eq(_id))
                .list();
        if (foods != null) {
            for (PendingSport pf : foods) {
                getDao().delete(pf);
            }
        }
    }

    public static void delete(PendingSport sport) {
        getDao().delete(sport);
    }

    public static void deleteAll() {
        getDao().deleteAll();
    }

    public static void deleteWithDiary() {
        // Removes every user's rows that belong to a diary, keeping only rows with a null diary
        // uuid.
        ArrayList<PendingSport> ps = (ArrayList<PendingSport>) getDao().queryBuilder().where(PendingSportDao.Properties.Diary_uuid.isNotNull()).list();
        for (PendingSport s : ps) {
            getDao().delete(s);
        }
    }

    public static PendingSport getByIdAndUUid(String _id, String diary_uuid) {
        // Sorting by code descending returns the row with the highest code when several share the
        // _id and diary uuid; null when none match.
        ArrayList<PendingSport> foods = (ArrayList<PendingSport>) getDao().queryBuilder()
                .where(PendingSportDao.Properties.Diary_uuid.eq(diary_uuid),
                        PendingSportDao.Properties._id.eq(_id)).orderDesc(PendingSportDao.Properties.Code)
                .list();
        if (foods != null && !foods.isEmpty()) {
            return foods.get(0);
        } else {
            return null;
        }
    }

    //按次数返回最多30个统计
    public static List<SportHistory> TongjiSportHistory(String userId) {
        // Stays null when the query returns no rows, so callers get null rather than an empty
        // list.
        List<SportHistory> result = null;
        // Counts each name's entries and sums time and amount per name, most-used first; _id,
        // resource and calory are bare columns that SQLite takes from one unspecified row of each
        // group.
        String rawquerysql = "select count(name) as count,_id,resource,name,calory,sum(time) as time,sum(AMOUNT_OF_EXERCISE) as amountOfExercise,USER_ID" +
                " from PENDING_SPORT where USER_ID=? group by name order by count DESC;";
        // String.valueOf turns a null userId into the text "null".
        Cursor c = getDao().getDatabase().rawQuery(rawquerysql, new String[]{String.valueOf(userId)});
        try {
        if (c != null && c.moveToFirst()) {
            SportHistoryDao dao = MqApplication.getInstance().getDaoSession().getSportHistoryDao();
            result = new ArrayList<SportHistory>();
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // readEntity fills fields by column position from offset 0, so the order of the
                // select list decides which field each value lands in.
                SportHistory ph = dao.readEntity(c, 0);
                if (ph != null)
                    result.add(ph);
                // Stops after 30 entries even when more names exist.
                if (result.size() >= 30)
                    break;
                c.moveToNext();
            }
        }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    //返回最近的30个统计
    public static List<PendingSport> getSportHistory(String userId) {
        List<PendingSport> result = null;
        // Gives one row per name ordered by code descending; each name's columns come from one row
        // of its group, which SQLite does not choose by code.
        String rawquerysql = "select * from PENDING_SPORT" +
                " where USER_ID=? group by name order by CODE DESC;";
        Cursor c = getDao().getDatabase().rawQuery(rawquerysql, new String[]{String.valueOf(userId)});
        try {
        if (c != null && c.moveToFirst()) {
            PendingSportDao dao = MqApplication.getInstance().getDaoSession().getPendingSportDao();
            result = new ArrayList<PendingSport>();
            c.moveToFirst();
            while (!c.isAfterLast()) {
                PendingSport ph = dao.readEntity(c, 0);
                if (ph != null)
                    result.add(ph);
                if (result.size() >= 30)
                    break;
                c.moveToNext();
            }
        }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * 根据日期date找到当前用户的所有运动
     */
    public static ArrayList<PendingSport> getSport(String date) {
        // Used by refreshFailCount, updateSyncState and increaseFailCount, so those only touch the
        // signed-in user's rows of that date.
        return (ArrayList<PendingSport>) getDao().queryBuilder()
                .where(PendingSportDao.Properties.Date.eq(date),
                        PendingSportDao.Properties.UserId.eq(MqHelper.getUserId()))
                .list();
    }

    public static List<PendingSport> getSportByUser(String userId) {
        return getDao().queryBuilder().where(PendingSportDao.Properties.UserId.eq(userId)).list();

    }

    public static List<PendingSport> getSyncFail(String userid) {
        QueryBuilder<PendingSport> sb = getDao().queryBuilder();
        // Rows still to be posted have status 0, 3 or null; status 4 is neither returned here nor
        // deleted by deleteSyncSucceed.
        ArrayList<PendingSport> ps = (ArrayList<PendingSport>) sb.
                where(PendingSportDao.Properties.UserId.eq(userid),
                        sb.or(PendingSportDao.Properties.AsynStatus.eq(0),
                                PendingSportDao.Properties.AsynStatus.eq(3),
                                PendingSportDao.Properties.AsynStatus.isNull()
                        ))
                .list();
        return ps;
    }

    /**
     * SQL <> never matches NULL, so rows with a null status are kept along with statuses 0, 3 and 4.
     */
    public static void deleteSyncSucceed(String userId) {
        ArrayList<PendingSport> ps = (ArrayList<PendingSport>) getDao()
                .queryBuilder().where(PendingSportDao.Properties.UserId.eq(userId),
                        PendingSportDao.Properties.AsynStatus.notEq(0),
                        PendingSportDao.Properties.AsynStatus.notEq(3),
                        PendingSportDao.Properties.AsynStatus.notEq(4))
                .list();
        if (ps != null) {
            for (PendingSport p : ps) {
                getDao().delete(p);
            }
        }
    }

    /**
     * 删除该用户当天的运动，并记录该日期的删除
     */
    public static void deleteSport(String userId, String date) {
        ArrayList<PendingSport> ps = (ArrayList<PendingSport>) getDao().queryBuilder()
                .where(PendingSportDao.Properties.UserId.eq(userId),
                        PendingSportDao.Properties.Date.eq(date))
                .list();
        if (ps != null) {
            for (PendingSport p : ps) {
                getDao().delete(p);
            }
        }

        //记录该日期的运动删除
        if (MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().queryBuilder()
                .where(DeleteReocrdDao.Properties.DateKey.eq(date),
                        DeleteReocrdDao.Properties.RecordType.eq("sport"))
                .count() == 0) {
            // The check above matches only date and type, not user, so each date gets a single
            // sport delete record however many users clear it.
            DeleteReocrd dr = new DeleteReocrd();
            dr.setDateKey(date);
            dr.setRecordType("sport");
            MqApplication.getInstance().getDaoSession().getDeleteReocrdDao().insertOrReplace(dr);
        }
    }

    /**
     * 刷新同步失败状态
     */
    public static void refreshFailCount(String date) {
        List<PendingSport> ps = getSport(date);
        if (ps != null && ps.size() > 0) {
            for (PendingSport p : ps) {
                // Saved through insertOrUpdate, which also gives a missing _id or uuid a fresh
                // UUID.
                p.setFailCount(0);
                insertOrUpdate(p);
            }
        }
    }

    /**
     * Sets the sync status of the current user's sports of the date, after a post.
     */
    public static void updateSyncState(String date, int state) {
        List<PendingSport> ps = getSport(date);
        for (PendingSport p : ps) {
            p.setAsynStatus(state);
        }
        // Writes all changed rows in one transaction.
        getDao().updateInTx(ps);
    }

    /**
     * Counts one more failed post on the current user's sports of the date.
     */
    public static void increaseFailCount(String date) {
        List<PendingSport> ps = getSport(date);
        for (PendingSport p : ps) {
            // A null count becomes 1; otherwise, for example, 2 becomes 3.
            p.setFailCount(p.getFailCount() == null ? 1 : p.getFailCount() + 1);
        }
        getDao().updateInTx(ps);
    }
}
