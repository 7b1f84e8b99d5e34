/*
 * Builds and sends a share of a completed mission. It assembles text from the mission title, day
 * count, degree and the value the rank callback stored. It also builds a link to the public share
 * page for the user mission and reads a bundled image. It hands all of these to the share manager,
 * and the done screen's share callback then reports the outcome.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.view.activity.mission.MissionDoneActivity;

public class MissionShareListener implements View.OnClickListener {
    final MissionDoneActivity activity;

    public MissionShareListener(MissionDoneActivity missiondoneactivity) {
        activity = missiondoneactivity;
    }

    @Override
    public void onClick(View view) {
        String s = (new StringBuilder("\u53d1\u73b0\u4efb\u52a1\u3010")).append(MissionDoneActivity.getMissionTitle(activity)).append("\u3011\u5f88\u6709\u6548\uff0c\u63a8\u8350\u7ed9\u5927\u5bb6\u8bd5\u8bd5").toString();
        // The shared text puts in the title, day, degree and rank in that order, and a percent
        // sign follows degree and rank. Day 3, degree 40 and rank 90 read as 3, 40% and 90%.
        String s1 = (new StringBuilder("\u5b8c\u6210\u4efb\u52a1\u3010")).append(MissionDoneActivity.getMissionTitle(activity)).append("\u3011@\u793a\u4f8b\u5e94\u7528  \uff0c\u6211\u5df2\u7ecf\u575a\u6301\u4e86").append(MissionDoneActivity.getDay(activity)).append("\u5929,\u7d2f\u8ba1\u5b8c\u6210").append(MissionDoneActivity.getDegree(activity)).append("%,\u8d85\u8fc7\u4e86").append(MissionDoneActivity.getDoneDays(activity)).append("%\u7684\u7528\u6237\u3002").toString();
        // The query carries day, degree and rank, so day 7, degree 50 and rank 80 give
        // ?day=7&degree=50&rank=80&done=1.
        String s2 = (new StringBuilder("http://www.app.example:8000/3.4/public/share/usermissions/")).append(MissionDoneActivity.getUmissionId(activity)).append("?day=").append(MissionDoneActivity.getDay(activity)).append("&degree=").append(MissionDoneActivity.getDegree(activity)).append("&rank=").append(MissionDoneActivity.getDoneDays(activity)).append("&done=1").toString();
        // The share image is read from a drawable resource on every click.
        Bitmap bitmap = BitmapUtil.readBitmap(activity, R.drawable.pic_2dc);
        ShareContentModel sharecontentmodel = new ShareContentModel();
        // Content type 1 and platform type 0 are passed as they stand, and both link setters get
        // the same URL.
        sharecontentmodel.setShareContentType(1);
        sharecontentmodel.setShareCallBack(activity.shareCallBack);
        sharecontentmodel.setLink(s2);
        sharecontentmodel.setQqZoneUrl(s2);
        sharecontentmodel.setText(s1);
        sharecontentmodel.setSharePlatformType(0);
        sharecontentmodel.setmActivity(activity);
        sharecontentmodel.setBitmap(bitmap);
        ShareManager.getInstance().sendShare(sharecontentmodel);
    }
}
