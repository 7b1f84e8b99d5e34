/*
 * Runs the same picking and upload flow as BaseSelectPicActivity, but on BaseActivityR. The
 * gallery is started with request code 1, and the returned "all_path" array goes to a set
 * IGetPicLisenter or else to onGetPic, which uploads. Its default upload callback is
 * ActivityUploadListenerR.
 */
package com.garbera.mq.widget.selectPic;

import android.content.Intent;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.view.activity.gallery.CustomGalleryActivity;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.view.base.BaseActivityR;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.ActivityUploadListenerR;

public abstract class BaseSelectPicActivityR extends BaseActivityR {
    private BaseSelectPicActivityR.IGetPicLisenter getPicListener;
    private GarberaUploadCbListener uploadListener;

    public abstract SelectType getSelectedType();

    /**
     * Re-declared abstract so each concrete subclass has to implement it.
     */
    @Override
    public abstract int getLayoutId();

    /**
     * Crop width and height pair sent as the "widthHeight" extra; it is {0, 0} unless overridden.
     */
    public int[] getCropWidth() {
        return new int[]{0, 0};
    }


    public void startAlbumActivity(int PicNum) {
            Intent intent = new Intent(mActivity,
                    CustomGalleryActivity.class);
            intent.putExtra("size", PicNum);
            intent.putExtra("SelectType", getSelectedType());
            intent.putExtra("widthHeight", getCropWidth());
            mActivity.startActivityForResult(intent, 1);
            mActivity.overridePendingTransition(R.anim.anim_in_from_right_to_left, R.anim.anim_out_to_right_to_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 and a non-null Intent is routed; everything
        // else stops after the base handling.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String[] all_path = data.getStringArrayExtra("all_path");
                        // A registered path listener takes precedence and suppresses the default
                        // upload in onGetPic.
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

    public void onGetPic(String[] all_path) {
        ArrayList<MqImage> imageList = new ArrayList<>();
        for (String uri : all_path) {
            MqImage image = new MqImage(UUID.randomUUID().toString(), uri, null, null);
            imageList.add(image);
        }
        if (imageList.size() > 0) {
            if (uploadListener == null) {
                // With no upload listener set, a new ActivityUploadListenerR bound to this
                // activity receives the upload callbacks.
                QiniuUploadTool.upLoadMqImage(imageList, new ActivityUploadListenerR(this));
            } else {
                QiniuUploadTool.upLoadMqImage(imageList, uploadListener);
            }
        }
    }

    /**
     * 需要传递upload时候调用此方法
     */
    public void setUpdloadLisenter(GarberaUploadCbListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * 需要自己处理path 图片时候 调用此方法 传递Listener
     */
    public void setGetPicLisenter(BaseSelectPicActivityR.IGetPicLisenter getPicListener) {
        // Must be set before the gallery returns. Setting it again replaces the earlier listener,
        // as MQPicImageGridView.setSelectActivity does.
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
