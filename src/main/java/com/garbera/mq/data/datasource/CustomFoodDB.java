/*
 * Static helpers around CustomFoodDao, fetched from the application's DaoSession on each call.
 * insertOrUpdate fills defaults (resource 0, _id taken from uniqueId, fail count 0) before an
 * upsert by key. The lookups filter by user id and, optionally, by a substring of the name, and
 * return the rows in reverse query order. getUnsynCustomFood picks the current user's rows whose
 * sync status is 0, 3 or NULL, and ToPendingFood copies selected fields into a new PendingFood.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.CustomFood;
import com.garbera.mq.data.dao.CustomFoodDao;
import com.garbera.mq.data.dao.PendingFood;
import com.garbera.mq.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CustomFoodDB {
    public static void insertOrUpdate(CustomFood entity) {
        if (entity.getResource() == null) {
            entity.setResource(0);
        }
        // _id is replaced only when it is null or empty and uniqueId is not. For example, _id ""
        // with uniqueId "u1" is stored under key "u1"; when both are empty, _id is left as it was.
        if(StringUtil.isNullOrEmpty(entity.get_id())
                && StringUtil.isNullOrEmpty(entity.getUniqueId()) == false){
            entity.set_id(entity.getUniqueId());
        }
        if(entity.getFailCount()==null){
            entity.setFailCount(0);
        }
        // A row with the same key is replaced whole, so a field left null on the entity also
        // becomes NULL in the stored row.
        getDao().insertOrReplace(entity);
    }

    public static void deleteByObj(CustomFood entity) {
        getDao().delete(entity);
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static void deleteById(String id) {
        getDao().deleteByKey(id);
    }
    public static void delete(CustomFood entity) {
        getDao().delete(entity);
    }

    public static CustomFood getById(String id) {
        // Returns null when no row has this key.
        return getDao().load(id);
    }

    public static List<CustomFood> getAll() {
        return getDao().loadAll();
    }

    public static CustomFoodDao getDao() {
        CustomFoodDao dao = MqApplication.getInstance().getDaoSession()
                .getCustomFoodDao();
        return dao;
    }

    public static List<CustomFood> getFoodsByUserId(String userId) {
        List<CustomFood> customfoods = getDao().queryBuilder().where(CustomFoodDao.Properties.UserId.eq(userId))
                .list();

        // Newest entries first
        List<CustomFood> newList = new ArrayList<CustomFood>();
        if(customfoods!= null){
            for(CustomFood food :customfoods){
                // Adding each item at index 0 reverses the query order, so rows a, b, c come out
                // as c, b, a.
                newList.add(0, food);
            }
        }
        return newList;
    }

    /**
     * A null or empty keyword falls back to every food of the user, in the same reversed order.
     */
    public static List<CustomFood> getFoodsByKeyword(String userId, String keyword) {
        if (null == keyword || keyword.length() == 0) {
            return getFoodsByUserId(userId);
        }
        // The keyword is wrapped as %keyword% for a substring match and is not escaped, so any %
        // or _ in it also act as LIKE wildcards.
        List<CustomFood> customfoods = getDao().queryBuilder()
                .where(CustomFoodDao.Properties.UserId.eq(userId),
                        CustomFoodDao.Properties.Name.like("%" + keyword + "%"))
                .list();
        List<CustomFood> newList = new ArrayList<CustomFood>();
        if(customfoods!= null){
            for(CustomFood food :customfoods){
                newList.add(0, food);
            }
        }
        return newList;
    }

    public static PendingFood ToPendingFood(CustomFood food) {
        // A null food gives a null result rather than an empty PendingFood.
        PendingFood pensomefood = null;
        if(food!=null){
            pensomefood = new PendingFood();

            pensomefood.setUserName(food.getUserName());
            pensomefood.setTakeInCalory(food.getTakeInCalory());
            pensomefood.setResource(food.getResource());
            pensomefood.set_id(food.get_id());
            pensomefood.setCalory(food.getCalory());
            pensomefood.setFoodNum(food.getFoodNum());
            pensomefood.setFoodUnit(food.getFoodUnit());
            pensomefood.setDefaultUnit(food.getDefaultUnit());
            pensomefood.setGram(food.getGram());
            pensomefood.setName(food.getName());
        }

        return pensomefood;
    }

    public static ArrayList<CustomFood> getUnsynCustomFood(){
        QueryBuilder<CustomFood> query=getDao().queryBuilder();
        // Rows count as unsynced for the current user from MqHelper when their sync status is 0, 3
        // or NULL; the or group is ANDed with the user test.
        query.where(CustomFoodDao.Properties.UserId.eq(MqHelper.getUserId()),
                query.or(CustomFoodDao.Properties.AsynStatus.eq(0), CustomFoodDao.Properties.AsynStatus.eq(3),CustomFoodDao.Properties.AsynStatus.isNull()));
        return (ArrayList<CustomFood>)query.list();
    }

}
