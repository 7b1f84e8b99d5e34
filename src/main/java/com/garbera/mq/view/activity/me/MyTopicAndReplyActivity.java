/*
 * Shows two fragments, the user's topics and the replies, in a CustomViewPager with an underline
 * indicator and two text tabs above it. Tapping a tab moves the pager through TxListener, and a
 * page change listener object given this activity reaches the tab views through the static
 * getters. onCreate colours the tabs once for the starting page.
 */
package com.garbera.mq.view.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.me.MyFragmentAdapter;
import com.garbera.mq.view.fragment.me.MyTopicFragment;
import com.garbera.mq.view.fragment.me.TopicReplyFragment;
import com.garbera.mq.widget.CustomViewPager;
import com.garbera.mq.widget.viewPagerIndicator.UnderlinePageIndicator;

import java.util.ArrayList;

import unnamed.TopicBackClickListener;
import unnamed.MyTopicAndReplyPageChangeListener;

public class MyTopicAndReplyActivity extends BaseActivity  {
	private TextView topicTab;
	private TextView replyTab;

	private MyFragmentAdapter pagerAdapter;
	CustomViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicandrepliy);
		findViewById(R.id.imageBack).setOnClickListener(new TopicBackClickListener(this));
		ArrayList<Fragment> nextFragments = new ArrayList<Fragment>();
		nextFragments.add(new MyTopicFragment());
		nextFragments.add(new TopicReplyFragment());
		pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(),
				nextFragments);
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		viewPager.setTouchIntercept(false);
		viewPager.setAdapter(pagerAdapter);
		UnderlinePageIndicator mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(viewPager);
		// With fading off, the underline stays visible instead of fading out after a swipe.
		mIndicator.setFades(false);
		topicTab = (TextView) findViewById(R.id.mytopic);
		topicTab.setOnClickListener(new TxListener(0));
		replyTab = (TextView) findViewById(R.id.mytopicreply);
		// Tab positions 0 and 1 match the order in which the fragments were added to the adapter.
		replyTab.setOnClickListener(new TxListener(1));
		viewPager.addOnPageChangeListener(new MyTopicAndReplyPageChangeListener(this));

		// On a newly built pager the current item is 0, so the topic tab starts pink and the reply
		// tab gray.
		if(viewPager.getCurrentItem() == 0){
			topicTab.setTextColor(getResources().getColor(R.color.app_pink));
			replyTab.setTextColor(getResources().getColor(R.color.app_text_gray90));
		} else {
			replyTab.setTextColor(getResources().getColor(R.color.app_pink));
			topicTab.setTextColor(getResources().getColor(R.color.app_text_gray90));
		}
	}

	/**
	 * A click handler bound to one page index. It only moves the pager; it does not change the tab
	 * colours.
	 */
	public class TxListener implements  View.OnClickListener{
		private int position = 0 ;
		public TxListener(int index){
			position = index;
		}
		@Override
		public void onClick(View view) {
			viewPager.setCurrentItem(position);
		}
	}

	public static TextView getTopicTab(MyTopicAndReplyActivity activity) {
		return activity.topicTab;
	}

	public static TextView getReplyTab(MyTopicAndReplyActivity activity){
		return activity.replyTab;
	}
}
