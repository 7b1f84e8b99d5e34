/*
 * A TextView that runs MqEmojiMap.addEmojis over any non-empty text passed to setText, so emoji
 * keys show as images. The text size is captured once at construction and passed as the span base
 * size.
 */
package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garbera.mq.R;

public class MqEmojiTextView extends TextView {

    private int emojiconSize;
    private int textSize;

    public MqEmojiTextView(Context context) {
		super(context);
		initFromAttributes(null);
	}

	public MqEmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(attrs);
	}

	public MqEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(attrs);
	}

	private void initFromAttributes(AttributeSet attrs) {
        // Captured once; a later setTextSize does not change the size of new emoji spans.
        textSize = (int) getTextSize();
		if (attrs == null) {
            emojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.recycle();
        }
        // Adds 10 to the attribute's value or to the text size when no attributes are given.
        emojiconSize += 10;
        // Reapplies the current text so text from layout attributes is parsed with these sizes.
        setText(getText());
    }

	@Override
	public void setText(CharSequence text, BufferType type) {
        // Null or empty text goes to TextView unchanged.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            MqEmojiMap.addEmojis(getContext(), builder, emojiconSize, textSize);
            text = builder;
        }
        super.setText(text, type);
	}

	public void setEmojiconSize(int pixels) {
		emojiconSize = pixels;
        // TextView.setText(CharSequence) dispatches to the override above, so the text is parsed
        // again.
        super.setText(getText());
	}
}
