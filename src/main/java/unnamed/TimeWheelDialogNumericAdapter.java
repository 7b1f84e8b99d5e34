/*
 * Numeric wheel adapter for the time dialog. It remembers which index is being built and which
 * index was selected at construction. After the library's default text-view configuration, it
 * styles each item's text with the sans-serif typeface.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.garbera.mq.widget.dialog.MqTimeWheelDialog;

public class TimeWheelDialogNumericAdapter extends NumericWheelAdapter
{
    final MqTimeWheelDialog dialog;
    int currentItem;
    int selectedItem;

    public TimeWheelDialogNumericAdapter(final MqTimeWheelDialog dialog, final Context context, final int minValue, final int maxValue, final String format, final int selectedItem)
    {
        super(context, minValue, maxValue, format);
        this.dialog = dialog;
        this.selectedItem = selectedItem;
    }

    @Override
    protected void configureTextView(final TextView view)
    {
        super.configureTextView(view);
        if (this.currentItem == this.selectedItem);
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(final int index, final View convertView, final ViewGroup parent)
    {
        // The index is stored before delegating, so configureTextView, if reached while the
        // superclass builds this item, can compare it with selectedItem.
        this.currentItem = index;
        return super.getItem(index, convertView, parent);
    }
}
