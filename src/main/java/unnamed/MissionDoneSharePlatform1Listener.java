/*
 * Handles a click that shares the finished mission with share platform type 1. It reads the
 * mission title, day count, completion degree and rank from the activity, and builds a progress
 * sentence and a share link from those same values. It then hands both, with a bundled image and
 * the activity's share callback, to the ShareManager singleton.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionDoneSharePlatform1Listener implements View.OnClickListener {
    final MissionDoneActivity activity;

    public MissionDoneSharePlatform1Listener(MissionDoneActivity missionDoneActivity) {
        this.activity=missionDoneActivity;
    }

    @Override
    public void onClick(View view) {
        // The sentence reports the day count, the completion percent from getDegree and the
        // percent of users passed from getDoneDays. Those getters must already hold current values
        // when the button is clicked.
        String text="【"+activity.getMissionTitle(activity)+"】我已经坚持了"+activity.getDay(activity)+"天,累计完成"+activity.getDegree(activity)+"%,超过了"+activity.getDoneDays(activity)+"%的用户。";
        // Example: user mission id 42, day 7, degree 50, rank 80 gives
        // ".../usermissions/42?day=7&degree=50&rank=80&done=1".
        String shareApi = "http://www.share-site.example:8000/3.4/public/share/usermissions/"
                + activity.getUmissionId(activity) + "?day="
                + activity.getDay(activity) +"&degree="+activity.getDegree(activity) +"&rank="+activity.getDoneDays(activity)+"&done=1";
        Bitmap bitmap= BitmapFactory.decodeResource(activity.getResources(), R.drawable.pic_14e);
        ShareContentModel shareContent = new ShareContentModel();
        shareContent.setShareContentType(1);
        shareContent.setShareCallBack(activity.shareCallBack);
        shareContent.setLink(shareApi);
        shareContent.setQqZoneUrl(shareApi);
        shareContent.setText(text);
        // Platform type 1 is the value that sets this listener apart from the otherwise matching
        // type 2 and type 4 share listeners.
        shareContent.setSharePlatformType(1);
        shareContent.setmActivity(activity);
        shareContent.setBitmap(bitmap);
        ShareManager.getInstance().sendShare(shareContent);
	}

}
