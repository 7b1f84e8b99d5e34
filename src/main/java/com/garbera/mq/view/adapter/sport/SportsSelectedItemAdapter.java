/*
 * Binds a caller-supplied list of pending sport entries to swipeable rows. Each row shows the
 * name, a calorie figure coloured apart from its unit, and a duration split into hours and
 * minutes. fillValues reuses a view holder kept as a view tag, fills it from the PendingSport at
 * that position, and attaches click listeners from helper classes, which reach back into the
 * adapter through the static accessors. The adapter keeps the list reference it was given rather
 * than its own copy. showTimePicker opens a two-wheel hour and minute dialog preset from the
 * sport's current time.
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
import com.garbera.mq.data.dao.PendingSport;
import com.garbera.mq.widget.dialog.BottomWheelDialog;
import com.garbera.mq.widget.dialog.BottomWheelDialog.WheelItem;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.SportsSelectedClickListener;
import unnamed.SportsSelectedDeleteListener;
import unnamed.SportsSelectedSwipeListener;
import unnamed.SportsSelectedTimeCallback;
import unnamed.SportsSelectedViewHolder;

public class SportsSelectedItemAdapter extends BaseSwipeAdapter{

    private final LayoutInflater inflater;
    private ArrayList<PendingSport> items;
    private Context context;

    /**
     * These static accessors let the listener and callback classes reach the private delete
     * listener and the time picker. Both getters return the same field, which stays null until
     * setDeleteRecordSport is called.
     */
    public static deleteRecordSport getDeleteRecordSport(SportsSelectedItemAdapter adapter) {
        return adapter.deleteRecordSportListener;
    }

    public static void showTimePickerFor(SportsSelectedItemAdapter adapter, PendingSport sport) {
        adapter.showTimePicker(sport);
    }

    public static deleteRecordSport getDeleteRecordSportListener(SportsSelectedItemAdapter adapter) {
        return adapter.deleteRecordSportListener;
    }


    public SportsSelectedItemAdapter(Context context, ArrayList<PendingSport> items){
        this.items=items;
        this.context=context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        // Inflating with a null parent means the item layout's root layout params are not applied.
        View v = inflater.inflate(R.layout.sports_selected_item, null);
        return v;
    }

    @Override
    public void fillValues(final int position, View v) {
        SportsSelectedViewHolder holder=(SportsSelectedViewHolder) v.getTag(R.id.tag_sports_selected_item);

        // A view with no holder under this tag key gets a new holder and a swipe listener. Views
        // that already hold one skip this step.
        if(holder==null){
            holder=new SportsSelectedViewHolder(this,v);
            holder.swipeLayout.addSwipeListener(new SportsSelectedSwipeListener(SportsSelectedItemAdapter.this));
        }
        final PendingSport sport=getItem(position);
        holder.nameView.setText(sport.getName());
        // The calorie total is computed once and stored on the sport as ceil(time * calory / 60);
        // for example, 45 minutes at 300 gives 225. Later binds reuse the stored value.
        if(sport.getAmountOfExercise()==null){
            sport.setAmountOfExercise((int)Math.ceil(sport.getTime()*Float.valueOf(sport.getCalory())/60));
        }
        String unitText=sport.getAmountOfExercise()+"";
        // Values longer than five characters keep four characters plus an ellipsis, so 123456
        // becomes 1234.... The two-character unit is appended afterwards, so startIndex always
        // marks where the unit begins, and the two spans colour the number and the unit
        // separately.
        if(unitText.length()>5){
            unitText=unitText.substring(0,4)+"...";
        }
        unitText+="千卡";
        int startIndex=unitText.length()-2;
        SpannableStringBuilder style=new SpannableStringBuilder(unitText);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sport_selected_text)), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sport_selected_unit)), startIndex, unitText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.unitView.setText(style);

        // A time of 90 gives 1小时30分钟, 120 gives only 2小时, and 0 leaves the text empty.
        String valueText ="";
        int hour= sport.getTime()/60;
        int minute= sport.getTime()%60;
        if(hour>0){
            valueText+=hour+"小时";
        }
        if(minute>0){
            valueText+=minute+"分钟";
        }
        holder.valueView.setText(valueText);

        // Tapping the row body goes to a SportsSelectedDeleteListener holding the row's swipe
        // layout, while the delete view below gets a SportsSelectedClickListener.
        holder.contentLayout.setOnClickListener(createItemClickListener(SportsSelectedItemAdapter.this,getItem(position),holder.swipeLayout));

        // Swipe is set on every bind because a recycled view keeps whatever setting the previous
        // row left.
        if(swipeable){
            holder.swipeLayout.setSwipeEnabled(true);
        }else{
            holder.swipeLayout.setSwipeEnabled(false);
        }

        holder.deleteView.setOnClickListener(new SportsSelectedClickListener(SportsSelectedItemAdapter.this, sport));
        // Closing the item on each bind keeps a recycled view from showing as swiped open for a
        // different row.
        this.closeItem(position);
    }

    private View.OnClickListener createItemClickListener(SportsSelectedItemAdapter adapter, PendingSport pendingSport, SwipeLayout swipeLayout) {
        return new SportsSelectedDeleteListener(this,pendingSport,swipeLayout);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PendingSport getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are inserted or removed.
        return position;
    }

    private deleteRecordSport deleteRecordSportListener;
    public void setDeleteRecordSport(deleteRecordSport deleteRecordSportListener){
        this.deleteRecordSportListener=deleteRecordSportListener;
    }

    /**
     * False until setSwipeable is called. It is read on each bind, so a change shows once rows are
     * rebound.
     */
    private boolean swipeable;
    public void setSwipeable(boolean swipeable){
        this.swipeable=swipeable;
    }

    private void showTimePicker(PendingSport sport) {
        BottomWheelDialog dialog=new BottomWheelDialog(context, 2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setDialogCallBack(new SportsSelectedTimeCallback(this,sport));
				/*set initial part*/
        int initTime= sport.getTime();
        // Splits the stored minutes into wheel presets; for example, 135 becomes hour 2 and minute
        // 15. The hour wheel spans 0 to 23 and the minute wheel 0 to 59.
        int initHour=initTime/60;
        int initMin=initTime%60;

        List<WheelItem> wheel1 = dialog.getDataList4Numeric(0, 23, "%s小时");
        dialog.setFirstWheel(dialog.new WheelParam(wheel1, false));
        dialog.setFirstCurIndex(dialog.getFirstWheelCurIndex(initHour));

        List<WheelItem> wheel2 = dialog.getDataList4Numeric(0, 59, "%s分钟");
        dialog.setSecondWheel(dialog.new WheelParam(wheel2, false));
        dialog.setSecondCurIndex(dialog.getSecondWheelCurIndex(initMin));
        dialog.show();
    }

    /**
     * Stored through setDeleteRecordSport and handed to the helper listeners by the static
     * getters, so a row can ask the list's owner to remove its sport.
     */
    public interface deleteRecordSport {
        public void delete(PendingSport sport);
    }

}
