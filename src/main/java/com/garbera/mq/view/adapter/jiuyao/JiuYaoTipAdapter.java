/*
 * Binds Tip items to list rows, each showing the tip's cover image, title and summary. The
 * constructor sets up a Volley ImageLoader over an LRU bitmap cache, while getView loads covers
 * through the shared ImageLoaderManager. Rows are recycled, and each row keeps its view holder
 * under the R.id.view_holder tag, so child lookups happen once per inflated view.
 */
package com.garbera.mq.view.adapter.jiuyao;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garbera.mq.R;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.BitmapLruCache;
import com.garbera.mq.util.StringUtil;

import java.util.ArrayList;

import unnamed.JiuYaoTipViewHolder;

public class JiuYaoTipAdapter extends ArrayAdapter<Tip> {

	private final LayoutInflater inflater;
	private Volley volley;
	private ImageLoader imageLoader;
	
	public JiuYaoTipAdapter(Context context, int textViewResourceId, ArrayList<Tip> objects) {
		super(context, textViewResourceId, objects);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		volley = new Volley();
		RequestQueue queue = Volley.newRequestQueue(context);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memClass = am.getMemoryClass();

		// Use 1/8th of the available memory for this memory cache.
		int cacheSize = 1024 * 1024 * memClass / 8;
		// With a memory class of 64, cacheSize is 1024 * 1024 * 64 / 8 = 8,388,608, which is
		// passed to BitmapLruCache as its size.
		BitmapLruCache imageCache = new BitmapLruCache(cacheSize);
		imageLoader = new ImageLoader(queue, imageCache);
		queue.stop();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		JiuYaoTipViewHolder holder;
		
		if(rowView == null){
			rowView = inflater.inflate(R.layout.item_jiuyao_listview, null);
		}
		
		// The holder is checked separately from inflation because a recycled row may still lack
		// one; it is then created on demand and tagged.
		holder = (JiuYaoTipViewHolder) rowView.getTag(R.id.view_holder);
		if(holder == null){
			holder = new JiuYaoTipViewHolder(this, rowView);
			rowView.setTag(R.id.view_holder, holder);
		}

		Tip tip = getItem(position);
		
		ImageLoaderManager.getInstance().disPlayImage(holder.imageView, tip.getCover());
		holder.titleView.setText(tip.getTitle());
		holder.descView.setText(StringUtil.ToDBC(tip.getSummary()));
		return rowView;
	}

}
