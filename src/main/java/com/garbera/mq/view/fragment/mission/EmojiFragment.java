/*
 * Inflates fragment_emoji once and reuses the cached view, setting the content layout's minimum
 * height to 300 on first creation. resizeHeight can change that height later, but only after the
 * view exists; onDestroyView detaches the cached view so it can be returned again.
 */
package com.garbera.mq.view.fragment.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class EmojiFragment extends BaseFragment {
    private View rootView;
	private LinearLayout contentLayout;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null){
	        rootView = inflater.inflate(R.layout.fragment_emoji, container, false);
	        contentLayout = (LinearLayout) rootView.findViewById(R.id.id_emoji_content_layout);
	        setCollapsed(false);
	        resizeHeight(300);
		}
	        
		return rootView;

	}

	
	private void setCollapsed(boolean collapse) {//目前不做处理
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}
	
	/**
	 * setMinimumHeight takes pixels; before onCreateView the layout is null and the call has no
	 * effect.
	 */
	public void resizeHeight(int emojiHeight) {
		if(contentLayout!=null){
			contentLayout.setMinimumHeight(emojiHeight);//改变内容布局的最小高度
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

}
