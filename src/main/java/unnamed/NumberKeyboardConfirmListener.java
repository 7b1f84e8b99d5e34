/*
 * Confirm button handler for an MQNumberKeyboard that does nothing unless a finish listener is
 * set. A value that is non-empty and above zero hides the keyboard and the activity's header bar,
 * passes the value and the selected unit text to the finish listener, and clears the field. Any
 * other value shows a toast asking for an amount.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.util.UIUtils;
import com.garbera.mq.widget.MQNumberKeyboard;

public class NumberKeyboardConfirmListener implements View.OnClickListener {

    public NumberKeyboardConfirmListener(MQNumberKeyboard self) {

        this.keyboard = self;
    }

    final MQNumberKeyboard keyboard;

    @Override
    public void onClick(View v) {

        if (MQNumberKeyboard.getFinishListener(keyboard) != null) {
            // A zero value such as "0" or "0.0" fails this check and leads to the toast.
            if (!StringUtil.isNullOrEmpty(MQNumberKeyboard.getValueView(keyboard).getText().toString()) && Float.parseFloat(MQNumberKeyboard.getValueView(keyboard).getText() .toString()) > 0) {
                keyboard.setVisibility(View.GONE);

                // The header bar is looked up from the activity only once and is then stored on
                // the keyboard for later confirms.
                if (MQNumberKeyboard.getToolbarView(keyboard) == null && MQNumberKeyboard.getActivity(keyboard) != null)
                    MQNumberKeyboard.setToolbarView(keyboard, MQNumberKeyboard.getActivity(keyboard).findViewById(R.id.header_bar));

                if (MQNumberKeyboard.getToolbarView(keyboard) != null)
                    MQNumberKeyboard.getToolbarView(keyboard).setVisibility(View.GONE);

                MQNumberKeyboard.getFinishListener(keyboard)
                        .onFinish(MQNumberKeyboard.getValueView(keyboard).getText().toString(),
                                keyboard.getSelectedText());
                // The field is cleared only after the listener has read the value.
                MQNumberKeyboard.getValueView(keyboard).setText("");
            } else
                UIUtils.showToast(MQNumberKeyboard.getContext(keyboard), "你还没有输入分量哦~");
        }
    }
}
