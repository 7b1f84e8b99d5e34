package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;

/**
 * The default upload result of a select-picture screen that set no upload listener of its own:
 * it tells the user whether the pictures were uploaded.
 */
public class ActivityUploadListener implements GarberaUploadCbListener {

	final Context context;

	public ActivityUploadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCommonComplete(ArrayList<MqImage> images) {
	}

	@Override
	public void onSuccess(ArrayList<MqImage> images) {
		MqToast.makeText(context, "图片上传成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String url) {
		MqToast.makeText(context, "图片上传成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFail() {
		MqToast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
	}
}
