/*
 * Builds the writing bar with an emoji toggle, a keyboard toggle and a character counter, and
 * caches the inflated view so it is created only once. Listeners and the count are first stored in
 * fields and applied when the view is inflated. After that, setTextNum also updates the counter
 * directly.
 */
package com.garbera.mq.view.fragment.diary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.base.BaseFragment;

public class EmojiconPickerFragment extends BaseFragment {
    private View contentView;
    private ToggleButton clickToggle;
    private ToggleButton checkedToggle;
    private TextView numText;
    private int textNum;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private View.OnClickListener clickListener;
    private EmoticonsGridAdapter.KeyClickListener keyClickListener;    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation and listener wiring run only on the first call, and later calls return the
        // cached view. Listeners set after this point are stored but never attached.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.write_diary_bar, container, false);
            checkedToggle = (ToggleButton)contentView.findViewById(R.id.view_emoji_checked);
            checkedToggle.setOnCheckedChangeListener(checkedChangeListener);
            
            clickToggle = (ToggleButton)contentView.findViewById(R.id.toggle_keyboard);
            clickToggle.setOnClickListener(clickListener);
            
            numText = (TextView)contentView.findViewById(R.id.tv_text_num);
            // Shows any count that was set before the view existed.
            setTextNum(textNum);
        }
        return contentView;
    }

    public void setKeyClickListener(EmoticonsGridAdapter.KeyClickListener listener){
        keyClickListener = listener;
    }
    public void setOnCheckedChangeListener (CompoundButton.OnCheckedChangeListener listener){
        checkedChangeListener = listener;
    }
    public void setOnClickListener(View.OnClickListener listener){
        clickListener = listener;
    }
    /**
     * Stores the count and, once the counter view exists, shows it out of 800. For example, 799
     * shows "799/800" in mq_content, and 800 or more switches to main_color. getResources needs
     * the fragment to be attached.
     */
    public void setTextNum (int num) 
    {
    	textNum = num;
    	if (numText != null)
    	{
    		numText.setText(num + "/800");
    		if (num >= 800)
    		{
    			numText.setTextColor(getResources().getColor(R.color.main_color));
    		}
    		else
    		{
    			numText.setTextColor(getResources().getColor(R.color.mq_content));
    		}
    	}
    }
}
