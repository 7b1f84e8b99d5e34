/*
 * Wraps the User DAO with static save, load, list and delete calls.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.dao.UserDao;

import java.util.List;

public class UserDB {

  public static void insertOrUpdate(User user) {
    getDao().insertOrReplace(user);
  }

  public static void clear() {
    getDao().deleteAll();
  }

  public static void deleteById(String id) {
    // Loads the row by key first, then deletes that loaded entity.
    getDao().delete(getById(id));
  }

  public static User getById(String id) {
    return getDao().load(id);
  }

  public static List<User> getAll() {
    return getDao().loadAll();
  }

  public static UserDao getDao() {
    return MqApplication.getInstance().getDaoSession().getUserDao();
  }

}
