/*
 * Lists CustomSport entries in swipeable item_sport_record_history rows. BaseSwipeAdapter creates
 * a row through generateView and fills it through fillValues. fillValues shows the name, the
 * calories worked out from the minutes, and the minutes, then wires the action button, the delete
 * area and the item click. Swiping is switched on or off from the swipeable flag, and each bound
 * row is closed. The listener classes read the delete callback and the context through the static
 * accessors, and they open the time dialog through accessShowTimeDialog.
 */
package com.garbera.mq.view.adapter.sport;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.widget.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SportCustomClickListener;
import unnamed.SportSwipeOpenListener;
import unnamed.SportCustomSwipeDeleteListener;
import unnamed.CustomSportTimeListener;
import unnamed.CustomSportViewHolder;

public class SportCustomItemAdapter extends BaseSwipeAdapter {

    private final LayoutInflater inflater;

    /**
     * This is the caller's list, stored without a copy; getCount and getItem read it directly.
     */
    private ArrayList<CustomSport> items;
    private deleteRecordSport deleteListener;
    /**
     * False until setSwipeable(true), and the new value applies to a row only at its next bind.
     */
    private boolean swipeable;
    private Context context;

    public static deleteRecordSport getDeleteListener(SportCustomItemAdapter adapter) {
        return adapter.deleteListener;
    }

    public static Context getAdapterContext(SportCustomItemAdapter adapter) {
        return adapter.context;
    }

    public static void accessShowTimeDialog(SportCustomItemAdapter adapter, CustomSport item) {
        adapter.showTimeDialog(item);
    }

    public SportCustomItemAdapter(final Context context, ArrayList<CustomSport> items) {
        super();
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        return inflater.inflate(R.layout.item_sport_record_history, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sport_record_history, null);
        }


        CustomSportViewHolder holder = (CustomSportViewHolder) convertView.getTag(R.id.tag_first);

        if (holder == null) {
            holder = new CustomSportViewHolder(this, convertView);
            holder.swipeLayout.addSwipeListener(
                    new SportSwipeOpenListener(this)
            );
        }

        final CustomSport item = getItem(position);

        holder.titleView.setText(item.getName());
        // A missing time defaults to 60 minutes and is written back into the item, so later binds
        // see 60.
        if(item.getTime()==null){
            item.setTime(60);
        }
        // Calories are ceil(minutes × calory / 60); 45 minutes at "300" gives 225 and the text
        // "225千卡". A calory string that isn't a number makes Float.valueOf throw.
        String value = (int) Math.ceil(item.getTime() * Float.valueOf(item.getCalory()) / 60) + "千卡";
        // The last two characters are the unit, so "225千卡" splits at 3: the number gets the yellow
        // span and the unit the gray one.
        int positionSplit = value.length() - 2;
        SpannableStringBuilder ssb = new SpannableStringBuilder(value);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_yellow));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.app_text_gray90));
        ssb.setSpan(fcs1, 0, positionSplit, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(fcs2, positionSplit, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.unitView.setText(ssb);
        holder.detailView.setText(item.getTime()+"分钟");
        holder.actionButton.setOnClickListener(
            new SportCustomClickListener(this, item)
        );
        // The swipe layout gets the one-based index, so position 0 becomes 1.
        holder.swipeLayout.setListItemIndex(position + 1);
        holder.swipeLayout.setOnItemClickListener(onItemClickListener);

        // The delete listener gets the item and this row's swipe layout.
        holder.deleteLayout.setOnClickListener(
                createSwipeClickListener(this,getItem(position),holder.swipeLayout)
        );
        // The flag is applied on every bind because rows are recycled and may carry the other
        // setting.
        if (swipeable) {
            holder.swipeLayout.setSwipeEnabled(true);
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }
        // Each freshly bound row starts closed.
        closeItem(position);

    }

    private View.OnClickListener createSwipeClickListener(
            SportCustomItemAdapter adapter, CustomSport customSport, SwipeLayout swipeLayout){
        // The adapter parameter is not used; this adapter is passed on.
        return new SportCustomSwipeDeleteListener(this, customSport, swipeLayout);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CustomSport getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    public void setDeleteRecordSport(deleteRecordSport callBack) {
        this.deleteListener = callBack;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    private void showTimeDialog(final CustomSport item) {
        final BottomWheelDialog dialog = new BottomWheelDialog(this.context, 2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setDialogCallBack(new CustomSportTimeListener(this, item));

        List<BottomWheelDialog.WheelItem> data1 = dialog.getDataList4Numeric(0, 23, "%s小时");
        dialog.setFirstWheel(dialog.new WheelParam(data1, false));
        // The wheels start at the index for 0 hours and 30 minutes, not at the item's stored time.
        dialog.setFirstCurIndex(dialog.getFirstWheelCurIndex(0));

        List<BottomWheelDialog.WheelItem> data2 = dialog.getDataList4Numeric(0, 59, "%s分钟");
        dialog.setSecondWheel(dialog.new WheelParam(data2, false));
        dialog.setSecondCurIndex(dialog.getSecondWheelCurIndex(30));

        dialog.show();
    }

    /**
     * Set through setDeleteRecordSport; the delete listener class reaches it through
     * getDeleteListener.
     */
    public interface deleteRecordSport {
        void delete(CustomSport customSport);
    }
}
