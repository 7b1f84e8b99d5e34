/*
 * Static helpers over the image table that fetch the DAO from the application's DAO session on
 * each call. Rows are keyed by a string uuid. insertOrUpdate first looks for a row with the same
 * url and diary uuid and reuses its uuid, so saving the same image again replaces that row instead
 * of adding one. Lookups return the first match of a query, or null. The delete helpers find rows
 * through those lookups and then delete them one by one.
 */
package com.garbera.mq.data.datasource;

import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.MqImageDao;
import com.garbera.mq.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MqImagesDB {
    public static MqImageDao getDao() {
        MqImageDao mqImageDao = null;
        mqImageDao = MqApplication.getInstance().getDaoSession().getMqImageDao();
        return mqImageDao;

    }

    /**
     * 插入或更新
     */
    public static MqImage insertOrUpdate(MqImage image) {
        // Null input is handed back as null and nothing is written.
        if (image == null) {
            return null;
        }
        // 去除与url，diary_uuid同时相同的字段
        MqImage tempImg = MqImagesDB.getMqImage(image.getUrl(), image.getDiary_uuid());
        // Taking the matched row's uuid makes insertOrReplace overwrite that row. For example,
        // saving url "a.jpg" for diary "d1" twice leaves a single row.
        if (null != tempImg) {
            image.setUuid(tempImg.getUuid());
        }

        // A fresh uuid is made only when nothing matched and the caller gave none; only null
        // counts as missing here, not an empty string.
        if (image.getUuid() == null) {
            image.setUuid(UUID.randomUUID().toString());
        }

        getDao().insertOrReplace(image);
        return image;
    }

    public static MqImage insertOrUpdateByUUID(MqImage image) {
        if (image == null) {
            return null;
        }
        // No url or diary lookup is done here, so only the caller's uuid decides which row is
        // replaced; an empty uuid is treated as missing.
        if (StringUtil.isNullOrEmpty(image.getUuid())) {
            image.setUuid(UUID.randomUUID().toString());
        }
        getDao().insertOrReplace(image);
        return image;
    }

    /**
     * 删除指定的
     */
    public static void delete(String url, String diary_uuid) {
        // Only the first row matching both url and diary uuid is removed; any other duplicates
        // stay.
        MqImage result = getMqImage(url, diary_uuid);
        if (null != result) {
            getDao().delete(result);
        }
    }

    /**
     * 删除该日记下所有的图片
     */
    public static void deleteByUuid(String diary_uuid) {
        // Each image is deleted by its own DAO call.
        List<MqImage> images = getMqImagesByUuid(diary_uuid);
        if (images != null) {
            for (MqImage image : images) {
                getDao().delete(image);
            }
        }
    }


    public static void clear() {
        getDao().deleteAll();

    }

    public static void deleteById(String id) {
        getDao().deleteByKey(id);
    }

    public static MqImage getById(String id) {
        return getDao().load(id);
    }

    /**
     * 通过uuid查找
     */
    public static List<MqImage> getMqImagesByUuid(String diary_uuid) {

        List<MqImage> result = getDao()
                .queryBuilder()
                .where(MqImageDao.Properties.Diary_uuid.eq(diary_uuid)).list();
        return result;

    }

    /**
     * 通过OldDynamicId查找
     */
    public static List<MqImage> getMqImagesByOldDynamicId(String oldDynamicId) {

        List<MqImage> result = getDao()
                .queryBuilder()
                .where(MqImageDao.Properties.OldDynamicId.eq(oldDynamicId)).list();
        return result;

    }

    /**
     * 通过url查找
     */
    public static MqImage getMqImageByUrl(String url) {
        // getMqImage turns the null diary uuid into the empty string, so this finds only images
        // stored with an empty diary uuid, not every image with this url.
        MqImage result = getMqImage(url, null);
        return result;
    }

    /**
     * 通过url和diary_uuid查找
     */
    public static MqImage getMqImage(String url, String diary_uuid) {
        MqImage result = null;

        if (null != url) {
            // A null diary uuid is searched as the empty string, so what it finds are rows stored
            // with an empty diary uuid.
            if (diary_uuid == null) {
                diary_uuid = "";
            }
            List<MqImage> ret = getDao().queryBuilder()
                    .where(MqImageDao.Properties.Url.eq(url), MqImageDao.Properties.Diary_uuid.eq(diary_uuid)).list();
            // Several rows may match, and only the first in query order is returned; a null url
            // returns null without running any query.
            if (null != ret && !ret.isEmpty()) {
                result = ret.get(0);
            }
        }

        return result;
    }

    public static MqImage getMqImageWithoutUUID(String url) {
        MqImage result = null;

        if (null != url) {
            // The match is on url alone, whatever the diary uuid.
            List<MqImage> ret = getDao().queryBuilder()
                    .where(MqImageDao.Properties.Url.eq(url)).list();
            if (null != ret && !ret.isEmpty()) {
                result = ret.get(0);
            }
        }

        return result;
    }

    public static void deleteWithDiary() {

        // Every image linked to some diary, meaning its diary uuid is not null, is removed; images
        // with a null diary uuid are kept.
        ArrayList<MqImage> mqImages = (ArrayList<MqImage>) getDao().queryBuilder()
                .where(MqImageDao.Properties.Diary_uuid.isNotNull())
                .list();
        for (MqImage mqImage : mqImages) {
            getDao().delete(mqImage);
        }

    }

    public static void inser(MqImage mqImage) {
        // The row is written as given, with no uuid filled in and no url or diary lookup.
        getDao().insertOrReplace(mqImage);

    }

}
