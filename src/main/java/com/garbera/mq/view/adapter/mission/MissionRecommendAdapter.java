/*
 * Binds each Mission into an item_mission row whose view holder is cached on the row under
 * R.id.tag_first. A row shows a circular cover over a placeholder, the title, the total user
 * count, the diary count and the method, then either a done label or an action button. The
 * button's click goes to a separate listener class, and the listener and callback classes reach
 * the adapter's private state only through the static accessors: they can build add or update
 * callbacks, read the shared Gson, store the add-mission dialog and open the login dialog.
 */
package com.garbera.mq.view.adapter.mission;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.garbera.mq.R;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;
import com.garbera.mq.widget.dialog.MqDialog;

import java.util.ArrayList;

import unnamed.MissionRecommendClickListener;
import unnamed.MissionRecommendAddCallBack;
import unnamed.MissionRecommendUpdateCallBack;
import unnamed.MissionRecommendDismissListener;
import unnamed.MissionRecommendLoginListener;
import unnamed.MissionRecommendViewHolder;

public class MissionRecommendAdapter extends ArrayAdapter<Mission> {
    private final LayoutInflater inflater;
    /**
     * One Gson per adapter, handed to the listener and callback classes through getGson.
     */
    private final Gson gson = new Gson();
    /**
     * Decoded once in the constructor and set on every row before its cover loads, so a recycled
     * row doesn't keep showing the previous mission's picture.
     */
    private Bitmap placeholderBitmap;
    /**
     * Holds the most recent login dialog and is replaced on each showLoginDialog call; getDialog
     * exposes it to the listeners.
     */
    private MqDialog dialog;
    /**
     * The adapter never creates this dialog; it is only stored and read through the static
     * accessors.
     */
    private MqAddMissionDialog addMissionDialog;

	// Accessors used by the listener and callback classes.
	public static CallBack accessCallBackByIndex(MissionRecommendAdapter adapter, int position, Mission mission) {
		return adapter.createCallBackByIndex(position, mission);
	}

	/**
	 * Takes the mission before the position, the reverse of accessCallBackByIndex.
	 */
	public static CallBack accessCallBackByMission(MissionRecommendAdapter adapter, Mission mission, int position) {
		return adapter.createCallBackByMission(mission, position);
	}

	public static Gson getGson(MissionRecommendAdapter adapter) {
		return adapter.gson;
	}

	/**
	 * Returns the stored value so a caller can assign and use it in one expression.
	 */
	public static MqAddMissionDialog setAddMissionDialog(MissionRecommendAdapter adapter, MqAddMissionDialog value) {
		adapter.addMissionDialog = value;
		return value;
	}

	public static MqAddMissionDialog getAddMissionDialog(MissionRecommendAdapter adapter) {
		return adapter.addMissionDialog;
	}

	public static void accessShowLoginDialog(MissionRecommendAdapter owner) {
		owner.showLoginDialog();
	}

	public static MqDialog getDialog(MissionRecommendAdapter adapter) {
		return adapter.dialog;
	}

    public MissionRecommendAdapter(Context context, int viewResourceId,
                       ArrayList<Mission> items) {
        super(context, viewResourceId, items);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        placeholderBitmap = BitmapUtil.readBitmap(context, R.drawable.pic_20f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mission, null);
        }

        MissionRecommendViewHolder holder = (MissionRecommendViewHolder) convertView.getTag(R.id.tag_first);

        // A holder is built only for a view that doesn't carry one yet, so a recycled row reuses
        // its holder.
        if (holder == null) {
            holder = new MissionRecommendViewHolder(this, convertView);
            convertView.setTag(R.id.tag_first, holder);
        }

        final Mission mission = getItem(position);
        holder.missionId = mission.get_id();
        holder.iconView.setImageBitmap(placeholderBitmap);
        if(mission.getCover() != null) {
            // The converted string is written back into the Mission, so the item keeps the
            // converted cover after this row is drawn.
            mission.setCover(ParserUtils.toUTF(mission.getCover()));
            ImageLoaderManager.getInstance().disPlayImageCircle(
                    holder.iconView, mission.getCover());
        }
        holder.titleText.setText(mission.getTitle());
        String status = "";
        // Appending to an empty string makes the count text, so the CharSequence overload of
        // setText is used and not the resource-id one.
        status += mission.getTotalUsers();
        holder.statusText.setText(status);
        String detail = "";
        // A null diary count is shown as "0".
        String pickDays = mission.getDiariescnt()==null?"0":mission.getDiariescnt()+"";
        detail += pickDays;
        holder.detailText.setText(detail);
        holder.timeText.setText(mission.getMethod());

        // Only a progress of exactly 1 counts as done and hides the button; null or any other
        // value, such as 0 or 2, shows it.
        if(mission.getProgress() != null && mission.getProgress() == 1){
            holder.doneText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        }else{
            holder.doneText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind so a recycled row acts on the mission it now shows.
        holder.actionButton.setOnClickListener(
                new MissionRecommendClickListener(this, mission)
        );

        // the divider is hidden under the last item
        if (getCount() == position + 1) {
            // With 5 items, only position 4 matches, because getCount() is 5 and 4 + 1 is 5.
            holder.footerView.setVisibility(View.GONE);
        } else {
            holder.footerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private CallBack createCallBackByIndex(int position,Mission mission) {
        // The add callback keeps both the mission and its position.
        return new MissionRecommendAddCallBack(this, mission, position);
    }

    private CallBack createCallBackByMission(Mission mission, int position) {
        // The mission argument is not passed on; the update callback keeps only the position.
        return new MissionRecommendUpdateCallBack(this, position);
    }

    private void showLoginDialog(){
        // The dialog is stored before it is shown so the dismiss and login listeners can reach it
        // through getDialog.
        dialog = new MqDialog(getContext(), new MissionRecommendDismissListener(this), new MissionRecommendLoginListener(this));
        // The dialog asks whether to go to the login screen because the user is not logged in; the
        // left button cancels and the right one confirms.
        dialog.setTitle("提示");
        dialog.setMessage("您还未登录，前往登录界面？");
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确定");
        dialog.show();
    }

}
