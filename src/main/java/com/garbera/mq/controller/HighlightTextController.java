/*
 * Colours character ranges of a TextView's text with a foreground span and writes the result back
 * into the view. The two single-range overloads chain down to the four-argument one, which picks
 * the source text, adds one span through applyHighlightSpan and sets the text. hightLightArrayText
 * does the same for a list of ranges, giving each range its own span.
 */
package com.garbera.mq.controller;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.dao.HighLightModel;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

import java.util.List;

public class HighlightTextController {

	public static void hightLightText(HighLightModel model, TextView tv){
		// default highlight colour resource
		hightLightText(model, tv, R.color.app_pink);
	}

	public static void hightLightText(HighLightModel model, TextView tv, int color){
		hightLightText(model, tv, color, "");
	}
	/**
	 * The span covers offset up to offset+size with the end excluded, so offset 3 and size 4
	 * colours characters 3 to 6. INCLUSIVE_INCLUSIVE makes text typed later at either edge take
	 * the colour too. There is no bounds check, and setSpan throws if the end passes the text
	 * length.
	 */
	private static void applyHighlightSpan(SpannableStringBuilder spannableBuilder,HighLightModel model,ForegroundColorSpan foregroundColorSpan){
		spannableBuilder.setSpan(
				foregroundColorSpan,
				model.getOffset(),
				model.getOffset()+ model.getSize(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
	}
	public static void hightLightText(HighLightModel model, TextView tv, int color, String text){
		// The color argument is a colour resource id, resolved here to an ARGB value.
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tv.getContext().getResources().getColor(color));
		SpannableStringBuilder spannableBuilder;
		// A non-empty text replaces the shown text. Otherwise the current text is reused as a plain
		// string, so spans set on it earlier are dropped.
		if (!StringUtil.isNullOrEmpty(text)) {
			spannableBuilder = new SpannableStringBuilder(text);
		} else {
			spannableBuilder = new SpannableStringBuilder(tv.getText().toString());
		}
		// The offset must be above zero, so a range starting at the first character is left
		// uncoloured.
		if (model != null && model.getOffset()>0 && model.getSize()>0) {
			applyHighlightSpan(spannableBuilder,model,foregroundColorSpan);
		}
		if (tv instanceof MqMultilLineEmojiTextView) {
			((MqMultilLineEmojiTextView) tv).setText(spannableBuilder);
		} else {
			tv.setText(spannableBuilder);
		}
	}

	public static void hightLightArrayText(List<HighLightModel> models, TextView tv, int color, String text){
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tv.getContext().getResources().getColor(color));
		SpannableStringBuilder spannableBuilder;
		if (!StringUtil.isNullOrEmpty(text)) {
			spannableBuilder = new SpannableStringBuilder(text);
		} else {
			spannableBuilder = new SpannableStringBuilder(tv.getText().toString());
		}
		// The list itself must not be null; null or invalid entries are skipped one by one.
		for (HighLightModel model : models){
			if(model != null && model.getOffset()>0 && model.getSize()>0) {
				// Each range gets a fresh span because setting the same span object again only
				// moves it to the new range.
				applyHighlightSpan(spannableBuilder,model,new ForegroundColorSpan(foregroundColorSpan.getForegroundColor()));
			}
		}

		if (tv instanceof MqMultilLineEmojiTextView) {
			((MqMultilLineEmojiTextView) tv).setText(spannableBuilder);
		} else {
			tv.setText(spannableBuilder);
		}
	}
}
