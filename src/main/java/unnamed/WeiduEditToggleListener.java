/*
 * Toggles a mode held in the activity's public dirty flag: each click flips the flag, shows or
 * hides the same six action views together, and sets the title bar's right text to yellow when
 * they appear or back to its usual color when they go.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.weidu.WeiduActivity;

public class WeiduEditToggleListener implements View.OnClickListener
{
    final WeiduActivity activity;
    
    public WeiduEditToggleListener(final WeiduActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // When dirty is true the click leaves the mode: the six views go GONE and the flag resets,
        // so the next click takes the other branch.
        if (this.activity.dirty)
        {
            WeiduActivity.getTitleBar(this.activity).setRightTextColor(R.color.titlebar_text_right);
            this.activity.findViewById(R.id.action02).setVisibility(View.GONE);
            this.activity.findViewById(R.id.action03).setVisibility(View.GONE);
            this.activity.findViewById(R.id.action04).setVisibility(View.GONE);
            this.activity.findViewById(R.id.action05).setVisibility(View.GONE);
            this.activity.findViewById(R.id.action07).setVisibility(View.GONE);
            this.activity.findViewById(R.id.action09).setVisibility(View.GONE);
            this.activity.dirty = false;
        }
        else
        {
            WeiduActivity.getTitleBarOf(this.activity).setRightTextColor(R.color.app_text_yellow);
            this.activity.findViewById(R.id.action02).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.action03).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.action04).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.action05).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.action07).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.action09).setVisibility(View.VISIBLE);
            // Set last so the next click takes the hiding branch above.
            this.activity.dirty = true;
        }
    }
    
}
