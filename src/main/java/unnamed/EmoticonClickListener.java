/*
 * Click handler for one emoticon cell that passes its stored emoticon string to the adapter's
 * key-click listener.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;

public class EmoticonClickListener implements View.OnClickListener {

    final EmoticonsGridAdapter adapter;
    final String emoticon;

    public EmoticonClickListener(EmoticonsGridAdapter adapter, String emoticon) {
        this.adapter = adapter;
        this.emoticon = emoticon;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time; if it is null, this throws NullPointerException.
        adapter.keyClickListener.keyClickedIndex(emoticon);
    }
}
