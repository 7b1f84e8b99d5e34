/*
 * Keeps a lazily created shared instance holding lists for local and returned images, an index map
 * and a counter. The methods that do work here are the two static converters. They turn picked
 * gallery entries or raw uri strings into MqImage objects, giving each one a fresh random UUID and
 * using the path or uri as its url. Both return null, not an empty list, for null or empty input.
 */
package com.garbera.mq.manager.qiniu;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.model.CustomGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 多张图片上传辅助类，记录了图片列表，上传数量，上传状态
 *
 */
public class GarberaUploadManagerOld {

    private final int maxCount = 2;

    private static GarberaUploadManagerOld instance;

    private static String tokenKey = "token";
    private static String domainKey ="domain";

    /**
     * Creates the single instance on the first call; later calls return that same object with its
     * lists.
     */
    public static GarberaUploadManagerOld getInstance(){
        if(instance == null){
            instance = new GarberaUploadManagerOld();
        }
        return instance;
    }

    private ArrayList<MqImage> selectedImages = new ArrayList<MqImage>();//本地图片列表

    private ArrayList<MqImage> uriImages = new ArrayList<MqImage>();//返回的网络图片列表

    private HashMap<String, Integer> uploadIndexMap = new HashMap<String, Integer>();//上传索引

    private int uploadCount = 0;

    /**
     * convert to MqImage
     */
    public static ArrayList<MqImage> convertToMqImage(ArrayList<CustomGallery> sIamges){
        if(sIamges != null && !sIamges.isEmpty()){
            ArrayList<MqImage> selects = new ArrayList<MqImage>();
            for(CustomGallery cg : sIamges){
                if(cg != null){
                    // Only entries that are flagged as selected and have an sdcard path are kept.
                    // For example, three entries with one selected give a one-element list, and no
                    // selected entries give an empty list rather than null.
                    if(cg.isSeleted){
                        String sdPath = cg.sdcardPath;
                        if(sdPath != null){
                            MqImage mqImage = new MqImage();
                            // Ids are generated per call, so converting the same source twice
                            // yields images with different uuids.
                            mqImage.setUuid(UUID.randomUUID().toString());
                            mqImage.setUrl(sdPath);
                            selects.add(mqImage);
                        }
                    }
                }
            }
            return selects;
        }
        return null;
    }

    public static ArrayList<MqImage> convertToMqImageByUris(ArrayList<String> list){
        if(list != null && !list.isEmpty()){
            ArrayList<MqImage> selects = new ArrayList<MqImage>();
            for(String uri : list){
                // Null uris are skipped, and there is no selection flag to check here, so every
                // non-null string becomes an image.
                if(uri != null){
                    MqImage mqImage = new MqImage();
                    mqImage.setUuid(UUID.randomUUID().toString());
                    mqImage.setUrl(uri);
                    selects.add(mqImage);
                }
            }
            return selects;
        }
        return null;
    }

}
