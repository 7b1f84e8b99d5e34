package com.garbera.mq.view.fragment.mission;

/**
 * Called by CategoryFragment when it has no category id, to request the category list.
 */
public interface CategoryFragment$CategoryFresher{
		void getCategories();
	}
