/*
 * Supplies the cells of the picture grid: one cell per stored path, plus a trailing add cell while
 * operations are allowed and the maximum is not yet reached. Paths enter through addData, which
 * drops oversized GIFs, refreshes the grid and reports the new total to the ISelectPicNumChange
 * listener. getView binds each cell to a click listener for preview, delete or add, then sizes and
 * aligns it for three columns. Static accessors expose private fields to those listener classes.
 */
package com.garbera.mq.widget.selectPic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.toast.MqToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import unnamed.DeleteClickListener;
import unnamed.ImageLoadListener;
import unnamed.ItemLoadListener;
import unnamed.PlusClickListener;
import unnamed.PreviewClickListener;

public class PicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stored picture paths in display order; grid position i shows data.get(i).
     */
    private ArrayList<String> data = new ArrayList<String>();
    private boolean allowOperate = true;
    private Drawable placeholderDrawable;// 图片placeholder
    private Bitmap placeholderBitmap;
    private View.OnClickListener plusClickListener;
    /**
     * Always positive after construction, because non-positive arguments become 3.
     */
    private int maxPicNum = 3;
    private MQPicImageGridView.ISelectPicNumChange selectPicNumChange;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, the GIF size limit applied in addData.
     */
    private final int maxGifSize=2*1024*1024;

    // Accessors for the listener classes that need this adapter's private state
    public static Bitmap getPlaceholderBitmap(PicAdapter adapter) {
        return adapter.placeholderBitmap;
    }

    public static View.OnClickListener getPlusClickListener(PicAdapter adapter) {
        return adapter.plusClickListener;
    }

    public static Context getContext(PicAdapter adapter) {
        return adapter.context;
    }

    public static int getMaxPicNumOf(PicAdapter adapter) {
        return adapter.maxPicNum;
    }

    /**
     * Returns the live field itself as a raw ArrayList, so callers can change the adapter's
     * contents.
     */
    public static ArrayList getDataOf(PicAdapter adapter) {
        return adapter.data;
    }

    public static MQPicImageGridView.ISelectPicNumChange getSelectPicNumChange(PicAdapter adapter) {
        return adapter.selectPicNumChange;
    }

    public PicAdapter(Context context) {
        this(context, 0);
    }

    /**
     * A maxPicNum of 0 or less, including the 0 from the one-argument constructor, falls back to
     * 3.
     */
    public PicAdapter(Context context,int maxPicNum) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        placeholderDrawable = this.context.getResources().getDrawable(R.drawable.bg_loading_small);
        // Read once per adapter and handed out through getPlaceholderBitmap.
        placeholderBitmap = BitmapUtil.readBitmap(this.context,
                R.drawable.camera_icon);
        if (maxPicNum > 0) {
            this.maxPicNum = maxPicNum;
        } else {
            this.maxPicNum = 3;
        }
    }


    public ArrayList<String> getData() {
        return data;
    }

    public void addData(ArrayList<String> list) {
        ArrayList<String> filterList = new ArrayList<>();
        // Limits the warning to one toast per call, however many GIFs are dropped.
        boolean toastShow = false;
        for(int i=0;i < list.size();i++){
            String path = list.get(i);
            if (MqImageView.isGif(path)) { //gif格式的判断大小。
                // Strips the "file:" prefix so the rest can be checked as a filesystem path.
                String filePath=path.replace("file:","");
                File file = new File(filePath);
                // Only an existing file larger than the limit is dropped; a GIF whose file is
                // missing is kept. For example, a 3 MB GIF is skipped, while a 1 MB one is added.
                if (file.exists() && file.length() > maxGifSize) {
                    if (!toastShow) {
                        toastShow = true;
                        MqToast.makeText(context, "GIF格式图片大小不能超过2M哦~", Toast.LENGTH_SHORT).show();
                    }
                    continue;  //过滤掉
                }
            }
            filterList.add(path);
        }
        // Kept paths are appended after the existing ones, in their original order.
        this.data.addAll(filterList);
        this.notifyDataSetChanged();
        if (null != selectPicNumChange) {
            // Reports the new total, not the number added; for example, 1 existing path plus 2
            // kept gives 3.
            selectPicNumChange.onNumChange(this.data.size());
        }
    }

    public void setAllowOperate(boolean allowOperate) {
        this.allowOperate = allowOperate;
    }

    @Override
    public int getCount() {
        // A full grid has exactly maxPicNum cells and no add cell. Otherwise an extra add cell
        // appears when operations are allowed. For example, max 3 with 2 paths gives 3 cells, the
        // last being the add cell; with operations off it gives 2.
        if (maxPicNum == data.size()) {
            return maxPicNum;
        }
        return allowOperate ? data.size() + 1 : data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PicAdapter.ViewHolder holder;
        // Positions at or beyond data.size() are the add cell; with no paths, position 0 is the
        // add cell.
        boolean isPlus = position > (data.size() - 1);
        if (convertView == null) {
            // A view is inflated only when none is recycled, and its child lookups are cached in
            // the holder stored as its tag.
            holder = new PicAdapter.ViewHolder(this);
            convertView = inflater.inflate(R.layout.library_adapter_pic_4list,
                    null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_pic);
            holder.selectIcon = (ImageView) convertView
                    .findViewById(R.id.library_select_pic_icon);
            holder.container = convertView.findViewById(R.id.fl_image_container);
            convertView.setTag(holder);
        } else {
            holder = (PicAdapter.ViewHolder) convertView.getTag();
        }
        String path;
        if (isPlus) {
            if (allowOperate) {
                path = "drawable://" + R.drawable.bg_loading_small;// 加号
                ImageLoader.getInstance().displayImage(path, holder.imageView,
                        Config.displayImageOptions, new ImageLoadListener(this,holder));
                holder.imageView.setOnClickListener(new PlusClickListener(this));
                holder.selectIcon.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            path = getItem(position);
            ImageLoader.getInstance().displayImage(path, holder.imageView,
                    Config.displayImageOptions, new ItemLoadListener(this,holder));
            holder.selectIcon.setVisibility(allowOperate ? View.VISIBLE
                    : View.GONE);
            // Both click listeners capture this position, so they act on the path index at bind
            // time.
            DeleteClickListener deleteClickListener = new DeleteClickListener(
                    this, position);
            holder.selectIcon.setOnClickListener(deleteClickListener);
            holder.imageView.setOnClickListener(new PreviewClickListener(this, position));
        }
        // Each cell's container is a fixed 87dp square, whatever the column width.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context,87), DensityUtil.dip2px(context,87));
        // Column from position: (0+1)%3 = 1 aligns left, (1+1)%3 = 2 centres, and (2+1)%3 = 0
        // aligns right. Position 3 gives 1 again, which matches the three grid columns.
        int itemPosition=(position + 1) % 3;
        if (itemPosition == 1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }else if(itemPosition==2){
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else if(itemPosition == 0){
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        holder.container.setLayoutParams(lp);
        return convertView;
    }

    /**
     * Empties the paths and refreshes the grid, but does not call the num-change listener.
     */
    public void clear() {
        this.data.clear();
        this.notifyDataSetChanged();
    }

    public int getMaxPicNum() {
        return maxPicNum;
    }

    public void setSelectPicNumChange(MQPicImageGridView.ISelectPicNumChange selectPicNumChange) {
        this.selectPicNumChange = selectPicNumChange;
    }

    public void setPlusExtClick(View.OnClickListener onClickListener) {
        this.plusClickListener = onClickListener;
    }

	/**
	 * Caches one cell's views; created in getView and kept as that view's tag.
	 */
	public static class ViewHolder {
	    final PicAdapter adapter;
	    public ImageView imageView;
	    ImageView selectIcon;
	    View container;

	    public ViewHolder(PicAdapter adapter) {
	        this.adapter = adapter;
	    }
	}
}
