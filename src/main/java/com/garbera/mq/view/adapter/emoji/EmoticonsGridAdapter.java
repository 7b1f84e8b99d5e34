/*
 * Backs one page of the emoji grid. Each cell shows one MqEmojiModel image at a fixed square size
 * and carries a click listener built from this adapter and that emoji's name. The pager creates
 * one instance per page and gives it that page's already filtered list, so this class only binds.
 * getItem returns the emoji name rather than the model, and a null list counts as empty.
 */
package com.garbera.mq.view.adapter.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.widget.emoji.MqEmojiModel;

import java.util.List;

import unnamed.EmoticonClickListener;

public class EmoticonsGridAdapter extends BaseAdapter {
	Context context;
	private List<MqEmojiModel> emojiList;
	private int pageNumber;
	public EmoticonsGridAdapter.KeyClickListener keyClickListener;
	private int emojiHeight = 230;
	/**
	 * The constructor overwrites this with 35dp in pixels, so every cell is that size, for
	 * instance 70 px at density 2. The display-width value only lasts until the constructor body
	 * runs.
	 */
	private int cellSize = MqApplication.getInstance().getDevice().getDisplayWidth() / 9;
	public EmoticonsGridAdapter(Context context, List<MqEmojiModel> emojiList, int pageNumber,
			EmoticonsGridAdapter.KeyClickListener keyClickListener, int height) {
		this.context = context;
		this.emojiList = emojiList;
		this.pageNumber = pageNumber;
		this.keyClickListener = keyClickListener;
		emojiHeight = height;
		cellSize =  DensityUtil.dip2px(context, 35);
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.mq_widget_emoji_single, null);
		}
		
		String name = emojiList.get(position).getName();
		int resource = emojiList.get(position).getResource();
		
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.emoji_image);
		// Resized on every bind, recycled views included, so each cell is a cellSize square
		// whatever the layout file sets.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.height = cellSize;
		params.width = cellSize;
		imageView.setLayoutParams(params);
		
		imageView.setImageBitmap(BitmapUtil.readBitmap(context,resource));
		// A new listener on every bind keeps a recycled cell from acting on the emoji it showed
		// before.
		imageView.setOnClickListener(new EmoticonClickListener(this, name));

		return convertView;
	}

	@Override
	public int getCount() {
		return emojiList == null ? 0 : emojiList.size();
	}

	@Override
	public String getItem(int position) {
		return emojiList.get(position).getName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public interface KeyClickListener {
		public void keyClickedIndex(String index);
	}
}
