/*
 * Holds the views of one diary row. The constructor finds the row's child views by id, inflates
 * four unattached item_record_sub views from the adapter's inflater and builds nine image views
 * sized from adapter.contentWidth. It then stores itself on the row with setTag. None of the
 * inflated or built views are added to any layout here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.adapter.diary.DiaryAdapter;
import com.garbera.mq.widget.MqImageView;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqMultilLineEmojiTextView;

import java.util.ArrayList;

public class DiaryViewHolder {
        
        final DiaryAdapter adapter;
        
        public MqUserHeaderView headerView;
        public TextView nameView;
        public MqMultilLineEmojiTextView contentView;
        public TextView timeView;
        public TextView locationView;
        public LinearLayout imageContainer;
        public TableLayout imageGrid;

        /**
         * Filled by the constructor with exactly nine views, each a third of contentWidth on a
         * side.
         */
        public ArrayList<MqImageView> imageViews;
        public TextView likeView;
        public TextView commentView;
        public RelativeLayout actionLayout;
        
        public View actionBarView;
        public View shareView;
        public View deleteView;
        public View menuView;
        
        public DiaryViewHolder(DiaryAdapter adapter, View view) {
        	
        	this.adapter = adapter;
        	
            headerView = (MqUserHeaderView) view.findViewById(R.id.iv_contact_face_iuad);
            nameView = (TextView) view.findViewById(R.id.tv_name_iuad);
            contentView = (MqMultilLineEmojiTextView) view.findViewById(R.id.tv_content_iuad);
            timeView = (TextView) view.findViewById(R.id.tv_time_iuad);
            locationView = (TextView) view.findViewById(R.id.tv_location_iuad);
            imageContainer = (LinearLayout) view.findViewById(R.id.gridview_image_container);
            imageGrid = (TableLayout) view.findViewById(R.id.gv_gridview_iuad);
            imageViews = new ArrayList<MqImageView>();

            likeView = (TextView) view.findViewById(R.id.tv_like_pregnant_diary);
            commentView = (TextView) view.findViewById(R.id.tv_comment_pregnant_diary);
            actionLayout = (RelativeLayout) view.findViewById(R.id.action_layout);
            
            // Each of the four is a separate inflation of the same layout. With a null root the
            // views have no parent, and the layout root's own layout parameters are not applied.
            actionBarView = DiaryAdapter.getInflater(adapter).inflate(R.layout.item_record_sub, null);
            shareView = DiaryAdapter.getInflater(adapter).inflate(R.layout.item_record_sub, null);
            deleteView = DiaryAdapter.getInflater(adapter).inflate(R.layout.item_record_sub, null);
            menuView = DiaryAdapter.getInflater(adapter).inflate(R.layout.item_record_sub, null);

            for(int i = 0; i < 9; i++) {
                MqImageView imageView = new MqImageView(DiaryAdapter.getActivity(adapter));
                // Square cells, a third of contentWidth by integer division: a width of 1000 gives
                // 333 by 333. The 15 px right and bottom padding sits inside that size.
                imageView.setLayoutParams(new TableRow.LayoutParams(adapter.contentWidth / 3, adapter.contentWidth / 3));
                // CENTER draws the image at its own size in the middle of the cell, neither scaled
                // up nor down.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setPadding(0, 0, 15, 15);
                imageViews.add(imageView);
            }
            // Set last, after every field is filled, so a later getTag on this row returns a
            // complete holder.
            view.setTag(this);
        }
    }
