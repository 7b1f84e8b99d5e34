/*
 * Click handler for one keyboard grid key that passes its fixed index to the adapter's key-click
 * listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.food.KeyboardGridAdapter;

public class KeyboardGridClickListener implements View.OnClickListener {
    final KeyboardGridAdapter adapter;
    /**
     * Fixed at construction, so a reused cell needs a new listener to report a different index.
     */
    final int index;

    public KeyboardGridClickListener(KeyboardGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adapter.keyClickListener.keyClickedIndex(index);
    }
}
