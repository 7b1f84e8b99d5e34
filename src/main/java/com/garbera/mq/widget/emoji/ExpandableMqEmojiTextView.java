/*
 * A TextView that swaps bracketed emoji keys for image spans on every setText and can switch
 * between a capped line count and its full height. The first onMeasure records both the full and
 * the collapsed height. Later passes recompute them only while a position tag is set. expand and
 * collapse either change maxLines at once or start an ExpandCollapseAnimation. That animation
 * reads and drives this view through the static accessors, which reach its private state.
 */
package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;

import unnamed.ExpandCollapseAnimation;

public class ExpandableMqEmojiTextView extends TextView {

	public static final int EXPANDER_MAX_LINES = Integer.MAX_VALUE;
	private boolean measured;
	private ExpandableMqEmojiTextView.OnExpandListener expandListener;
	private ExpandableMqEmojiTextView.OnCollapseListener collapseListener;
	private boolean expanded = false;
	private int measuredWidth;
	private int fullHeight;
	private boolean animating;
	private int collapsedLines = 3;
	private int collapsedHeight;
	private long animationDuration = 400;
	private int emojiconSize;

	// Accessors used by the expand/collapse animation
	public static void resizeTo(ExpandableMqEmojiTextView view, int height) {
		// Resizes through layout params rather than maxLines, keeping the width from onMeasure, so
		// each animation step can set any pixel height.
		view.applyLayoutHeight(height);
	}

	public static boolean getExpanded(ExpandableMqEmojiTextView view) {
		return view.expanded;
	}

	/**
	 * Returns the value passed in, not the previous one.
	 */
	public static boolean setAnimating(ExpandableMqEmojiTextView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static int getFullHeight(ExpandableMqEmojiTextView view) {
		return view.fullHeight;
	}

	public static int getCollapsedHeight(ExpandableMqEmojiTextView view) {
		return view.collapsedHeight;
	}

	public static long getAnimationDuration(ExpandableMqEmojiTextView view) {
		return view.animationDuration;
	}

	public static int getCollapsedLines(ExpandableMqEmojiTextView view) {
		return view.collapsedLines;
	}

	public static void dispatchCollapse(ExpandableMqEmojiTextView view) {
		view.notifyCollapse();
	}

	public static void dispatchExpand(ExpandableMqEmojiTextView view) {
		view.notifyExpand();
	}

	public ExpandableMqEmojiTextView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public ExpandableMqEmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public ExpandableMqEmojiTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandableTextView);
		// The defaults match the field initialisers.
		expanded = a.getBoolean(R.styleable.ExpandableTextView_expanded, false);
		collapsedLines = a.getInteger(R.styleable.ExpandableTextView_minLines, 3);
		a.recycle();

		// Replaced by the next setText call, which resets emojiconSize before spans are built.
		emojiconSize = (int) getTextSize();
        // Runs the setText override on the current text, so text given in layout attributes also
        // gets emoji spans.
        setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		setEmojiconSize(65);
		// The span sizes itself from the last argument, not emojiconSize, so the text size is
		// passed there.
		MqEmojiMap.addEmojis(getContext(), builder, emojiconSize, (int) getTextSize());
		super.setText(builder, type);
	}

	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// First pass: measure with no line cap to get fullHeight, then cap at collapsedLines and
		// measure again for collapsedHeight. The reported height follows expanded, and the cap
		// stays in place afterwards.
		if (!measured) {
			
			measuredWidth = getMeasuredWidth();
			fullHeight = getMeasuredHeight();
			
			setMaxLines(collapsedLines);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			collapsedHeight = getMeasuredHeight();

			measured = true;
			
			setMeasuredDimension(measuredWidth, (expanded ? fullHeight
					: collapsedHeight));
		} else {
			
			// Runs once each time the position tag is set and no animation is running, because the
			// tag is cleared at once. Heights come from line height times line count plus one
			// pixel. For example, lineHeight 40, 7 lines and collapsedLines 3 give fullHeight 281
			// and collapsedHeight 121.
			if(this.getTag(R.id.id_item_tag_position) != null && !animating){			
				
				this.setTag(R.id.id_item_tag_position, null);
				
				measuredWidth = getMeasuredWidth();			
				int lineHeight = this.getLineHeight();
				int linesCount = getLineCount();
				
				fullHeight = lineHeight*linesCount + 1;
				collapsedHeight = lineHeight * collapsedLines + 1;
				
				setMeasuredDimension(measuredWidth, (expanded ? fullHeight : collapsedHeight));	
			}				
		}
	}

	public void toggle() {
		toggle(true);
	}

	public void toggle(boolean animate) {
		if (expanded)
			collapse(animate);
		else
			expand(animate);
	}

	public void expand() {
		expand(true);
	}

	public void expand(boolean animate) {
		// Calls made while an animation runs are ignored. animating is cleared only through
		// setAnimating or setExpanded.
		if (!animating) {
			if (animate) {
				animating = true;
				startAnimation(new ExpandCollapseAnimation(this));
			} else {
				setMaxLines(EXPANDER_MAX_LINES);
				notifyExpand();
			}
			// Flipped in both branches right after the animation starts or maxLines changes.
			expanded = true;
		}
	}

	public void collapse() {
		collapse(true);
	}

	public void collapse(boolean animate) {
		if (!animating) {
			if (animate) {
				animating = true;
				startAnimation(new ExpandCollapseAnimation(this));
			} else {
				setMaxLines(collapsedLines);
				notifyCollapse();
			}
			expanded = false;
		}
	}

	private void notifyExpand() {
		if (expandListener != null)
			expandListener.onExpand(this);
	}

	private void notifyCollapse() {
		if (collapseListener != null)
			collapseListener.onCollapse(this);
	}

	public ExpandableMqEmojiTextView setOnExpandListener(
			ExpandableMqEmojiTextView.OnExpandListener listener) {
		this.expandListener = listener;
		return this;
	}

	public ExpandableMqEmojiTextView setOnCollapseListener(
			ExpandableMqEmojiTextView.OnCollapseListener listener) {
		this.collapseListener = listener;
		return this;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		animating = false;
		// Clears any animation state and lifts the line cap whatever the flag is; the height then
		// comes from onMeasure's choice between fullHeight and collapsedHeight.
		setMaxLines(EXPANDER_MAX_LINES);
	}

	public boolean isAnimating() {
		return animating;
	}

	public void setAnimationDuration(long animationDuration) {
		this.animationDuration = animationDuration;
	}

	private void applyLayoutHeight(int height) {
		// Needs layout params to exist, which they do only once the view has been given them by a
		// parent or by setLayoutParams.
		ViewGroup.LayoutParams params = this.getLayoutParams();
		params.width = measuredWidth;
		params.height = height;
		this.setLayoutParams(params);
	}

	public interface OnCollapseListener {
	    void onCollapse(ExpandableMqEmojiTextView view);
	}

	public interface OnExpandListener {
	    void onExpand(ExpandableMqEmojiTextView view);
	}
}
