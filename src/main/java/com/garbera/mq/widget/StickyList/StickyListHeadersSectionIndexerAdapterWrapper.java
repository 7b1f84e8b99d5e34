/*
 * Exposes the SectionIndexer of a wrapped StickyListHeadersAdapter. Section queries are forwarded
 * to the delegate, with positions converted by the inherited toListPosition on the way out and
 * toAdapterPosition on the way in.
 */
package com.garbera.mq.widget.StickyList;

import android.content.Context;
import android.widget.SectionIndexer;

import unnamed.AdapterWrapper;

public class StickyListHeadersSectionIndexerAdapterWrapper extends AdapterWrapper
		implements SectionIndexer {

	private final SectionIndexer sectionIndexer;

	StickyListHeadersSectionIndexerAdapterWrapper(Context context,
			StickyListHeadersAdapter delegate) {
		super(context, delegate);
		// The cast throws ClassCastException unless the delegate also implements SectionIndexer.
		sectionIndexer = (SectionIndexer) delegate;
	}

	@Override
	public int getPositionForSection(int section) {
		return toListPosition(sectionIndexer.getPositionForSection(section));
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionIndexer.getSectionForPosition(toAdapterPosition(position));
	}

	@Override
	public Object[] getSections() {
		return sectionIndexer.getSections();
	}
}
