/*
 * Opens the diary owner's home page, passing the owner id under "userId", or shows a toast when
 * there is no owner id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbera.mq.util.UIUtils;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;
import com.garbera.mq.view.activity.me.HomePageActivity;

public class UserHomeClickListener implements View.OnClickListener {
    final DiaryDetailActivity activity;

    public UserHomeClickListener(DiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a null owner id leads to the toast saying the content is deleted or the user does
        // not exist; an empty string still opens the page.
        if (DiaryDetailActivity.getOwnerId(activity) != null) {
            Intent intent = new Intent(activity, HomePageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", DiaryDetailActivity.getOwnerId(activity));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            UIUtils.showToast(activity, "内容已删除或者用户不存在");
        }
    }
}
