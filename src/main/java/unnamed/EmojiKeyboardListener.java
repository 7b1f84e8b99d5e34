/*
 * Attaches or removes the emoji picker fragment on the write screen as the keyboard layout reports
 * state changes. The picker reference stored on the activity is the shared state: non-null means a
 * picker is attached, so each state acts only once per attach and remove cycle. On attach, the
 * picker is wired with three nested listeners that hold this object and reach the activity through
 * it.
 */
package unnamed;

import android.widget.ScrollView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.diary.WriteTextActivity;
import com.garbera.mq.view.fragment.diary.EmojiconPickerFragment;
import com.garbera.mq.widget.KeyboardLayout;

public class EmojiKeyboardListener implements KeyboardLayout.onKybdsChangeListener {
    final WriteTextActivity activity;

    public EmojiKeyboardListener(WriteTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyBoardStateChange(int state) {
        // state -3 attaches the emoji picker, state -2 removes it
        switch (state) {
            case -3:
                // A second -3 while a picker exists does nothing, which keeps a duplicate fragment
                // out of the panel container.
                if (WriteTextActivity.getEmojiconPicker(activity) == null) {
                    WriteTextActivity.setEmojiconPicker(activity, new EmojiconPickerFragment());
                    WriteTextActivity.getEmojiconPicker(activity).setKeyClickListener(new EmojiKeyClickListener(this));
                    WriteTextActivity.getEmojiconPicker(activity).setOnCheckedChangeListener(new EmojiCheckedListener(this));
                    WriteTextActivity.getEmojiconPicker(activity).setOnClickListener(new EmojiKeyboardToggleListener(this));
                    WriteTextActivity.setTransaction(activity, WriteTextActivity.getFragmentManager(activity).beginTransaction());
                    WriteTextActivity.getTransaction(activity).setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
                    WriteTextActivity.getTransaction(activity).add(R.id.emo_panel_container, WriteTextActivity.getEmojiconPicker(activity));
                    WriteTextActivity.getTransaction(activity).commit();
                    WriteTextActivity.getScrollView(activity).fullScroll(ScrollView.FOCUS_DOWN);
                    // The picker is told the editor's current text length, e.g. 12 for a
                    // 12-character entry.
                    WriteTextActivity.getEmojiconPicker(activity).setTextNum(WriteTextActivity.getEditText(activity).getText().length());
                }
                break;
            case -2:
                if (WriteTextActivity.getEmojiconPicker(activity) != null) {
                    WriteTextActivity.setTransaction(activity, WriteTextActivity.getFragmentManager(activity).beginTransaction());
                    WriteTextActivity.getTransaction(activity).remove(WriteTextActivity.getEmojiconPicker(activity));
                    WriteTextActivity.getTransaction(activity).commit();
                    // Clearing the reference lets the next -3 build a fresh picker; states other
                    // than -3 and -2 are ignored.
                    WriteTextActivity.setEmojiconPicker(activity, null);
                }
                break;
        }
    }
}
