/*
 * Lets one backspace remove a whole bracketed emoji key from an EditText. beforeTextChanged checks
 * whether the character being deleted is a closing ']' whose key, starting at '[', appears in the
 * emoji key string, and if so it records the range. afterTextChanged then deletes that range and
 * clears the flag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garbera.mq.widget.emoji.MqEmojiMap;

public final class EmojiTextWatcher implements TextWatcher {

    /**
     * Set only when a known key's ']' is being deleted, and cleared on the next afterTextChanged.
     */
    private boolean pending;
    private int start;
    private int end;
    final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        pending = false;
    }

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {

    }

    // When the trailing "]" of an emoji key is deleted, remember the range of the whole key
    @Override
    public void beforeTextChanged(CharSequence source, int start, int after, int count) {
        // By the TextWatcher contract, the fourth argument is the number of characters inserted,
        // so 0 means a pure deletion.
        if (count == 0 && source.toString().length() > 0) {
            try {
                // Only a change at the last character is checked. For "ab[x]" with start 4, first
                // is 2 and key is "[x]". If no '[' precedes it, substring throws and the catch
                // leaves pending unset.
                if (start + 1 >= source.toString().length()) {
                    if ("]".equals(source.toString().substring(start, start + 1))) {
                        int first = source.toString().lastIndexOf("[", start);
                        String key = source.toString().substring(first, start + 1);
                        if (MqEmojiMap.allEmojiKeyStr.indexOf(key) >= 0) {
                            this.pending = true;
                            this.start = first;
                            this.end = start;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (pending) {
            pending = false;
            // The recorded end is the index of the ']' that was already removed. For "ab[x]", the
            // text is now "ab[x" and delete(2, 4) leaves "ab".
            editText.getText().delete(start, end);
            start = 0;
            end = 0;
        }
    }
}
