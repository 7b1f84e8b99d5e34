/*
 * Opens NewTopicActivity for a tapped group row in GroupFragment, using request code 1 so the
 * result returns to the fragment. It logs an analytics event, maps the row to a group, clears
 * canCreateTopic, deletes a stored TopicMemoryLocation of type 2 for that group, and passes the
 * group's fields as extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.dao.TopicMemoryLocation;
import com.garbera.mq.data.datasource.TopicMemoryLocationDB;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.fragment.group.GroupFragment;
import com.umeng.analytics.MobclickAgent;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupFragment fragment;

    public GroupItemClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "com_mq_community_eachgroup");

        // Row 0 maps to no group, so row n reads index n - 1: row 3 gives index 2, and rows past
        // the list's end are ignored.
        if (position > 0 && position - 1 >= 0 && position - 1 < GroupFragment.getGroups(this.fragment).size()) {
            Group group = GroupFragment.getGroups(this.fragment).get(position - 1);
            if (group != null) {
                // canCreateTopic is set false here, while the publish button sets it true.
                GroupFragment.setCanCreateTopic(this.fragment, false);
                Intent intent = new Intent();
                intent.setClass(this.fragment.getActivity(), NewTopicActivity.class);
                Bundle bundle = new Bundle();
                String id1 = group.get_id();
                TopicMemoryLocation data = TopicMemoryLocationDB.getById(id1);
                // Only a saved location of type 2 is deleted; other types and missing entries are
                // left alone.
                if (data != null && data.getType() != null && data.getType() == 2) {
                    TopicMemoryLocationDB.deleteById(id1);
                }
                // The id is put even when null, while name, description and photo are skipped when
                // absent.
                bundle.putString("id", id1);
                if (group.getName() != null) {
                    bundle.putString("name", group.getName());
                }

                if (group.getDescription() != null) {
                    bundle.putString("group_desc", group.getDescription());
                }

                if (group.getPhotos() != null && group.getPhotos().size() != 0) {
                    bundle.putString("photo", group.getPhotos().get(0));
                }
                bundle.putInt("imageText", group.getImageText());

                intent.putExtras(bundle);
                this.fragment.startActivityForResult(intent, 1);
            }
        }
    }
}
