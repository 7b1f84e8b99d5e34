/*
 * Provides a base adapter for spinner drop-down rows that shows each item's toString in a TextView
 * and highlights one selected position. refreshData replaces the list and clamps the selection
 * into range, while setmSelectItem sets the selection without any check. getView reuses rows
 * through a ViewHolder stored in the view tag and resets the highlight on every bind.
 */
package com.garbera.mq.widget.popwindow.spinner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spiner下拉框选项项一般数组适配器
 * 
 * 
 * @param <T>
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	private Context context; // 运行上下文
	private List<T> items = new ArrayList<T>(); // 下拉数据列表
	private LayoutInflater inflater; // 视图容器
	private int selectedIndex = 0; // 选中项

    /**
     * 数据适配器
     * @param context
     */
	public AbstractSpinerAdapter(Context context) {
		initInflater(context);
	}

    /**
     *
     * @param items 数据列表
     * @param selectedIndex 当前选中的posttion
     */
	public void refreshData(List<T> items, int selectedIndex) {
		// The list is stored as passed, not copied. The index is clamped: -3 becomes 0, and 7 with
		// five items becomes 4. For an empty list, 0 becomes -1, so no row is highlighted.
		this.items = items;
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		if (selectedIndex >= this.items.size()) {
			selectedIndex = this.items.size() - 1;
		}
		this.selectedIndex = selectedIndex;
	}

    /**
     * 更改当前选中的position
     * @param selectedIndex
     */
	public void setmSelectItem(int selectedIndex){
		// No range check is done here, so an out-of-range value simply highlights no row.
		this.selectedIndex = selectedIndex;
	}

	private void initInflater(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the element's string rather than the element itself, so a null element
		// throws a NullPointerException.
		return items.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A new row inflates the layout and caches its TextView in the tag, and a recycled row
		// reads the cached TextView back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.spiner_item_layout, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView
					.findViewById(R.id.tv_spiner);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		Object t = getItem(position);
		holder.mTextView.setText(t.toString());

		// 高亮当前选中项
		if(position == selectedIndex){
			holder.mTextView
					.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.type_bg));
			holder.mTextView.setTextColor(context.getResources().getColor(R.color.blue2));
		}else{
			holder.mTextView.setBackgroundColor(Color.argb(0, 0, 0, 0));
			holder.mTextView.setTextColor(context.getResources().getColor(R.color.gray_middle));
		}

		return convertView;

	}

	/**
	 * This is the callback SpinerPopWindow uses to report the position of a clicked row.
	 */
	public interface IOnItemSelectListener {
		abstract void onItemClick(int pos);
	}

	public static class ViewHolder {
		  public TextView mTextView;//条目
	}

}
