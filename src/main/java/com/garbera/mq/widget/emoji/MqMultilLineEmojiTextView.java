/*
 * An MTextView that adds emoji image spans to non-empty text passed to setMText, or to the setText
 * overloads declared here, before handing it to the parent. Sizes are captured at construction as
 * in MqEmojiTextView, but the constructor does not reparse any initial text.
 */
package com.garbera.mq.widget.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garbera.mq.R;
import com.garbera.mq.widget.MTextView;

public class MqMultilLineEmojiTextView extends MTextView {

    private int emojiconSize;
    private int textSize;

    public MqMultilLineEmojiTextView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public MqMultilLineEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public MqMultilLineEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        textSize = (int) getTextSize();
        if (attrs == null) {
            emojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            a.recycle();
        }
        emojiconSize += 10;
    }

    @Override
    public void setMText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            MqEmojiMap.addEmojis(getContext(), builder, emojiconSize, textSize);
            text = builder;
        }
        if (text != null) {
            super.setMText(text);
        } else {
            super.setText(text);
        }
        
    }
    
    /**
     * Unlike setMText, this adds spans to the caller's own builder rather than a copy. Overloads
     * are chosen by static type, so an argument typed only as CharSequence goes to
     * TextView.setText and skips emoji parsing.
     */
    public void setText(SpannableStringBuilder text) {
        MqEmojiMap.addEmojis(getContext(), text, emojiconSize, textSize);
        if (text != null) {
            super.setMText(text);
        } else {
            super.setText(text);
        }
    }
    
    public void setText(Spanned text) {
        setMText((CharSequence) text);
    }
    
    public void setText(String text) {
        setMText(text);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // Calls the parent's setMText directly, so the current text is passed on without another
        // addEmojis pass.
        super.setMText(getText());
    }
}
