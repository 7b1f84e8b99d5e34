/*
 * Shows Sport entries in item_sport_record rows. Each row has the name and the calory passed
 * through NumUntils.subZeroAndDot. A sport with no time yet shows an action button, and one with a
 * time shows its minutes instead. Both views open time picking through listener classes that get
 * the position and the item, and a tap on the whole row goes to a detail listener.
 */
package com.garbera.mq.view.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Sport;
import com.garbera.mq.util.NumUntils;

import java.util.ArrayList;

import unnamed.SportDetailClickListener;
import unnamed.SportPickTimeClickListener;
import unnamed.SportPickTimeWithValueListener;
import unnamed.SportsHistoryViewHolder;

public class SportsHistoryAdapter extends ArrayAdapter<Sport> {
    private final LayoutInflater inflater;
    /**
     * Exposed through getAdapterContext for the listener classes.
     */
    private Context context;

    public static Context getAdapterContext(SportsHistoryAdapter adapter) {
        return adapter.context;
    }
    public SportsHistoryAdapter(Context context, int viewResourceId,
                                ArrayList<Sport> items) {
        super(context, viewResourceId, items);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sport_record,
                    null);
        }

        SportsHistoryViewHolder hoder = (SportsHistoryViewHolder) convertView.getTag(R.id.tag_first);

        if (hoder == null) {
            hoder = new SportsHistoryViewHolder(this, convertView);
        }

        final Sport item = getItem(position);

        // The whole row gets a new detail listener on every bind, so a recycled row opens its
        // current sport.
        convertView.setOnClickListener(
                new SportDetailClickListener(this, item)
        );
        hoder.nameView.setText(item.getName());
        hoder.valueView.setText(NumUntils.subZeroAndDot(
                String.valueOf(item.getCalory())));
        // A null time shows only the button; a time such as 20 shows only "20分钟".
        if(item.getTime()==null){
            hoder.actionButton.setVisibility(View.VISIBLE);
            hoder.timeView.setVisibility(View.GONE);
        }else{
            hoder.timeView.setText(item.getTime()+"分钟");
            hoder.actionButton.setVisibility(View.GONE);
            hoder.timeView.setVisibility(View.VISIBLE);
        }


        // Both listeners are set on every bind, whichever view is visible.
        hoder.actionButton.setOnClickListener(
                new SportPickTimeClickListener(this, position, item)
        );

        hoder.timeView.setOnClickListener(
                new SportPickTimeWithValueListener(this, position, item)
        );

        return convertView;
    }
}
