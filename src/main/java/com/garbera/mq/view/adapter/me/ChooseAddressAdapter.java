/*
 * Shows AreaModel entries as one text row per area name. refreshList replaces the backing list and
 * triggers a redraw, and a null list shows no rows. Rows are recycled, with a holder kept as the
 * view's tag.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.me.ChooseAddressActivity.AreaModel;

import java.util.List;

import unnamed.ChooseAddressViewHolder;

public class ChooseAddressAdapter extends BaseAdapter{

	private Context context;
	private List<AreaModel> areas;

	public ChooseAddressAdapter(Context context, List<AreaModel> areas) {
		super();
		this.context=context;
		this.areas=areas;
	}

	public void refreshList(List<AreaModel> areas){
		this.areas=areas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return areas==null?0:areas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChooseAddressViewHolder holder;
		// The holder and its text view are set up once per inflated row; recycled rows read the
		// holder back from the tag.
		if(convertView==null){
			holder=new ChooseAddressViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.view_choose_address_list_item, null);
			holder.addressView=(TextView)convertView.findViewById(R.id.item_address);
			convertView.setTag(holder);
		}else{
			holder=(ChooseAddressViewHolder)convertView.getTag();
		}
		
		AreaModel area=areas.get(position);
		holder.addressView.setText(area.name);
		
		return convertView;
	}

}
