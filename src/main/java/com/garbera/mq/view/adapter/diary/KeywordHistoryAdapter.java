/*
 * Fills list rows with the names of keyword history entries, inflating diary_keyword_item only
 * when no recycled row is supplied.
 */
package com.garbera.mq.view.adapter.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.KeyWordHistory;

import java.util.ArrayList;

import unnamed.KeywordHistoryViewHolder;

public class KeywordHistoryAdapter extends ArrayAdapter<KeyWordHistory> {

	private final LayoutInflater inflater;

	public KeywordHistoryAdapter(Context context, int layoutResourceId,
			ArrayList<KeyWordHistory> list) {
		super(context, layoutResourceId, list);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = inflater.inflate(R.layout.diary_keyword_item, null);
		}

		// The holder is read from the row under the viewholder_tag key. When that lookup returns
		// null, a new KeywordHistoryViewHolder is built over the row before the name is written
		// into its keywordView.
		KeywordHistoryViewHolder holder = (KeywordHistoryViewHolder) view
				.getTag(R.id.viewholder_tag);
		if (holder == null) {
			holder = new KeywordHistoryViewHolder(this, view);
		}

		KeyWordHistory item = getItem(position);
		String name = item.getName();
		holder.keywordView.setText(name);

		return view;
	}

}
