/*
 * Supplies the twelve keys of a number pad grid: digits 1 to 9 in order, then a command key, zero,
 * and a delete key drawn as an icon. Each cell's container forwards clicks, with the cell
 * position, to a click helper built from this adapter, which reaches the caller's KeyClickListener
 * through the public field. setIsDecimal swaps the tenth key between a dot, also drawn as an icon,
 * and the "清空" label, then refreshes the grid.
 */
package com.garbera.mq.view.adapter.food;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.KeyboardGridClickListener;

public class KeyboardGridAdapter extends BaseAdapter {


	Context context;
	public KeyClickListener keyClickListener;

	private String[] keys;

	public KeyboardGridAdapter(Context context, KeyClickListener listener) {
		this.context = context;
		// Only index 9 is changed later, by setIsDecimal; positions 0 to 8 stay the digits 1 to 9,
		// position 10 is "0" and position 11 is "删除".
		keys = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0",
				"删除" };
		keyClickListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.cell_number_pad_keys, null);
		}

		String key = keys[position];
		
		TextView textView = (TextView) convertView.findViewById(R.id.key_text);
		Drawable d = null;
		// Icon keys get empty text and a drawable whose bounds are set by hand, since
		// setCompoundDrawables draws the drawable at the bounds it already has.
		if (".".equals(key) || "删除".equals(key)) {
			textView.setText("");
			if (".".equals(key)) {
				d = context.getResources().getDrawable(
						R.drawable.btn_record_calorie_keyboard_dot);
			} else {
				d = context.getResources().getDrawable(
						R.drawable.btn_record_calorie_keyboard_del);
			}
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		} else {
			Typeface font = Typeface.createFromAsset(context.getResources()
					.getAssets(), "fonts/font_number_keyboard.otf");
			textView.setTypeface(font);
			textView.setText(key);
		}
		
		// Also called with null for text keys, which clears an icon left on a recycled cell.
		textView.setCompoundDrawables(d, null, null, null);
		TextPaint paint = textView.getPaint();   
		paint.setFakeBoldText(true);
		((View) textView.getParent()).setOnClickListener(new KeyboardGridClickListener(KeyboardGridAdapter.this,position));

		return convertView;
	}

	@Override
	public int getCount() {
		return keys.length;
	}

	@Override
	public String getItem(int position) {
		return keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The grid keeps twelve keys either way; only the label at index 9 changes, and
	 * notifyDataSetChanged redraws it.
	 */
	public void setIsDecimal(boolean isDecimal) {
		if (isDecimal) {
			keys[9] = ".";
		} else {
			keys[9] = "清空";
		}
		notifyDataSetChanged();
	}

	public interface KeyClickListener {

		void keyClickedIndex(int index);

	}

}
