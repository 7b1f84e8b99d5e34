package com.garbera.mq.view.adapter.emoji;

/**
 * The pager adapter passes one shared instance of this callback to the grid adapter of every page.
 */
public interface EmoticonsGridAdapter$KeyClickListener {
	public void keyClickedIndex(String index);
}
