package com.garbera.mq.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * The served swipe layout (com.daimajia.swipe) plus a row click that reports the row's list index:
 * a tap on the closed row calls the item click listener with the index given by setListItemIndex.
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {

	private int listItemIndex;
	private AdapterView.OnItemClickListener onItemClickListener;

	public SwipeLayout(Context context) {
		super(context);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListItemIndex(int index) {
		listItemIndex = index;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
		if (listener == null) {
			return;
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getOpenStatus() != Status.Close) {
					close();
					return;
				}
				AdapterView<?> parent = getParent() instanceof AdapterView ? (AdapterView<?>) getParent() : null;
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(parent, SwipeLayout.this, listItemIndex, listItemIndex);
				}
			}
		});
	}
}
