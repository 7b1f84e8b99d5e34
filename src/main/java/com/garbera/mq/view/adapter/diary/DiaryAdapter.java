/*
 * Renders each Diary as a list row: author header, relative time, comment count, optional text,
 * then up to four labelled sections (weight, sport, diet, body measurements) added to one
 * container in that order, an optional mission link and a grid of photos. Rows are recycled, so
 * getView clears and rebuilds every variable part for the current diary. The click listeners for
 * delete, home page, mission and images all receive this adapter. The static accessors then give
 * them the activity, the diary list, the delete dialog, the inflater and the refresh callback.
 */
package com.garbera.mq.view.adapter.diary;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.data.model.Food;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.TimeUtils;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.dialog.MqDialog;

import java.util.ArrayList;
import java.util.Date;

import unnamed.OpenDiaryDeleteDialogListener;
import unnamed.OpenHomePageListener;
import unnamed.OpenMissionListener;
import unnamed.OpenImageListListener;
import unnamed.OpenImageAtIndexListener;
import unnamed.DeleteDiaryCallBack;
import unnamed.DiaryViewHolder;

public class DiaryAdapter extends ArrayAdapter<Diary> {
    private ArrayList<Diary> diaries;
    private final LayoutInflater inflater;
    /**
     * Appended after each measurement value in the size section.
     */
    private final String unit = "CM";
    private Activity activity;
    private MyCallBack callBack;
    private MqDialog dialog;
    int displayWidth = MqApplication.getInstance().getDevice().getDisplayWidth();
    float density = MqApplication.getInstance().getDevice().getDensity();
    /**
     * Content width in pixels is the screen width minus 95 density-independent pixels, e.g. 1080 -
     * 95 × 3.0 = 795 on a 3.0-density screen; a single photo is drawn as a square of this size.
     */
    public int contentWidth = (int) (displayWidth - (47 + 48) * density);
    Boolean showActions = false;

    public interface MyCallBack {
        void refreshView(int position);
    }

    public DiaryAdapter(Activity activity, int resId, ArrayList<Diary> list, Boolean showActions
    ) {
        super(activity, resId, list);
        this.activity = activity;
        // The same list object is passed to the ArrayAdapter superclass, so changes made through
        // getDiaries reach the adapter's data.
        this.diaries = list;
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showActions = showActions;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DiaryViewHolder holder;
        // A recycled row reuses the holder stored as its tag, which must have been set when the
        // row was first inflated here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.diary_upcoming_list_item, null);
            holder = new DiaryViewHolder(this, convertView);
        } else {
            holder = (DiaryViewHolder) convertView.getTag();
        }
        Diary diary = getItem(position);
        String feedId = diary.get_id();
        final String userId = diary.getUser();
        Date nowDate = new Date();
        int strTime = diary.getCreated_at().compareTo(nowDate);
        long timeCut = diary.getCreated_at().getTime();
        // Only positive epoch times are turned into relative text; a time at or before the epoch
        // shows an empty label.
        if (timeCut > 0) {
            holder.locationView.setText(TimeUtils.getTimeAgo(timeCut));
        } else {
            holder.locationView.setText("");
        }
        if (diary.getUser() != null && diary.getUser().equals(MqHelper.getUserId())) {
            holder.likeView.setVisibility(View.GONE);
            // For the current user's own diary a listener that opens the delete dialog is attached
            // with this row's feed id and position.
            holder.likeView.setOnClickListener(new OpenDiaryDeleteDialogListener(this, feedId, position));
        } else {
            holder.likeView.setVisibility(View.GONE);
        }
        // A missing comment count is shown as "0".
        if (null == diary.getComments()) {
            holder.timeView.setText("0");
        } else {
            holder.timeView.setText(diary.getComments() + "");
        }
        holder.headerView.setDoyen(diary.getExpert() == 1);
        holder.headerView.disPlayUserIconImage(ImageLoaderManager.getInstance(), diary.getIcon());
        holder.headerView.setOnClickListener(new OpenHomePageListener(this, userId));
        holder.nameView.setText(diary.getNickname());
        // A null recommend flag counts as false and hides the layout.
        if (diary.getIsRecommend() != null && diary.getIsRecommend()) {
            holder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.actionLayout.setVisibility(View.GONE);
        }
        if (diary.getSay() != null && diary.getSay().length() > 0) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(diary.getSay());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }
        // Recycled rows still hold the previous diary's sections and photo rows, so both are
        // cleared here and only the sections this diary has are added back.
        holder.imageContainer.removeAllViews();
        holder.imageContainer.setVisibility(View.GONE);
        holder.imageGrid.removeAllViews();
        /** 体重 */
        if (diary.getWeight() != null && diary.getWeight().length() > 0) {
            // The weight text is shown as given in orange, and its view is the first section added
            // to the container.
            holder.actionBarView.setVisibility(View.VISIBLE);
            TextView weightTvFlag = (TextView) holder.actionBarView.findViewById(R.id.diary_share_text_flag);
            weightTvFlag.setText("体重:");
            TextView weightTv = (TextView) holder.actionBarView.findViewById(R.id.diary_share_text);
            weightTv.setTextColor(activity.getResources().getColor(R.color.text_orange));
            weightTv.setText(diary.getWeight());
            holder.imageContainer.addView(holder.actionBarView);
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.actionBarView.setVisibility(View.GONE);
        }
        /** 运动 */
        if (diary.getSport() != null && diary.getSport().length() > 0) {
            // A non-empty free-text sport string takes priority over the structured sport list.
            holder.deleteView.setVisibility(View.VISIBLE);
            TextView sportTvFlag = (TextView) holder.deleteView.findViewById(R.id.diary_share_text_flag);
            sportTvFlag.setText("运动:");
            TextView sportTv = (TextView) holder.deleteView.findViewById(R.id.diary_share_text);
            sportTv.setText(diary.getSport());
            holder.imageContainer.addView(holder.deleteView);
            holder.imageContainer.setVisibility(View.VISIBLE);

        } else if (diary.getSportArr().size() != 0) {
            // Builds one "-name" line per named sport and sums their calories; entries without a
            // name are skipped.
            holder.deleteView.setVisibility(View.VISIBLE);
            TextView sportTvFlag = (TextView) holder.deleteView.findViewById(R.id.diary_share_text_flag);
            sportTvFlag.setText("运动:");
            TextView sportTv = (TextView) holder.deleteView.findViewById(R.id.diary_share_text);
            StringBuffer sportBuf = new StringBuffer();
            int j = 0;
            float cost = 0f;
            for (Sport s : diary.getSportArr()) {
                if (s != null && s.getName() != null) {
                    sportBuf.append("-").append(s.getName());
                    try {
                        if (s.getAmountOfExercise() != null) {
                            // Each amount is truncated to int before summing, e.g. 120.7 and 80.5
                            // give 200, so the ceil below leaves whole totals unchanged.
                            cost = s.getAmountOfExercise().intValue() + cost;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    j++;
                    if (j < diary.getSportArr().size()) {
                        sportBuf.append("\n");
                    }
                }
            }
            // The total line is added only when the sum is positive, e.g. "-跑步\n共消耗200千卡".
            if (cost > 0) {
                String targetWeight = "";
                sportBuf.append("\n");
                targetWeight = "共消耗" + (int) Math.ceil(cost) + "千卡";
                sportBuf.append(targetWeight);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(
                    sportBuf);
            String sportText = sportBuf.toString();
            int lastIndexStart = sportText.lastIndexOf("共消耗");
            int lastIndexEnd = sportText.lastIndexOf("千卡");
            // Colours only the number between the markers: in "-跑步\n共消耗200千卡" start is 4, 4 + 3 =
            // 7, end is 10, so the span covers "200"; with no total both indexes are -1 and no
            // span is set.
            if (lastIndexEnd > lastIndexStart + "共消耗".length()) {
                style.setSpan(
                        new ForegroundColorSpan(getContext()
                                .getResources()
                                .getColor(R.color.text_green)),
                        lastIndexStart + "共消耗".length(),
                        lastIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sportTv.setText(style);
            holder.imageContainer.addView(holder.deleteView);

            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        /** 饮食 */
        if (diary.getEat() != null && diary.getEat().length() > 0) {
            // A non-empty free-text diet string takes priority over the structured food list.
            holder.shareView.setVisibility(View.VISIBLE);
            TextView eatTvFlag = (TextView) holder.shareView.findViewById(R.id.diary_share_text_flag);
            eatTvFlag.setText("饮食:");
            TextView eatTv = (TextView) holder.shareView.findViewById(R.id.diary_share_text);
            eatTv.setText(diary.getEat());
            holder.imageContainer.addView(holder.shareView);
            holder.imageContainer.setVisibility(View.VISIBLE);

        } else if (diary.getFood().size() != 0) {
            holder.shareView.setVisibility(View.VISIBLE);
            TextView eatTvFlag = (TextView) holder.shareView.findViewById(R.id.diary_share_text_flag);
            eatTvFlag.setText("饮食:");
            TextView eatTv = (TextView) holder.shareView.findViewById(R.id.diary_share_text);
            // Food names are joined with "、" and no leading dash, and their calories are summed
            // the same way as sports, as truncated ints.
            StringBuffer eatBuf = new StringBuffer();
            int i = 0;
            float takeInCalory = 0f;
            for (Food food : diary.getFood()) {
                if (food != null && food.getName() != null) {
                    eatBuf.append(food.getName());
                    try {
                        if (food.getTakeInCalory() != null) {
                            takeInCalory = food.getTakeInCalory().intValue() + takeInCalory;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    i++;
                    if (i < diary.getFood().size()) {
                        eatBuf.append("、");
                    }

                }
            }
            if (takeInCalory > 0) {
                String targetWeight = "";
                eatBuf.append("\n");
                targetWeight = "共摄入" + (int) Math.ceil(takeInCalory) + "千卡";
                eatBuf.append(targetWeight);
            }
            SpannableStringBuilder style = new SpannableStringBuilder(
                    eatBuf);
            String eatText = eatBuf.toString();
            int lastIndexStart = eatText.lastIndexOf("共摄入");
            int lastIndexEnd = eatText.lastIndexOf("千卡");
            // The same marker search as the sport total, using "共摄入" instead, so only the calorie
            // number turns green.
            if (lastIndexEnd > lastIndexStart + "共摄入".length()) {
                style.setSpan(
                        new ForegroundColorSpan(getContext()
                                .getResources()
                                .getColor(R.color.text_green)),
                        lastIndexStart + "共摄入".length(),
                        lastIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            eatTv.setText(style);
            holder.imageContainer.addView(holder.shareView);

            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.shareView.setVisibility(View.GONE);
        }
        // Each girth defaults to 0 when missing, so it drops out of the sum and is not listed.
        float chest = (diary != null && diary.getChestLine() != null ? diary
                .getChestLine() : 0.0f);
        float waist = (diary != null && diary.getWaistLine() != null ? diary
                .getWaistLine() : 0.0f);
        float bch = (diary != null && diary.getHipLine() != null ? diary
                .getHipLine() : 0.0f);
        float armLine = (diary != null && diary.getArmLine() != null ? diary
                .getArmLine() : 0.0f);
        float legLine = (diary != null && diary.getThighLine() != null ? diary
                .getThighLine() : 0.0f);
        float lowerLegLine = (diary != null && diary.getShankLine() != null ? diary
                .getShankLine() : 0.0f);
        /** 尺寸 */
        if (chest + waist + bch + armLine + legLine + lowerLegLine > 0) {
            // The size section appears when the girths add up to more than zero.
            holder.menuView.setVisibility(View.VISIBLE);
            TextView menuTvFlag = (TextView) holder.menuView.findViewById(R.id.diary_share_text_flag);
            menuTvFlag.setText("围度:");
            TextView menuTv = (TextView) holder.menuView.findViewById(R.id.diary_share_text);

            StringBuilder sb = new StringBuilder("");
            if (chest > 0) {
                sb.append("-胸围 (").append(chest).append(unit).append(")");
            }
            if (waist > 0) {
                // Any appended entry is longer than one character, so this test means an entry
                // already exists and a newline is needed; chest 90 and waist 70 give "-胸围
                // (90.0CM)\n-腰围 (70.0CM)".
                if (sb.length() > 1) {
                    sb.append("\n");
                }
                sb.append("-腰围 (").append(waist).append(unit).append(")");
            }
            if (bch > 0) {
                if (sb.length() > 1) {
                    sb.append("\n");
                }
                sb.append("-臀围 (").append(bch).append(unit).append(")");
            }
            if (armLine > 0) {
                if (sb.length() > 1) {
                    sb.append("\n");
                }
                sb.append("-手臂围 (").append(armLine).append(unit).append(")");
            }
            if (legLine > 0) {
                if (sb.length() > 1) {
                    sb.append("\n");
                }
                sb.append("-大腿围 (").append(legLine).append(unit).append(")");
            }
            if (lowerLegLine > 0) {
                if (sb.length() > 1) {
                    sb.append("\n");
                }
                sb.append("-小腿围 (").append(lowerLegLine).append(unit).append(")");
            }
            menuTv.setText(sb);
            holder.imageContainer.addView(holder.menuView);
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.menuView.setVisibility(View.GONE);
        }

        /** 任务 */
        if (diary.getMission() != null && diary.getMission().getTitle() != null) {
            // The mission title is put into an HTML fragment so the label and the title show in
            // two colours; tapping opens the mission for this diary.
            holder.commentView.setVisibility(View.VISIBLE);
            String missionHtml = "<font color='#ccc6bb'>来自任务: </font><font color='#9dc71e'>"
                    + diary.getMission().getTitle() + "</font>";
            holder.commentView.setText(Html.fromHtml(missionHtml));
            holder.commentView.setOnClickListener(new OpenMissionListener(this, diary));
        } else {
            holder.commentView.setVisibility(View.GONE);
        }
        ArrayList<MqImage> photos = (ArrayList<MqImage>) diary.getPhotos();
        // 拿到当前的所有图片并存入一个List里
        final ArrayList<String> imgList = new ArrayList<String>();
        // Null photos leave the URL list empty, which later hides the photo grid.
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                imgList.add(photos.get(i).getUrl());
            }
        }

        // 当前这个表格的Layout，用来存放每一行数据
        TableRow tableRow = new TableRow(activity);
        /** 如果图片为一张 自适应大图 */
        if (imgList.size() == 1) {
            // A single photo gets a new square view of contentWidth, and a click opens the viewer
            // with the whole URL list.
            MqImageView mImage = new MqImageView(activity);
            mImage.setLayoutParams(new TableRow.LayoutParams(contentWidth, contentWidth));// 长宽相等
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderManager.getInstance()
                    .disPlayImage(mImage.getImageView(imgList.get(0)), imgList.get(0));
            // 打开图片
            mImage.setOnClickListener(new OpenImageListListener(this, imgList));
            tableRow.addView(mImage);
        } else {
            for (int j = 0; j < imgList.size(); j++) {

                // Several photos reuse the holder's image views by index; each is detached from
                // the row it sat in on the last bind, since a view can have only one parent.
                MqImageView mImage = holder.imageViews.get(j);
                if (mImage.getParent() != null) {
                    ((TableRow) mImage.getParent()).removeView(mImage);
                }
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderManager.getInstance()
                        .disPlayImage(mImage.getImageView(imgList.get(j)), imgList.get(j));
                // 打开图片
                mImage.setOnClickListener(new OpenImageAtIndexListener(this, imgList, j));
                // 每三张图片换一行
                if (j % 3 == 0 && j / 3 > 0) {
                    holder.imageGrid.addView(tableRow);// 把当前的那一行添加进去
                    tableRow = new TableRow(activity);// 开启另外一行
                }
                tableRow.addView(mImage);// 添加到那一行
            }
        }
        // The loop only adds a row when starting the next one, so the last (or single-photo) row
        // is added here; with no photos the grid is hidden instead.
        if (imgList.size() == 0) {
            holder.imageGrid.setVisibility(View.GONE);
        } else {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.addView(tableRow);
        }
        return convertView;
    }

    /**
     * Builds the delete callback for a row position; exposed to listeners through
     * createDeleteCallBack.
     */
    private CallBack createCallBack(int position) {
        // The callback is bound to the diary at that row when it was created.
        return new DeleteDiaryCallBack(this, position);
    }

    public void setMyCallBack(MyCallBack myCallBack) {
        this.callBack = myCallBack;
    }

    /**
     * These static accessors let the listener and callback classes that receive this adapter reach
     * its private fields.
     */
    public static Activity getActivity(DiaryAdapter adapter) {
        return adapter.activity;
    }

    public static CallBack createDeleteCallBack(DiaryAdapter adapter, int position) {
        return adapter.createCallBack(position);
    }

    /**
     * Stores the dialog and returns it so the caller can keep using the same reference.
     */
    public static MqDialog setDeleteDialog(DiaryAdapter adapter, MqDialog dialog) {
        adapter.dialog = dialog;
        return dialog;
    }

    public static MqDialog getDeleteDialog(DiaryAdapter adapter) {
        return adapter.dialog;
    }

    public static ArrayList getDiaries(DiaryAdapter adapter) {
        return adapter.diaries;
    }

    public static MyCallBack getRefreshCallback(DiaryAdapter adapter) {
        return adapter.callBack;
    }

    public static LayoutInflater getInflater(DiaryAdapter adapter) {
        return adapter.inflater;
    }

}
