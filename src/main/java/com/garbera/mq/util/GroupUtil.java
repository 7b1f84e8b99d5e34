/*
 * Prefixes a topic's text with badge icons for display. Each badge is a space inserted at index 0
 * and covered by a VerticalImageSpan, so the badge added last ends up leftmost. An editor badge or
 * an official badge, when it applies, is the only badge shown. Otherwise the photo, best,
 * recommend, hot and new flags each add their own badge, and every icon is sized to the image_text
 * bitmap.
 */
package com.garbera.mq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.garbera.mq.R;
import com.garbera.mq.data.model.Topic;
import com.garbera.mq.view.activity.group.NewTopicActivity;

public class GroupUtil {


	public static SpannableStringBuilder twoLineWithDrawable(Context context,
			String strContent, Topic item, boolean isNewTopicActivity) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(strContent);
		Bitmap mBitMap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.image_text);
		// The bitmap is decoded only to read its size. This width and height become the bounds of
		// whichever drawable is used below, so all badges render at one size.
		int h = mBitMap.getHeight();
		int w = mBitMap.getWidth();

		// The editor check comes first. The priority check runs only for non-editors, and a
		// priority of "8" or "9" likewise shuts out every other badge.
		if (item.isUser_groupEditor()) {
			Drawable dr = context.getResources().getDrawable(
					R.drawable.image_group_editor);
			if (dr != null) {
				dr.setBounds(0, 0, w, h);
			}
			ssb.insert(0, " ");
			ImageSpan span = new VerticalImageSpan(dr);
			ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (item.getPriority() != null && !item.getPriority().equals("")
				&& (item.getPriority().equals("8") || item.getPriority().equals("9"))) {
			Drawable dr = context.getResources().getDrawable(
					R.drawable.ic_group_official);
			if (dr != null) {
				dr.setBounds(0, 0, w, h);
			}
			ssb.insert(0, " ");
			ImageSpan span = new VerticalImageSpan(dr);
			ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}else {
			// The photo badge needs both the flag and a NewTopicActivity context. It is inserted
			// first in this branch, so it sits just left of the text. Example with best,
			// recommend, hot and photos set and fresh unset: hot, recommend, best, photo, then the
			// text.
			if (context instanceof NewTopicActivity && isNewTopicActivity
					&& item.getPhotos() != null && item.getPhotos().size() > 0) {
				Drawable dr = context.getResources().getDrawable(
						R.drawable.image_text);
				if (dr != null) {
					dr.setBounds(0, 0, w, h);
				}
				ssb.insert(0, " ");
				ImageSpan span = new VerticalImageSpan(dr);
				ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			if (item.getBest() == 1) {
				// 精华
				Drawable dr = context.getResources().getDrawable(
						R.drawable.image_jh);
				if (dr != null) {
					dr.setBounds(0, 0, w, h);
				}
				ssb.insert(0, " ");
				ImageSpan span = new VerticalImageSpan(dr);
				ssb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (item.getRecommend() == 1) {
				Drawable dr = context.getResources().getDrawable(
						R.drawable.image_pass_green);
				if (dr != null) {
					dr.setBounds(0, 0, w, h);
				}
				ssb.insert(0, " ");
				ImageSpan span = new VerticalImageSpan(dr);
				ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			// Fresh and hot together give just the hot badge. The new badge appears only when
			// fresh is set without hot.
			if (item.getFresh() == 1 && item.getHot() == 1) {
				// Hot
				Drawable dr = context.getResources().getDrawable(
						R.drawable.image_hot);
				if (dr != null) {
					dr.setBounds(0, 0, w, h);
				}
				ssb.insert(0, " ");
				ImageSpan span = new VerticalImageSpan(dr);
				ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				if (item.getHot() == 1) {
					Drawable dr = context.getResources().getDrawable(
							R.drawable.image_hot);
					if (dr != null) {
						dr.setBounds(0, 0, w, h);
					}
					ssb.insert(0, " ");
					ImageSpan span = new VerticalImageSpan(dr);
					ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				if (item.getFresh() == 1) {
					Drawable dr = context.getResources().getDrawable(
							R.drawable.image_new);
					if (dr != null) {
						dr.setBounds(0, 0, w, h);
					}
					ssb.insert(0, " ");
					ImageSpan span = new VerticalImageSpan(dr);
					ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}

		return ssb;
	}
}
