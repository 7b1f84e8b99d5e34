/*
 * Gives static, synchronized access to pedometer rows in the greenDAO database held by the
 * application's DaoSession. Each row carries a user id, a Date string and separate synced and
 * unsynced step counts. Writers merge an incoming row into the stored row for the same user and
 * Date instead of adding a second one, and synVisitorToLoginUser uses insert to move rows recorded
 * under "visitor" onto a signed-in user. Readers either total synced plus unsynced steps or return
 * rows ordered by Date. Day ranges are built as "yyyy-MM-dd" strings and compared with ge and lt,
 * so matching is textual.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.Pedometer;
import com.garbera.mq.data.dao.PedometerDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PedometerDB {
    /**
     * Fetched from the application singleton on every call rather than kept in a field, so each
     * method uses whatever DAO the current session supplies.
     */
    public static PedometerDao getDao() {
        return MqApplication.getInstance().getDaoSession().getPedometerDao();
    }

    public static synchronized void deleteByObj(Pedometer pedometer) {
        getDao().delete(pedometer);
    }

    /**
     * Removes every row for every user, visitor rows included.
     */
    public static synchronized void clear() {
        getDao().deleteAll();
    }

    public static synchronized void deleteById(long id) {
        getDao().deleteByKey(Long.valueOf(id));
    }

    /**
     * Loads by primary key; greenDAO returns null when no row has that key.
     */
    public static synchronized Pedometer getById(long id) {
        return getDao().load(Long.valueOf(id));
    }

    /**
     * Every row of every user, with no ordering applied.
     */
    public static synchronized ArrayList<Pedometer> getAll() {
        return (ArrayList) getDao().loadAll();
    }

    public static synchronized ArrayList<Pedometer> getPedometersByUserId(String userId) {
        QueryBuilder<Pedometer> queryBuilder;
        queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId));
        // Dates compare as text, so zero-padded "yyyy-MM-dd" strings put the newest day first.
        queryBuilder.orderDesc(PedometerDao.Properties.Date);
        return (ArrayList) queryBuilder.list();
    }

    public static synchronized ArrayList<Pedometer> getByDateAndUserId(String date, String userId) {
        QueryBuilder<Pedometer> queryBuilder;
        queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), PedometerDao.Properties.Date.eq(date));
        queryBuilder.orderDesc(PedometerDao.Properties.Date);
        return (ArrayList) queryBuilder.list();
    }

    /**
     * Only unsynced steps merge here. With exactly one stored row for the Date and user, the
     * incoming unsynced count is added to it and the stored synced count is kept, so 120 stored
     * plus 30 incoming gives 150. With no row the incoming object is inserted whole, and with two
     * or more rows nothing is written.
     */
    public static synchronized void insertOrUpdateUnSyn(Pedometer pedometer) {
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.Date.eq(pedometer.getDate()), PedometerDao.Properties.UserId.eq(pedometer.getUserId()));
        ArrayList stored = (ArrayList) queryBuilder.list();
        if (stored.size() > 0 && stored.size() == 1) {
            ((Pedometer) stored.get(0)).setStep_num_unsyn(pedometer.getUnSyncSteps() + ((Pedometer) stored.get(0)).getUnSyncSteps());
            getDao().insertOrReplace((Pedometer) stored.get(0));
        } else if (stored.size() == 0) {
            getDao().insert(pedometer);
        }
    }

    /**
     * The rows for the same date and user decide between merging, inserting and throwing.
     */
    public static synchronized void insertOrUpdateSyn(Pedometer pedometer) {
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.Date.eq(pedometer.getDate()), PedometerDao.Properties.UserId.eq(pedometer.getUserId()));
        ArrayList stored = (ArrayList) queryBuilder.list();
        // The stored synced count becomes the incoming synced count plus the stored unsynced
        // count, and unsynced drops to 0, so the old synced value is replaced rather than added
        // to: stored synced 500 and unsynced 80 with incoming synced 1000 leave synced 1080 and
        // unsynced 0.
        if (stored.size() > 0 && stored.size() == 1) {
            ((Pedometer) stored.get(0)).setStep_num_syn(pedometer.getSyncSteps() + ((Pedometer) stored.get(0)).getUnSyncSteps());
            ((Pedometer) stored.get(0)).setStep_num_unsyn(0);
            getDao().insertOrReplace((Pedometer) stored.get(0));
        } else if (stored.size() == 0) {
            getDao().insert(pedometer);
        } else {
            // Reached only when two or more rows share one user and Date; clear() removes every
            // row.
            throw new IllegalArgumentException("sqlit data wrong, maybe need call clear()");
        }
    }

    /**
     * Sums synced plus unsynced steps over every row of the user across all dates; a user with no
     * rows gives 0.
     */
    public static synchronized int queryStep(String userId) {
        int i = 0;
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId));
        for (Pedometer next : queryBuilder.list()) {
            i = next.getUnSyncSteps() + next.getSyncSteps() + i;
        }
        return i;
    }

    /**
     * Same total, but only for rows whose Date equals date exactly.
     */
    public static synchronized int queryStep(String userId, String date) {
        int i = 0;
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        // A Date string with any text after the day does not match this exact comparison, whereas
        // the ge and lt range in queryStepByDay would include it.
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), PedometerDao.Properties.Date.eq(date));
        for (Pedometer next : queryBuilder.list()) {
            i = next.getUnSyncSteps() + next.getSyncSteps() + i;
        }
        return i;
    }

    /**
     * Counts today as the device's default time zone and locale see it, since both
     * SimpleDateFormat and Calendar use those defaults.
     */
    public static synchronized int queryStepToday(String userId) {
        int i = 0;
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            // Formatting now and parsing the result back gives midnight today, so adding one day
            // yields tomorrow's string.
            calendar.setTime(simpleDateFormat.parse(format));
            // Field 6 is Calendar.DAY_OF_YEAR; add rolls over month and year ends, so the last day
            // of a year advances to the first day of the next.
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            // The half-open range from today to tomorrow matches any Date that starts with today's
            // "yyyy-MM-dd", with or without text after it, because tomorrow's string is larger
            // within the first ten characters.
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format), PedometerDao.Properties.Date.lt(format2)));
            for (Pedometer next : queryBuilder.list()) {
                i += next.getSyncSteps() + next.getUnSyncSteps();
            }
        } catch (Exception e) {
            // A failure prints the trace and returns whatever had been summed by then, normally 0.
            e.printStackTrace();
        }
        return i;
    }

    /**
     * date must parse as "yyyy-MM-dd". If it does not, the catch leaves the result at 0.
     */
    public static synchronized int queryStepByDay(String userId, String date) {
        int i = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(date));
            // The upper bound is the day after the parsed date, rebuilt through the formatter so
            // it is zero-padded even when the date passed in was not.
            calendar.add(6, 1);
            String format = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            // The lower bound is date as given, not the reformatted day.
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(date), PedometerDao.Properties.Date.lt(format)));
            for (Pedometer next : queryBuilder.list()) {
                i += next.getSyncSteps() + next.getUnSyncSteps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Rows of the user that still hold unsynced steps, across all dates, in no set order.
     */
    public static synchronized ArrayList<Pedometer> queryStepUnsyn(String userId) {
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), PedometerDao.Properties.Step_num_unsyn.gt(0));
        return (ArrayList) queryBuilder.list();
    }

    /**
     * Returns the newest-dated row of the user whose steps are fully synced, meaning unsynced is 0
     * and synced is above 0. limit(1) keeps the query to that one row, and null comes back when no
     * row qualifies.
     */
    public static synchronized Pedometer queryLastStepSyn(String userId) {
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), PedometerDao.Properties.Step_num_unsyn.eq(0), PedometerDao.Properties.Step_num_syn.gt(0));
        queryBuilder.orderDesc(PedometerDao.Properties.Date);
        queryBuilder.limit(1);
        List<Pedometer> list = queryBuilder.list();
        return !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Moves every row stored under "visitor" to the given user, merged by date.
     */
    public static synchronized void synVisitorToLoginUser(String userId) {
        QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(PedometerDao.Properties.UserId.eq("visitor"));
        ArrayList<Pedometer> pedometers = (ArrayList) queryBuilder.list();
        if (pedometers != null) {
            for (Pedometer pedometer : pedometers) {
                // Each visitor row is deleted before its user id changes, so after insert folds it
                // into an existing row for that day no visitor copy is left behind.
                getDao().delete(pedometer);
                pedometer.setUserId(userId);
            }
            // insert adds rows for days the user lacks and merges the rest into existing rows,
            // summing unsynced steps and taking the visitor row's synced count.
            insert(pedometers);
        }
    }

    /**
     * For each entry, looks up stored rows with the same user and Date. When there are none, the
     * entry is written with insertOrReplace. Otherwise the first stored row gets the sum of both
     * unsynced counts and the entry's synced count, so stored unsynced 40 and synced 300 with an
     * entry of 10 and 200 become 50 and 200. Later entries see rows written by earlier ones, so
     * two entries for one day end up merged into one row.
     */
    public static synchronized void insert(ArrayList<Pedometer> pedometers) {
        for (int i = 0; i < pedometers.size(); i++) {
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(pedometers.get(i).getUserId()), PedometerDao.Properties.Date.eq(pedometers.get(i).getDate()));
            if (queryBuilder.count() == 0) {
                getDao().insertOrReplace(pedometers.get(i));
            } else {
                // Any exception while merging is swallowed, and the loop moves on to the next
                // entry.
                try {
                    List<Pedometer> list = queryBuilder.list();
                    if (list != null && list.size() > 0) {
                        Pedometer pedometer = list.get(0);
                        pedometer.setStep_num_unsyn(pedometer.getUnSyncSteps() + pedometers.get(i).getUnSyncSteps());
                        pedometer.setStep_num_syn(pedometers.get(i).getSyncSteps());
                        getDao().insertOrReplace(pedometer);
                        // keep only the first record for this user and date
                        if (list.size() > 1) {
                            for (int i2 = 1; i2 < list.size(); i2++) {
                                getDao().delete(list.get(i2));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Uses the same day range as queryStepToday, but built from the given date instead of now.
     */
    public static synchronized int queryTodaySteps(String userId, Date date) {
        int i = 0;
        ArrayList<Pedometer> pedometers = new ArrayList<>();
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(format));
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format), PedometerDao.Properties.Date.lt(format2)));
            queryBuilder.orderAsc(PedometerDao.Properties.Date);
            pedometers = (ArrayList) queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sum runs outside the try over a list that starts empty, so a failure while building
        // the range or querying yields 0.
        for (Pedometer next : pedometers) {
            i = next.getSyncSteps() + next.getUnSyncSteps() + i;
        }
        return i;
    }

    /**
     * Today's rows for the user, oldest Date first; on failure the empty list is returned.
     */
    public static synchronized ArrayList<Pedometer> queryTodayStepListByHour(String userId) {
        ArrayList<Pedometer> pedometers = new ArrayList<>();
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(format));
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format), PedometerDao.Properties.Date.lt(format2)));
            queryBuilder.orderAsc(PedometerDao.Properties.Date);
            pedometers = (ArrayList) queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pedometers;
    }

    public static synchronized ArrayList<Pedometer> queryRecentOneWeekStepList(String userId) {
        ArrayList<Pedometer> pedometers = new ArrayList<>();
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(format));
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            // Parsing the day string again resets the calendar to today's midnight, undoing the
            // day added for the upper bound.
            calendar.setTime(simpleDateFormat.parse(format));
            // Field 3 is Calendar.WEEK_OF_YEAR, so the start is seven days back; with tomorrow as
            // the exclusive end the list covers eight days, today included.
            calendar.add(3, -1);
            String format3 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format3), PedometerDao.Properties.Date.lt(format2)));
            queryBuilder.orderAsc(PedometerDao.Properties.Date);
            pedometers = (ArrayList) queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pedometers;
    }

    public static synchronized ArrayList<Pedometer> queryRecentOneMonthStepList(String userId) {
        ArrayList<Pedometer> pedometers = new ArrayList<>();
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(format));
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            calendar.setTime(simpleDateFormat.parse(format));
            // The start is 27 days before today, so today plus the previous 27 days gives 28 days
            // of rows.
            calendar.add(6, -27);
            String format3 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format3), PedometerDao.Properties.Date.lt(format2)));
            queryBuilder.orderAsc(PedometerDao.Properties.Date);
            pedometers = (ArrayList) queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pedometers;
    }

    public static synchronized ArrayList<Pedometer> queryRecenThreeMonthStepList(String userId) {
        ArrayList<Pedometer> pedometers = new ArrayList<>();
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(format));
            calendar.add(6, 1);
            String format2 = simpleDateFormat.format(calendar.getTime());
            calendar.setTime(simpleDateFormat.parse(format));
            // The start is 80 days back, which gives 81 days up to and including today.
            calendar.add(6, -80);
            String format3 = simpleDateFormat.format(calendar.getTime());
            QueryBuilder<Pedometer> queryBuilder = getDao().queryBuilder();
            queryBuilder.where(PedometerDao.Properties.UserId.eq(userId), queryBuilder.and(PedometerDao.Properties.Date.ge(format3), PedometerDao.Properties.Date.lt(format2)));
            queryBuilder.orderAsc(PedometerDao.Properties.Date);
            pedometers = (ArrayList) queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pedometers;
    }
}
