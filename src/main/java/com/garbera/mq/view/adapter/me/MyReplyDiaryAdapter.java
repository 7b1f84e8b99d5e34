/*
 * Shows diary entries the user replied to, with content, relative time and an HTML line crediting
 * the diary's author. The author's nickname is wrapped in a font tag and rendered through
 * Html.fromHtml. The avatar view is shown only when the diary has photos and no reference text.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Diary;
import com.garbera.mq.util.TimeUtils;

import java.util.ArrayList;

import unnamed.MyReplyDiaryViewHolder;

public class MyReplyDiaryAdapter extends ArrayAdapter<Diary> {

	private final LayoutInflater inflater;
	private MyReplyDiaryViewHolder holder;

	public MyReplyDiaryAdapter(Context context, int resource, ArrayList<Diary> objects) {
		super(context, resource, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.view_myreply_diary_listview, null);
		}
		holder = (MyReplyDiaryViewHolder) convertView.getTag(R.id.view_holder);
		if(holder == null){
			holder = new MyReplyDiaryViewHolder(this, convertView);
			convertView.setTag(R.id.view_holder, holder);
		}

		Diary diary = getItem(position);
		holder.contentView.setText(diary.getContent());
		// getCreated_at must be non-null, because its epoch milliseconds go to
		// TimeUtils.getTimeAgo.
		holder.timeView.setText(TimeUtils.getTimeAgo(diary.getCreated_at().getTime()));

		String info = "来自<font color='#bb9f80'>" + diary.getNickname() + "</font>的记录: ";

		// A non-empty reference is appended after the author line; otherwise the line ends with
		// the colon and space.
		if(diary.getReference() != null && !diary.getReference().isEmpty()){

			holder.avatarView.setVisibility(View.GONE);
			info = info + diary.getReference();
			holder.replyView.setText(Html.fromHtml(info));

		} else if(diary.getPhotos() != null && diary.getPhotos().size() > 0){

			holder.replyView.setText(Html.fromHtml(info));
			holder.avatarView.setVisibility(View.VISIBLE);
		} else {

			holder.replyView.setText(Html.fromHtml(info));
			holder.avatarView.setVisibility(View.GONE);
		}

		return convertView;
	}
	
}
