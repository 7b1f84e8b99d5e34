/*
 * Opens NewTopicActivity for the group tapped in the AllGroupActivity list, copying that group's
 * fields into the launch intent's extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Group;
import com.garbera.mq.view.activity.group.AllGroupActivity;
import com.garbera.mq.view.activity.group.NewTopicActivity;

public class AllGroupItemClickListener implements AdapterView.OnItemClickListener {
    final AllGroupActivity activity;
    
    public AllGroupItemClickListener(AllGroupActivity act) {
        activity = act;
    }
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tapped position indexes the activity's group list directly, so that list must line
        // up with what the adapter shows; a null entry makes the tap do nothing.
        final Group g = (Group) AllGroupActivity.getGroups(activity).get(position);
        if (g != null) {
            final Intent intent = new Intent();
            intent.setClass(activity, NewTopicActivity.class);
            final Bundle bundle = new Bundle();
            // The id is always put; name and description only when non-null, and only the first
            // photo when the photo list is non-empty, so a group with three photos sends just the
            // first.
            bundle.putString("id", g.get_id());
            if (g.getName() != null) {
                bundle.putString("name", g.getName());
            }
            if (g.getDescription() != null) {
                bundle.putString("group_desc", g.getDescription());
            }
            if (g.getPhotos() != null && g.getPhotos().size() != 0) {
                bundle.putString("photo", g.getPhotos().get(0));
            }
            bundle.putInt("imageText", g.getImageText());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
