/*
 * Deletes one custom sport when clicked: it finds the entry equal to the bound sport in the
 * activity's custom sport list, removes it from that list and from the database, refreshes the
 * custom adapter and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.garbera.mq.data.dao.CustomSport;
import com.garbera.mq.data.datasource.CustomSportDB;
import com.garbera.mq.view.activity.sport.SportHistoryActivity;

class SportDeleteClickListener implements View.OnClickListener
{
    final SportHistoryCustomDeleteListener holder;
    
    final CustomSport                      sport;
    
    SportDeleteClickListener(final SportHistoryCustomDeleteListener holder, final CustomSport sport)
    {
        this.holder = holder;
        this.sport = sport;
    }
    
    @Override
    public void onClick(final View v)
    {
        // 遍历自定义sports
        for (CustomSport tempSport : SportHistoryActivity.getCustomSports(this.holder.activity))
        {
            if (this.sport.equals(tempSport))
            {
                SportHistoryActivity.getCustomSports(this.holder.activity).remove(tempSport);
                // 数据库删除该项常用运动
                CustomSportDB.deleteByObj(tempSport);
                // 通知adapter更新
                SportHistoryActivity.getCustomAdapter(this.holder.activity).notifyDataSetChanged();
                
                SportHistoryActivity.getDialog(this.holder.activity).dismiss();
                // Stops after the first match so the loop never goes on over the list it has just
                // shrunk.
                break;
            }
        }
    }
}
