/*
 * Lays out all emojis as ViewPager pages of 21 cells, the girl group first and then the other
 * group. The constructor joins both lists into emojiList and pads the girl group with blanks, so
 * the other group starts at index girlPageCount * 21. instantiateItem slices 21 entries per page,
 * drops the blanks and hands the rest to a new EmoticonsGridAdapter. getEmojiTypeNUm and
 * getEmojiTypePagerIndex map between a page position and its group. setHeight must run before
 * pages are built for its spacing to apply.
 */
package com.garbera.mq.view.adapter.emoji;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.util.DensityUtil;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.emoji.MqEmojiMap;
import com.garbera.mq.widget.emoji.MqEmojiModel;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsPagerAdapter extends PagerAdapter {

	FragmentActivity activity;
	EmoticonsGridAdapter.KeyClickListener keyClickListener;
	/**
	 * Replaced on each instantiateItem call, so it holds the grid adapter of the page built last,
	 * which need not be the page on screen.
	 */
	EmoticonsGridAdapter currentGridAdapter;
	List<MqEmojiModel> emojiList = new ArrayList<MqEmojiModel>();
	
	private int girlPageCount;
	private int otherPageCount;
	private int height = 230;

	public EmoticonsPagerAdapter(FragmentActivity activity,
			EmoticonsGridAdapter.KeyClickListener keyClickListener) {
		emojiList.addAll(MqEmojiMap.EmojiGirlList);
		padToPageSize();
		
		emojiList.addAll(MqEmojiMap.EmojiOtherList);
		
		girlPageCount = (int) Math.ceil(MqEmojiMap.EmojiGirlList.size() / 21.0);
		otherPageCount = (int) Math.ceil(MqEmojiMap.EmojiOtherList.size() / 21.0);

		this.activity = activity;
		this.keyClickListener = keyClickListener;
	}
	
	// fills the last page with empty entries so the next group starts on a new page of 21
	private void padToPageSize(){
		
		int emojiSize = emojiList.size();
		// Rounds the size up to whole pages: 30 entries give pageSize 42 and 12 blank models,
		// while an exact multiple such as 42 adds none.
		int pageSize  = (int) Math.ceil(emojiSize / 21.0) * 21;
		int delta = pageSize - emojiSize;
		for(int i = 0 ; i < delta ; i++){
			emojiList.add(new MqEmojiModel("", 0));
		}
		
	}
	
	// 1: girl 2: other
	public int getEmojiTypeNUm(int position){
		if(position < girlPageCount) {
			return 1;
		}else {
			return 2;
		}
	}
	
	public int getEmojiTypePagerIndex(int num){
		if(num == 2){
			return girlPageCount;
		}
		return 0;
	}
	
	@Override
	public int getCount() {
		return girlPageCount + otherPageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.mq_widget_emoji_grid, null);
		int startIndex = position * 21;
		List<MqEmojiModel> currentPageList = new ArrayList<MqEmojiModel>();
		
		for (int i = startIndex; i < startIndex + 21
				&& i < emojiList.size(); i++) {
			// Skips the padding blanks, which have an empty name and resource 0, so a page holds
			// up to 21 real emojis.
			if(!StringUtil.isNullOrEmpty(emojiList.get(i).getName()) && emojiList.get(i).getResource() != 0){
				currentPageList.add(emojiList.get(i));
			}
		}

		GridView gv=(GridView) view.findViewById(R.id.emoticons_grid);

		currentGridAdapter = new EmoticonsGridAdapter(activity.getApplicationContext(),
				currentPageList, position, keyClickListener, height);
		gv.setAdapter(currentGridAdapter);
		
		int offset = 12;
		int horizontalSpace = 0;
		int verticalSpace = 0;
		int gvb = 2;
		
		// Splits the height beyond 210dp into two gaps, less 2 px. With height 700 px at density 3
		// this gives (700 - 630) / 2 - 2 = 33. A result of 0 or less keeps the grid's own spacing.
		verticalSpace = (height - DensityUtil.dip2px(activity,210)) / 2 - gvb;
		if(verticalSpace > 0){
			gv.setVerticalSpacing(verticalSpace);
			Log.d("aaa","aaa:emoji:vertiacl:" + height + "," + verticalSpace);
		}
		
		int displayWidth = MqApplication.getInstance()
				.getDevice().getDisplayWidth();
		
		
		// Both sides are padded only when this width exceeds the display. At density 3 it is 105 *
		// 7 + 490 = 1225, so on a 1080 px display each side gets (1225 - 1080) / 12 = 12 px.
		int fullWidth = DensityUtil.dip2px(activity, 35) * 7 + 490;
		if(fullWidth - displayWidth > 0 ){
			horizontalSpace = (fullWidth - displayWidth) / offset;
			gv.setPadding(horizontalSpace, 0, horizontalSpace, 0);
			Log.d("aaa","aaa:emoji:horizontal:" + horizontalSpace +  ("," + (35 - horizontalSpace) * 2 ));
		}

		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void setHeight(int height){
		this.height = height;	
	}
}
