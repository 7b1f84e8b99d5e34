/*
 * Caches the many views of one collected-topic row: author header, text fields, flag icons, five
 * image placeholders, and the swipe layout with its back layout and cancel view. The constructor
 * looks up each view once, points the adapter-facing fields either at views already found or at
 * new lookups, and stores the holder under the id_holder key.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.view.adapter.me.TopicsCollectedAdapter;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.swipelayout.SwipeLayout;
import com.garbera.mq.R;

public class TopicsCollectedViewHolder
{
    final TopicsCollectedAdapter adapter;
    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    public ImageView vipView, likeView;
    public LinearLayout backLayout;
    public SwipeLayout swipeLayout;
    public MqUserHeaderView avatarView;
    public TextView nicknameView, titleView, timeView, replyCountView;
    /**
     * Package-private, unlike the public fields, so only code in this package can reach it.
     */
    ImageView genderView;
    // The names TopicsCollectedAdapter binds.
    public TextView nicknameText, titleText, replyText, infoText;
    public ImageView editorIcon, photoIcon, priorityIcon, hotIcon, freshIcon, recommendIcon, bestIcon;
    public View cancelButton;

    public TopicsCollectedViewHolder(TopicsCollectedAdapter topicsCollectedAdapter, View view)
    {
        this.adapter = topicsCollectedAdapter;
        // The layout id is spelled avartar; this lookup returns null if the layout uses any other
        // spelling.
        avatarView = ((MqUserHeaderView) view.findViewById(R.id.avartar));
        vipView = ((ImageView) view.findViewById(R.id.img_vip));
        genderView = ((ImageView) view.findViewById(R.id.gender));
        nicknameView = ((TextView) view.findViewById(R.id.name));
        titleView = ((TextView) view.findViewById(R.id.title));
        timeView = ((TextView) view.findViewById(R.id.time));
        replyCountView = ((TextView) view.findViewById(R.id.topic_reply_num));
        likeView = ((ImageView) view.findViewById(R.id.img_like));
        imageView1 = ((ImageView) view.findViewById(R.id.tv_avatar_holder_1));
        imageView2 = ((ImageView) view.findViewById(R.id.tv_avatar_holder_2));
        imageView3 = ((ImageView) view.findViewById(R.id.tv_avatar_holder_3));
        imageView4 = ((ImageView) view.findViewById(R.id.tv_avatar_holder_4));
        imageView5 = ((ImageView) view.findViewById(R.id.tv_avatar_holder_5));
        // The swipe layout is only looked up here; this constructor registers no drag edge on it.
        swipeLayout = ((SwipeLayout) view.findViewById(R.id.swipe));
        backLayout = ((LinearLayout) view.findViewById(R.id.back_layout));
        // These aliases share view objects: nicknameText is nicknameView, titleText is titleView,
        // replyText is replyCountView, infoText is timeView and editorIcon is vipView, so changing
        // one also changes its alias.
        nicknameText = nicknameView;
        titleText = titleView;
        replyText = replyCountView;
        infoText = timeView;
        editorIcon = vipView;
        // Unlike the aliases above, the remaining icons and the cancel view come from their own
        // lookups.
        photoIcon = ((ImageView) view.findViewById(R.id.img_photo));
        priorityIcon = ((ImageView) view.findViewById(R.id.img_priority));
        hotIcon = ((ImageView) view.findViewById(R.id.img_hot));
        freshIcon = ((ImageView) view.findViewById(R.id.img_fresh));
        recommendIcon = ((ImageView) view.findViewById(R.id.img_recommend));
        bestIcon = ((ImageView) view.findViewById(R.id.img_best));
        cancelButton = view.findViewById(R.id.cancel_collect);
        // holder is stored under an id-resource tag key
        view.setTag(R.id.id_holder, this);
    }
}
