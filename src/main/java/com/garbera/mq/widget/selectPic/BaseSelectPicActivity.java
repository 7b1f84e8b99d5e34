/*
 * Lets an activity pick pictures through CustomGalleryActivity, then either hands the chosen paths
 * to a registered IGetPicLisenter or uploads them itself. startAlbumActivity sends the picture
 * count, the subclass's SelectType and the crop size with request code 1. onActivityResult catches
 * that code and routes the returned "all_path" array. Listeners must be set before the gallery
 * returns, because the choice between them is made only when the result arrives.
 */
package com.garbera.mq.widget.selectPic;

import android.content.Intent;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.gallery.SelectType;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.ActivityUploadListener;

/**
 * 如果调用这个类， 需要在onActivityResult 调用super.onActivityResult(requestCode,
 * resultCode, data); 来处理 点击事件
 */

public abstract class BaseSelectPicActivity extends BaseActivity {
    private BaseSelectPicActivity.IGetPicLisenter getPicListener;// 设置此Listener 就不会默认上传七牛
    /**
     * Receives callbacks for uploads started by onGetPic. When it is null, a new
     * ActivityUploadListener for this activity is used instead.
     */
    private GarberaUploadCbListener uploadListener;
    public abstract  SelectType getSelectedType();
    /**
     * Sent as the "widthHeight" extra. Subclasses override it to pass a width and height pair; the
     * default is {0, 0}.
     */
    public int[] getCropWidth()
    {
        return new int[]{0,0};
    };
    public void startAlbumActivity(int PicNum) {
            Intent intent = new Intent(mActivity,
                    CustomGalleryActivity.class);
            intent.putExtra("size", PicNum);
            intent.putExtra("SelectType", getSelectedType());
            intent.putExtra("widthHeight", getCropWidth());
            // Request code 1 is the only one onActivityResult acts on, so a subclass reusing 1
            // would have its results routed here too.
            mActivity.startActivityForResult(intent, 1);
            mActivity.overridePendingTransition(R.anim.anim_in_from_right_to_left,
                    R.anim.anim_out_to_right_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A null Intent gives nothing to route, so neither listener nor upload runs.
                    if (data != null) {
                        String[] all_path = data.getStringArrayExtra("all_path");
                        if (getPicListener != null) {
                            getPicListener.onGetPic(all_path);
                        } else {
                            onGetPic(all_path);
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Wraps each path in an MqImage with a fresh random UUID first and the last two fields null,
     * then starts one upload for the whole list. An empty array builds an empty list, and no
     * upload or callback happens.
     */
    public void onGetPic(String[] all_path) {
        ArrayList<MqImage> imageList = new ArrayList<>();
        for (String uri : all_path) {
            MqImage image = new MqImage(UUID.randomUUID().toString(), uri, null, null);
            imageList.add(image);
        }
        if (imageList.size() > 0) {
            if (uploadListener == null) {
                QiniuUploadTool.upLoadMqImage(imageList, new ActivityUploadListener(BaseSelectPicActivity.this));
            } else {
                QiniuUploadTool.upLoadMqImage(imageList, uploadListener);
            }
        }
    }
    /**
     * 需要传递upload时候调用此方法
     *
     */
    public void setUpdloadLisenter(GarberaUploadCbListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * 需要自己处理path 图片时候 调用此方法 传递Listener
     *
     */
    public void setGetPicLisenter(BaseSelectPicActivity.IGetPicLisenter getPicListener) {
        this.getPicListener = getPicListener;
    }

	public interface IGetPicLisenter {
	    /**
	     * 获取picPath 返回地址
	     * @param paths
	     */
	    void onGetPic(String[] paths);
	}
}
