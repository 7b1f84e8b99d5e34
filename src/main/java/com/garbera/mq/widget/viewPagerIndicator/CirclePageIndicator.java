/*
 * Draws one dot per ViewPager page and fills the dot of the selected page, listening to the pager
 * for page changes. With setTabList it also uses the emoji adapter: onDraw then shows only the
 * dots of the current page's emoji type, and updateTabs colours the two tab views to mark that
 * type. Both follow currentPage, which only setViewPager and onPageSelected change, so scrolling
 * alone moves nothing.
 */
package com.garbera.mq.widget.viewPagerIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot filled. With setTabList it
 * shows only the pages of the current emoji group and drives the group tabs emoji_tab1/emoji_tab2.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private EmoticonsPagerAdapter tabAdapter;
	private View tab1;
	private View tab2;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		pagePaint.setColor(0xFFAEAEAE);
		fillPaint.setColor(0xFF777777);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0xFF777777);
		strokePaint.setStrokeWidth(0);
	}

	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	public void setPageColor(int color) {
		pagePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	public void setViewPager(ViewPager pager) {
		// Detaching from the previous pager stops its page changes from moving these dots; the new
		// pager must not be null.
		if (viewPager != null) viewPager.removeOnPageChangeListener(this);
		viewPager = pager;
		pager.addOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	/** Ties the indicator to the emoji group tabs found in root: a tab opens its group's first page. */
	public void setTabList(View root, final EmoticonsPagerAdapter adapter) {
		tabAdapter = adapter;
		tab1 = root.findViewById(R.id.emoji_tab1);
		tab2 = root.findViewById(R.id.emoji_tab2);
		View[] tabs = {tab1, tab2};
		for (int i = 0; i < tabs.length; i++) {
			// tab1 opens type 1 and tab2 opens type 2, jumping without a scroll animation; clicks
			// do nothing until setViewPager has given a pager.
			final int type = i + 1;
			if (tabs[i] != null) tabs[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (viewPager != null) viewPager.setCurrentItem(adapter.getEmojiTypePagerIndex(type), false);
				}
			});
		}
		updateTabs();
	}

	private void updateTabs() {
		if (tabAdapter == null) return;
		boolean first = tabAdapter.getEmojiTypeNUm(currentPage) == 1;
		int select = getResources().getColor(R.color.emoji_tab_select);
		int unselect = getResources().getColor(R.color.emoji_tab_unselect);
		if (tab1 != null) tab1.setBackgroundColor(first ? select : unselect);
		// tab1 is marked only while the current page is of type 1; any other type marks tab2.
		if (tab2 != null) tab2.setBackgroundColor(first ? unselect : select);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (viewPager == null || viewPager.getAdapter() == null) return;
		int count = viewPager.getAdapter().getCount();
		int firstPage = 0, lastPage = count - 1;
		if (tabAdapter != null) {
			int type = tabAdapter.getEmojiTypeNUm(currentPage);
			firstPage = tabAdapter.getEmojiTypePagerIndex(type);
			// Type 1 ends just before type 2's first page, and any other type runs to the last
			// page. For example, with 7 pages and type 2 starting at page 4, page 2 shows dots for
			// pages 0 to 3 and page 5 shows dots for pages 4 to 6.
			if (type == 1) lastPage = tabAdapter.getEmojiTypePagerIndex(2) - 1;
		}
		int dots = lastPage - firstPage + 1;
		if (dots <= 0) return;
		float radius = getHeight() / 4f;
		float gap = radius * 4;
		// Dots are one view height apart and centred. For example, width 200 and height 24 give
		// radius 6, gap 24 and, for 4 dots, centres at 64, 88, 112 and 136.
		float start = (getWidth() - gap * (dots - 1)) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < dots; i++) {
			float cx = start + gap * i;
			canvas.drawCircle(cx, cy, radius, firstPage + i == currentPage ? fillPaint : pagePaint);
			// The outline is drawn only for a positive stroke width, and the constructor leaves it
			// at 0, so dots have none until setStrokeWidth.
			if (strokePaint.getStrokeWidth() > 0) canvas.drawCircle(cx, cy, radius, strokePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wanted height is 12 dp in pixels, bounded by the parent's spec.
		int height = (int) (12 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		updateTabs();
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
