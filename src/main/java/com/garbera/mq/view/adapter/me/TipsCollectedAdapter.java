/*
 * Binds a list of collected tips to swipeable rows, and highlights a selected tag name in the
 * title and in each tag chip. BaseSwipeAdapter calls generateView to inflate a row and attach a
 * swipe listener, then fillValues to bind the tip at a position. getCount and getItem read the
 * list reference passed to the constructor. Each row's cancel button gets a
 * TipsCancelCollectListener built from this adapter, the tip and the row's SwipeLayout. The host's
 * CollectedTipCancel callback is exposed through the static getter.
 */
package com.garbera.mq.view.adapter.me;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.widget.swipelayout.adapters.BaseSwipeAdapter;

import java.util.ArrayList;

import unnamed.TipsCancelCollectListener;
import unnamed.TipsCollectedSwipeListener;
import unnamed.TipsCollectedViewHolder;

public class TipsCollectedAdapter extends BaseSwipeAdapter {
    private Context context;
    private ArrayList<Tip> tips;
    private CollectedTipCancel collectedTipCancel;
    private final LayoutInflater inflater;

    private String selectedTagName;

    /**
     * Static accessor that lets collaborators holding this adapter reach the callback; it returns
     * null until setCollectedTipCancel has been called.
     */
    public static CollectedTipCancel getCollectedTipCancel(TipsCollectedAdapter adapter) {
        return adapter.collectedTipCancel;
    }

    /**
     * The tips list is kept as given, not copied, so getCount and getItem always reflect the
     * caller's current list.
     */
    public TipsCollectedAdapter(Context context, int textViewResourceId,
                                ArrayList<Tip> tips) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tips = tips;
    }

    /**
     * Tells BaseSwipeAdapter which child of each row is the SwipeLayout; it must match the id that
     * generateView looks up.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View row = inflater.inflate(R.layout.item_tip_collected,
                null);
        SwipeLayout swipeLayout = (SwipeLayout) row.findViewById(R.id.swipe);
        swipeLayout.addSwipeListener(new TipsCollectedSwipeListener(this));
        return row;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TipsCollectedViewHolder viewHolder = (TipsCollectedViewHolder) convertView
                .getTag(R.id.item);

        if (viewHolder == null) {
            viewHolder = new TipsCollectedViewHolder(this, convertView);
        }

        Tip tip = getItem(position);

        String title = tip.getTitle();
        // The selected tag name is upper-cased before it is matched against the title, and a null
        // selection becomes an empty string, which skips the highlight. Example: title "ABC DEF"
        // with selection "def" gives "DEF", found at index 4, so characters 4 to 7 are coloured.
        String mTagName = getSelectedTagName() == null ? "" : getSelectedTagName().toUpperCase();
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        if (!mTagName.equals("") && title.trim().contains(mTagName.trim())) {
            int start = title.indexOf(mTagName);//id 改变字体颜色的开始位置
            int end = start + mTagName.length();//id 改变字体颜色的结束位置
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mycenter_tab)),
                    start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//需要重新设置，第一个参数是ForegroundColorSpan对象，第二个，第三个表示开始和结束的位置
        }

        viewHolder.titleText.setText(style);
        viewHolder.summaryText.setText(tip.getSummary());

        // The own label shows only when the tip's own value is 1 and MqHelper reports a token.
        if (tip.getOwn() == 1 && MqHelper.hasToken()) {
            viewHolder.ownLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ownLabel.setVisibility(View.GONE);
        }

        ArrayList<String> tags = (tip.getTags() != null) ? tip.getTags()
                : null;

        if (tags != null && tags.size() > 0) {

            viewHolder.tagsLayout.setVisibility(View.VISIBLE);

            // A recycled row may still hold chips from an earlier tip, so the container is emptied
            // before one chip per tag is added.
            viewHolder.tagsContainer.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                View v1 = inflater.inflate(R.layout.item_tip_tag, null);
                TextView tag = (TextView) v1.findViewById(R.id.tag);

                String tagName = tags.get(i);

                SpannableStringBuilder tagStyle = new SpannableStringBuilder(tagName);

                // Unlike the title, each tag is matched against the selected name as given,
                // without upper-casing, and only its first occurrence is coloured.
                if (getSelectedTagName() != null && !getSelectedTagName().equals("") && tagName.trim().contains(getSelectedTagName().trim())) {
                    int start1 = tagName.indexOf(getSelectedTagName());//id 改变字体颜色的开始位置
                    int end1 = start1 + getSelectedTagName().length();//id 改变字体颜色的结束位置
                    tagStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mycenter_tab)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tag.setText(tagStyle);

                viewHolder.tagsContainer.addView(v1);
            }

        } else {
            viewHolder.tagsContainer.removeAllViews();
            viewHolder.tagsLayout.setVisibility(View.GONE);
        }


        ImageLoaderManager.getInstance().disPlayImage(viewHolder.coverImage, tip.getCover());

        // A new listener is built on every bind, so it carries this position's tip and this row's
        // SwipeLayout rather than those from the row's earlier use.
        viewHolder.cancelButton.setOnClickListener(newCollectClickListener(this, getItem(position), viewHolder.swipeLayout));
    }

    private OnClickListener newCollectClickListener(final TipsCollectedAdapter adapter, Tip tip, SwipeLayout layout) {
        return new TipsCancelCollectListener(this, tip, layout);
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Tip getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getSelectedTagName() {
        return selectedTagName;
    }

    public void setSelectedTagName(String selectedTagName) {
        this.selectedTagName = selectedTagName;
    }

    public void setCollectedTipCancel(CollectedTipCancel collectedTipCancel) {
        this.collectedTipCancel = collectedTipCancel;
    }

    /**
     * Implemented by the host to act when a tip's collection is cancelled; the adapter only stores
     * it.
     */
    public interface CollectedTipCancel {
        void cancelCollect(Tip tip);
    }
}
