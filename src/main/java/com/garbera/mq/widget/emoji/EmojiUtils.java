/*
 * Recognises emoji keys as bracketed names found in either emoji list of MqEmojiMap. Uses them to
 * measure text without the keys and to make a field delete a key as one unit.
 */
package com.garbera.mq.widget.emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for text holding emoji keys ("[大哭]").
 */
public class EmojiUtils {

	/**
	 * Matches one bracketed run with no bracket inside, so "[[大哭]" yields only "[大哭]".
	 */
	private static final Pattern TOKEN = Pattern.compile("\\[([^\\[\\]]+?)\\]");

	private EmojiUtils() {
	}

	static boolean isEmojiKey(String token) {
		// Compares the whole token, brackets included, with each model's name.
		for (MqEmojiModel model : MqEmojiMap.EmojiGirlList) {
			if (model.getName().equals(token)) return true;
		}
		for (MqEmojiModel model : MqEmojiMap.EmojiOtherList) {
			if (model.getName().equals(token)) return true;
		}
		return false;
	}

	/** The length of the text without its emoji keys. Example: "好[大哭]吃" gives 2. */
	public static int getExceptEmojiLength(String text) {
		int length = text.length();
		for (Matcher matcher = TOKEN.matcher(text); matcher.find();) {
			// Bracketed text that is not a key, such as "[abc]", stays counted.
			if (isEmojiKey(matcher.group())) length -= matcher.end() - matcher.start();
		}
		return length;
	}

	/** Deleting the "]" of an emoji key in the field deletes the whole key. */
	public static void bindDeleteWholeEmojiText(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			private int tokenStart = -1;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				tokenStart = -1;
				// Only a single ']' being deleted qualifies, and the key must end at that
				// character.
				if (count == 1 && after == 0 && s.charAt(start) == ']') {
					int open = s.toString().lastIndexOf('[', start);
					if (open >= 0 && isEmojiKey(s.subSequence(open, start + 1).toString())) tokenStart = open;
				}
			}

			private int tokenEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// After the deletion, start is where the ']' was, so the rest of the key spans
				// tokenStart to start: in "a[大哭]", deleting the ']' then removes "[大哭" from 1 to
				// 4, leaving "a".
				tokenEnd = start;
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (tokenStart >= 0) {
					int begin = tokenStart;
					// The delete re-enters this watcher, whose beforeTextChanged resets
					// tokenStart, so the start is copied first.
					tokenStart = -1;
					s.delete(begin, tokenEnd);
				}
			}
		});
	}
}
