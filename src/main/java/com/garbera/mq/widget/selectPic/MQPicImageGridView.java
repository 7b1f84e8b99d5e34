/*
 * Wraps a three-column GridView whose cells come from a PicAdapter, and ties it to a
 * picture-selecting activity. setSelectActivity creates the adapter and registers a path listener
 * with the activity, so picked paths come to this view instead of being uploaded at once. postPics
 * later uploads whatever paths the adapter holds. addImages, setPlusExtClick, getImageUriList and
 * postPics all need setSelectActivity to have run first, because the adapter is created only
 * there.
 */
package com.garbera.mq.widget.selectPic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.qiniu.QiniuUploadTool;
import com.garbera.mq.util.DensityUtil;

import java.util.ArrayList;

import unnamed.GridGetPicListener;
import unnamed.GridGetPicListenerR;
import unnamed.GridNumChangeListener;
import unnamed.GridNumChangeListenerR;

public class MQPicImageGridView extends LinearLayout {

    private GridView gridView;
    private Context context;
    /**
     * Null until setSelectActivity runs. Each call to it replaces the adapter, dropping any paths
     * the previous one held.
     */
    private PicAdapter adapter;
    private MQPicImageGridView.ISelectPicNumChange numChangeListener;

    // Accessors for the listener classes that need this view's private state
    public static MQPicImageGridView.ISelectPicNumChange getNumChangeListener(MQPicImageGridView view) {
        return view.numChangeListener;
    }

    public static PicAdapter getAdapter(MQPicImageGridView view) {
        return view.adapter;
    }

    public MQPicImageGridView(Context context) {
        this(context, null);
    }

    public MQPicImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setAllOperate(boolean allowOperate) {
        if (adapter != null) {
            adapter.setAllowOperate(allowOperate);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The two overloads differ only in the activity type and the matching listener classes they
     * register.
     */
    public void setSelectActivity(BaseSelectPicActivity act) {
        adapter = new PicAdapter(context);
        adapter.setSelectPicNumChange(new GridNumChangeListener(this));
        gridView.setAdapter(adapter);
        // After this, the activity's onActivityResult passes picked paths to the registered
        // listener and skips its own onGetPic upload.
        act.setGetPicLisenter(new GridGetPicListener(this));// 自己处理path地址  也可以调用setUploadListener 自己处理上传
    }


    public void setSelectActivity(BaseSelectPicActivityR act) {
        adapter = new PicAdapter(context);
        adapter.setSelectPicNumChange(new GridNumChangeListenerR(this));
        gridView.setAdapter(adapter);
        act.setGetPicLisenter(new GridGetPicListenerR(this));// 自己处理path地址  也可以调用setUploadListener 自己处理上传
    }

    /**
     * The 3 columns match PicAdapter, which aligns each cell left, centre or right by (position +
     * 1) % 3.
     */
    private void initView() {
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalSpacing(DensityUtil.dip2px(context, 10));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.leftMargin = DensityUtil.dip2px(context, 7);
        gridView.setLayoutParams(lp);
        this.addView(gridView);
    }

    public ArrayList<String> getImageUriList() {
        // Returns the adapter's own list, not a copy, so changing it changes what the grid shows
        // after the next refresh.
        return this.adapter.getData();
    }


    /**
     * Converts the held paths with QiniuUploadTool.convertToMqImageByUris and uploads them with
     * the given listener. A null listener is passed through to the upload unchecked; the empty
     * branch checks it.
     */
    public void postPics( GarberaUploadCbListener uploadListener) {
        ArrayList<String> localPics = getImageUriList();
        if (null != localPics && localPics.size() > 0) {
            ArrayList<MqImage> mqImages = QiniuUploadTool.convertToMqImageByUris(localPics);
            QiniuUploadTool.upLoadMqImage(mqImages, uploadListener);
        } else {
            //没有图片直接返回成功
            if (null != uploadListener) {
                uploadListener.onSuccess(new ArrayList<MqImage>());
            }

        }
    }


    public void showSelecgtPicDialog() {
    }
    public void setSelectPicNumChange(MQPicImageGridView.ISelectPicNumChange listener) {
        this.numChangeListener=listener;
    }
    /**
     * GIFs over 2 MB are dropped by PicAdapter.addData, so the grid may gain fewer items than were
     * passed.
     */
    public void addImages(ArrayList<String> pics) {
        adapter.addData(pics);
        adapter.notifyDataSetChanged();
    }
    /**
     * Only stored on the adapter; it is exposed to the add cell's click handling through
     * PicAdapter.getPlusClickListener.
     */
    public void setPlusExtClick(OnClickListener l) {
        adapter.setPlusExtClick(l);
    }

	public interface ISelectPicNumChange {
	    /**
	     *
	     * @param nums size
	     */
	    void onNumChange(int nums);
	}
}
