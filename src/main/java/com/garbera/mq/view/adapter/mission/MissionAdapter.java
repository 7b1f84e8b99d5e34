/*
 * Shows Mission items with a cover, title, counts and either a done label or an action button, and
 * maps each mission id to the row holder last bound for it. getView reuses the MissionViewHolder
 * kept under R.id.tag_first, loads the cover through the universal image loader with a
 * MissionImageLoadingListener, and attaches a new MissionAddClickListener on each bind. The
 * listener and callback classes reach the adapter's Gson, tag map, dialogs, keyword and default
 * cover through the static accessors, and use it to build request callbacks or to open the login
 * dialog.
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
import com.garbera.mq.common.Config;
import com.garbera.mq.data.dao.Mission;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.ParserUtils;
import com.garbera.mq.widget.dialog.MqAddMissionDialog;
import com.garbera.mq.widget.dialog.MqDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MissionAddCallBack;
import unnamed.MissionAddClickListener;
import unnamed.MissionDismissClickListener;
import unnamed.MissionImageLoadingListener;
import unnamed.MissionLoginClickListener;
import unnamed.MissionUserUpdateCallBack;
import unnamed.MissionViewHolder;

public class MissionAdapter extends ArrayAdapter<Mission> {

    private final LayoutInflater inflater;
    private Bitmap defaultCover;
    private final Gson gson = new Gson();
    /**
     * getView puts an entry on every bind and nothing here removes one, so a holder recycled for
     * another mission also stays mapped under its earlier id while its missionId field holds the
     * newest one.
     */
    private HashMap<String, MissionViewHolder> tagMap = new HashMap<String, MissionViewHolder>();
    private MqAddMissionDialog addMissionDialog;
    private MqDialog loginDialog;
    private String keyword;

	// Accessors used by the listener and callback classes.
	public static CallBack createItemCallback(MissionAdapter owner, int position, Mission item) {
		return owner.createItemCallback(position, item);
	}

	public static CallBack createDialogCallback(MissionAdapter owner, Mission item, int position) {
		return owner.createDialogCallback(item, position);
	}

	public static Gson getGson(MissionAdapter adapter) {
		return adapter.gson;
	}

	public static HashMap<String, MissionViewHolder> getTagMap(MissionAdapter adapter) {
		return adapter.tagMap;
	}

	public static String getKeyword(MissionAdapter adapter) {
		return adapter.keyword;
	}

	public static MqAddMissionDialog setAddMissionDialog(MissionAdapter adapter, MqAddMissionDialog value) {
		adapter.addMissionDialog = value;
		return value;
	}

	public static MqAddMissionDialog getAddMissionDialog(MissionAdapter adapter) {
		return adapter.addMissionDialog;
	}

	public static void invokeShowLoginDialog(MissionAdapter owner) {
		owner.showLoginDialog();
	}

	public static MqDialog getLoginDialog(MissionAdapter adapter) {
		return adapter.loginDialog;
	}

	public static Bitmap getDefaultCover(MissionAdapter adapter) {
		return adapter.defaultCover;
	}

	public static String setKeyword(MissionAdapter adapter, String value) {
		adapter.keyword = value;
		return value;
	}

    public MissionAdapter(Context context, int textViewResourceId,
            ArrayList<Mission> objects) {
        super(context, textViewResourceId, objects);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The default cover is decoded once per adapter and shared by every row.
        defaultCover = BitmapUtil.readBitmap(context,
                R.drawable.bg_mission_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.widget_mission_item, null);

        MissionViewHolder holder = (MissionViewHolder) convertView
                .getTag(R.id.tag_first);
        if (holder == null) {
            holder = new MissionViewHolder(this, convertView);
            convertView.setTag(R.id.tag_first, holder);
        }

        Mission mission = getItem(position);
        holder.missionId = mission.get_id();
        // The default cover is set before any load, so a recycled row drops the previous mission's
        // image and keeps the default when the cover is null or empty.
        holder.iconView.setImageBitmap(defaultCover);
        if (mission.getCover() != null && !mission.getCover().equals("")) {
            // The converted cover string is written back into the Mission, so later binds pass the
            // converted value to the loader again.
            mission.setCover(ParserUtils.toUTF(mission.getCover()));
            ImageLoader.getInstance().displayImage(mission.getCover(),
                    holder.iconView, Config.displayImageOptions, new MissionImageLoadingListener(this, holder));
        }
        holder.titleText.setText(mission.getTitle());
        holder.statusText.setText(mission.getTotalUsers() + "");

        // A null diary count shows "0"; otherwise the count is turned into text.
        String detailStr = mission.getDiariescnt() == null ? "0"
                : mission.getDiariescnt()
                        + "";
        holder.detailText.setText(detailStr);
        holder.timeText.setText(mission.getMethod());
        // Progress 1 shows the done label in place of the action button; null or any other value
        // shows the button.
        if (mission.getProgress() != null && mission.getProgress() == 1) {
            holder.doneText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.doneText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        holder.actionButton
            .setOnClickListener(new MissionAddClickListener(this, mission));
        // Registered after missionId is updated, so the map key matches the holder's current
        // mission.
        tagMap.put(holder.missionId, holder);

        // The last row hides its footer; for example, with 3 items only position 2 does.
        if (getCount() == position + 1 ) {
            holder.footerView.setVisibility(View.GONE);
        }else {
            holder.footerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Both factories wrap this adapter in a CallBack; the dialog variant passes only the position
     * to MissionUserUpdateCallBack.
     */
    private CallBack createItemCallback(final int position, final Mission item) {
        return new MissionAddCallBack(this, item, position);
    }

    private CallBack createDialogCallback(final Mission item, final int position) {
        return new MissionUserUpdateCallBack(this, position);
    }

    /**
     * Builds a new dialog on each call and stores it in loginDialog, where getLoginDialog lets the
     * listener classes reach the one currently shown.
     */
    private void showLoginDialog() {
        loginDialog = new MqDialog(getContext(), new MissionDismissClickListener(this),
                new MissionLoginClickListener(this));

        loginDialog.setTitle("提示");
        loginDialog.setMessage("您还未登录，前往登录界面？");
        loginDialog.setLeftButtonText("取消");
        loginDialog.setRightButtonText("确定");
        loginDialog.show();
    }
}
