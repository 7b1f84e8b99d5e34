/*
 * Static helpers around CustomSportDao, fetched from the application's DaoSession on each call.
 * insertOrUpdate sets a missing fail count to 0 and then upserts by key. The lookups filter by
 * user id and, optionally, by a substring of the name, and return rows in reverse query order.
 * getUnsynCustomSport selects the current user's rows whose sync status is 0, 3 or NULL.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.dao.CustomSportDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomSportDB {
    public static void insertOrUpdate(CustomSport entity) {
        if(entity.getFailCount()==null){
            entity.setFailCount(0);
        }
        // A row with the same key is replaced whole, so fields left null on the entity become NULL
        // in storage.
        getDao().insertOrReplace(entity);
    }

    public static void deleteByObj(CustomSport entity){
        getDao().delete(entity);
    }
    public static void clear(){
        getDao().deleteAll();
    }
    public static void deleteById(String id){
        getDao().deleteByKey(id);
    }

    public static CustomSport getById(String id) {
        // Returns null when no row has this key.
        return getDao().load(id);
    }

    public static List<CustomSport> getAll(){
        return getDao().loadAll();
    }

    public static CustomSportDao getDao(){
        CustomSportDao dao = MqApplication.getInstance().getDaoSession().getCustomSportDao();
        return dao;
    }

    public static List<CustomSport> getSportsByUserId(String userId) {
        List<CustomSport> customsports =
                getDao().queryBuilder().where(CustomSportDao.Properties.UserId.eq(userId))
                .list();

        // Newest entries first
        List<CustomSport> newList = new ArrayList<CustomSport>();
        if(customsports!= null){
            for(CustomSport sport :customsports){
                // Adding each item at index 0 reverses the query order, so a, b, c becomes c, b,
                // a.
                newList.add(0, sport);
            }
        }
        return newList;
    }

    public static List<CustomSport> getSportsByKeyword(String userId, String keyword) {
         // A null or empty keyword returns all of the user's sports through getSportsByUserId.
         if (null == keyword || keyword.length() == 0){
           return getSportsByUserId(userId);
         }
        // The %keyword% pattern matches anywhere in the name, and any % or _ in the keyword act as
        // wildcards.
        List<CustomSport> customsports =
                getDao().queryBuilder()
                        .where(CustomSportDao.Properties.UserId.eq(userId),
                                CustomSportDao.Properties.Name.like("%" + keyword + "%"))
                        .list();

        List<CustomSport> newList = new ArrayList<CustomSport>();
        if(customsports!= null){
            for(CustomSport sport :customsports){
                newList.add(0, sport);
            }
        }
        return newList;
    }

    public static ArrayList<CustomSport> getUnsynCustomSport(){
        QueryBuilder<CustomSport> query= getDao().queryBuilder();
        // The user test is ANDed with an or group that counts status 0, 3 or NULL as unsynced.
        query.where(CustomSportDao.Properties.UserId.eq(MqHelper.getUserId()),
                query.or(CustomSportDao.Properties.AsynStatus.eq(0), CustomSportDao.Properties.AsynStatus.eq(3),CustomSportDao.Properties.AsynStatus.isNull()));
        return (ArrayList<CustomSport>)query.list();
    }

}
