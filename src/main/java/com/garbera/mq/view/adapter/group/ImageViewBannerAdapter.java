package com.garbera.mq.view.adapter.group;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of prebuilt views. Each View is itself the page key, as isViewFromObject
 * compares by identity.
 */
public class ImageViewBannerAdapter extends PagerAdapter {

	
	private List<View> views;
	
	
	public ImageViewBannerAdapter(List<View> views) {
		super();
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		 // The page is added only when its View is not already attached. It is inserted at
		 // child index 0, and the same View instance is returned as the key.
		 if (views.get(position).getParent() == null) {  
	            /**  
	             * 通过ViewPager的addView()方法，将View添加到ViewPager管理器中  
	             * 然后将该View返回，用来缓存View，ViewPager可借助key来寻找到它 
	             */  
	            container.addView(views.get(position),0);  
	        }  
	        return views.get(position);  
	}
	
	@Override
	public int getCount() {
		return views.size();
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page's own View is removed, and only if it is a child of the container.
		if (((View) object).getParent() == container) {
            container.removeView((View) object);
        }
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
