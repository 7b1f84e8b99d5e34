/*
 * Caches the views of one account-choice row so the adapter can rebind them without repeated
 * lookups; the constructor finds each view in the row and stores itself as the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.ChoiceAccountIitemAdapter;
import com.garbera.mq.widget.swipe.SwipeLayout;
import com.garbera.mq.R;

public class ChoiceAccountViewHolder
{
    final ChoiceAccountIitemAdapter adapter;
    public SwipeLayout swipeLayout;
    public TextView subtitleView, titleView;
    public LinearLayout contentLayout;
    public ImageView iconView;

    public ChoiceAccountViewHolder(ChoiceAccountIitemAdapter choiceAccountIitemAdapter, View view)
    {
        this.adapter = choiceAccountIitemAdapter;
        titleView = ((TextView) view.findViewById(R.id.tv_choice_account_title));
        subtitleView = ((TextView) view.findViewById(R.id.diary_title));
        swipeLayout = ((SwipeLayout) view.findViewById(R.id.list_item_swipelayout));
        contentLayout = ((LinearLayout) view.findViewById(R.id.back_layout));
        iconView = ((ImageView) view.findViewById(R.id.diary_img));
        // Stored under the plain tag, so the adapter can read this holder back with getTag() on
        // the same view.
        view.setTag(this);
    }
}
