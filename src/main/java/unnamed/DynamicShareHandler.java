/*
 * Posts the captured analysis image to the in-app dynamic feed. It builds a SendDynamicInparam
 * from the activity's base activity, with a one-element photo list holding the activity's stored
 * url. It reuses the content model's share callback so that ShareSendCallBack reports the result,
 * then opens SendDynamicActivity.
 */
package unnamed;

import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.view.activity.group.SendDynamicActivity;
import com.garbera.mq.view.activity.record.EveryDayAnalyseAcitivity;
import com.garbera.mq.view.base.ShareComponent;

import java.util.ArrayList;

class DynamicShareHandler implements ShareComponent.IShareToDynamic {
    final ShareContentModel model;
    final AnalyseShareBitmapTask task;

    DynamicShareHandler(AnalyseShareBitmapTask task, ShareContentModel model){
    	this.task = task;
    	this.model = model;
    }
    
    @Override
    public void shareToDynamic() {
        SendDynamicInparam inparam = new SendDynamicInparam(EveryDayAnalyseAcitivity.getBaseActivity(task.activity));
        ArrayList<String> photoPaths = new ArrayList<String>();
        photoPaths.add(EveryDayAnalyseAcitivity.getUrl(task.activity));
        inparam.setSport(photoPaths, false);
        // The callback is read from the model when sharing happens, so it is the one
        // showShareDialog attached.
        inparam.setCallBack(model.getShareCallBack());
        SendDynamicActivity.enterActivity(inparam);

    }
}
