/*
 * Shows a spinner-style drop-down popup that holds a ListView driven by an AbstractSpinerAdapter.
 * The caller sets the adapter, and optionally an item listener, before use. A row click moves the
 * adapter's selection, forces the rows to rebind, reports the position to the listener and closes
 * the popup.
 */
package com.garbera.mq.widget.popwindow.spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garbera.mq.R;

import java.util.List;

public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private Context  context;
	private AbstractSpinerAdapter.IOnItemSelectListener itemListener;
	private ListView listView;
	private AbstractSpinerAdapter  adapter;

	public SpinerPopWindow(Context context) {
		super(context);
		this.context = context;
		initView();
	}


	public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener){
		this.itemListener = listener;
	}
	
	/**
	 * The adapter must be set before any row click, because onItemClick calls it without a null
	 * check.
	 */
	public void setAdatper(AbstractSpinerAdapter adapter){
		this.adapter = adapter;
		listView.setAdapter(this.adapter);
	}

	private void initView(){

		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		listView = (ListView)view.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		
	}

	public <T> void refreshData(List<T> list,int selIndex){
		// A null list or a selection of -1 is ignored, as is a call made before an adapter is set;
		// other negative indexes reach the adapter, which clamps them to 0.
		if(list != null && selIndex != -1){
			if(adapter != null){
				adapter.refreshData(list, selIndex);
			}
			
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		adapter.setmSelectItem(pos);
		// Invalidating the data makes the list rebind its rows, so the highlight moves to the
		// clicked position.
		adapter.notifyDataSetInvalidated();
		if(itemListener != null){
			itemListener.onItemClick(pos);
		}
		dismiss();
	}
}
