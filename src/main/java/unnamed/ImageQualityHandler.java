/*
 * Switches the check icons on the image-quality screen by message code. Code 1 shows only the
 * intelligence icon, 2 only the HD icon and 3 only the save-flow icon. Each case hides the other
 * two, so one icon stays visible, and other codes leave the icons unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garbera.mq.view.activity.me.ImagequalityActivity;

public class ImageQualityHandler extends Handler {
        public ImageQualityHandler(ImagequalityActivity imagequalityActivity) {
            super();
            this.activity = imagequalityActivity;
        }

        final ImagequalityActivity activity;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case sets all three icons, so the result does not depend on which one was
            // visible before.
            switch (msg.what) {
                case 1: // intelligence
                    ImagequalityActivity.getIntelligenceIcon(activity).setVisibility(View.VISIBLE);
                    ImagequalityActivity.getHdIcon(activity).setVisibility(View.GONE);
                    ImagequalityActivity.getSaveFlowIcon(activity).setVisibility(View.GONE);
                    break;
                case 2: // hd
                    ImagequalityActivity.getIntelligenceIcon(activity).setVisibility(View.GONE);
                    ImagequalityActivity.getHdIcon(activity).setVisibility(View.VISIBLE);
                    ImagequalityActivity.getSaveFlowIcon(activity).setVisibility(View.GONE);
                    break;
                case 3: // save flow
                    ImagequalityActivity.getIntelligenceIcon(activity).setVisibility(View.GONE);
                    ImagequalityActivity.getHdIcon(activity).setVisibility(View.GONE);
                    ImagequalityActivity.getSaveFlowIcon(activity).setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
