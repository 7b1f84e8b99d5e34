package unnamed;

import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;

/**
 * ActivityUploadListener for screens built on BaseSelectPicActivityR.
 */
public class ActivityUploadListenerR extends ActivityUploadListener {

	public ActivityUploadListenerR(BaseSelectPicActivityR activity) {
		super(activity);
	}
}
