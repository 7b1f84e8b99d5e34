/*
 * Renders tip rows with a highlighted title, a summary, an owner marker, a row of tag labels and a
 * cover image. The selected tag name is shared by every row: it is uppercased for the title
 * highlight, and it is trimmed and matched as given inside each tag label. getView reads it at
 * render time, so it must be set before the list redraws for rows to pick it up.
 */
package com.garbera.mq.view.adapter.discover;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.util.UIUtils;

import java.util.ArrayList;

import unnamed.TipsViewHolder;

public class TipsAdapter extends ArrayAdapter<Tip> {

    private final LayoutInflater inflater;
    private Context context;
    /**
     * Null means no selection: getView then passes an empty string as the title highlight and
     * colours no tag.
     */
    private String selectedTagName;

    public TipsAdapter(Context context, int layoutResourceId, ArrayList<Tip> list) {
        super(context, layoutResourceId, list);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(R.layout.discover_tips_item, null);
        }

        // The holder is read under the tag_first key. When none is found, a new TipsViewHolder is
        // built over the row.
        TipsViewHolder holder = (TipsViewHolder) view.getTag(R.id.tag_first);
        if (holder == null) {
            holder = new TipsViewHolder(this, view);
        }

        Tip item = getItem(position);

        String subtitle = item.getTitle();
        String highSubtitle = "";
        if (getSelectedTagName() != null) {
        	highSubtitle = getSelectedTagName().toUpperCase();
        }
        
        holder.subtitle.setText(UIUtils.getHighLightString(subtitle, highSubtitle, context));
        
        holder.title.setText(item.getSummary());

        // shown only for the user's own tips while logged in
        if (item.getOwn() == 1 && MqHelper.hasToken()) {
            holder.value.setVisibility(View.VISIBLE);
        } else {
            holder.value.setVisibility(View.GONE);
        } 

        ArrayList<String> tagList = null;
        
        if (item.getTags()!=null){
        	tagList = item.getTags();
        }
 
        // The container is emptied before tags are added, otherwise a recycled row would show the
        // previous tip's labels plus the new ones. It is also emptied when the tip has no tags.
        if (tagList!=null&&tagList.size() > 0) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.container.removeAllViews();
            
            for (int i = 0;i < tagList.size();i++) {
            	View labelItem = inflater.inflate(R.layout.discover_tips_tag_item, null);
            	TextView tagName = (TextView)labelItem.findViewById(R.id.tv_tag);
            	String tagTitle = tagList.get(i);
            	 SpannableStringBuilder tagSpannableStringBuilder = new SpannableStringBuilder(tagTitle);
                 // The match is case-sensitive and uses the trimmed selection. With tag "low fat"
                 // and selection " fat ", the trimmed "fat" is found at index 4, so characters 4
                 // to 7 are coloured high_light. Only the first occurrence is coloured.
                 if (getSelectedTagName() != null && !getSelectedTagName().trim().equals("") && 
                		 tagTitle.trim().contains(getSelectedTagName().trim())) {
                	 int fst = tagTitle.indexOf(getSelectedTagName().trim());
                	 tagSpannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.high_light)), 
                			 fst, fst + getSelectedTagName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                 }
                 tagName.setText(tagSpannableStringBuilder);
            	holder.container.addView(labelItem);
            }
        } else {
        	holder.container.removeAllViews();
            holder.arrow.setVisibility(View.GONE);
        }

        ImageLoaderManager.getInstance().disPlayImage(holder.icon, item.getCover());

        return view;
    }

	public String getSelectedTagName() {
		return selectedTagName;
	}

	public void setSelectedTagName(String selectedTagName) {
		this.selectedTagName = selectedTagName;
	}

}
