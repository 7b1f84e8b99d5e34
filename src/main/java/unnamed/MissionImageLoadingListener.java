/*
 * Keeps a mission row's icon showing the adapter's default cover while its image loads and
 * whenever loading ends without a bitmap. Each callback first runs the library's base handling. It
 * then sets the cover on the holder's icon view, not on the view the loader passes in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.garbera.mq.view.adapter.mission.MissionAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class MissionImageLoadingListener extends SimpleImageLoadingListener {

    final MissionAdapter adapter;

    final MissionViewHolder viewHolder;

    public MissionImageLoadingListener(MissionAdapter adapter, MissionViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
        viewHolder.iconView.setImageBitmap(MissionAdapter.getDefaultCover(adapter));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A successful load that returns a bitmap changes nothing here. Only a null bitmap falls
        // back to the default cover.
        if (loadedImage == null) {
            viewHolder.iconView.setImageBitmap(MissionAdapter.getDefaultCover(adapter));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        viewHolder.iconView.setImageBitmap(MissionAdapter.getDefaultCover(adapter));

    }
}
