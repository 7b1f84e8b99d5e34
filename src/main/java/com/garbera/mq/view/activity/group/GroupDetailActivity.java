/*
 * Shows one group's details from a Group passed in the launching intent: name, description, first
 * photo as a circle, member count, optional editor and rule rows, and up to four recommended-user
 * avatars. onCreate first finds the views, then fills them, then attaches listeners, and finally
 * switches between the content and a no-network layout. Static accessors let the external listener
 * classes read the group id and re-run the connectivity check.
 */
package com.garbera.mq.view.activity.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.data.model.Group;
import com.garbera.mq.data.model.RecommendUser;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.MqUserHeaderView;
import com.garbera.mq.widget.emoji.MqEmojiTextView;

import java.util.ArrayList;

import unnamed.GroupDetailActionListener;
import unnamed.GroupDetailFeedbackListener;
import unnamed.GroupDetailRecommendListener;

public class GroupDetailActivity extends BaseActivityR{

	/**
	 * Intent extra key under which callers pass a parcelable Group, read back in populateData.
	 */
	public static final String GROUP = "group";
	
	private TextView nameText;
	private TextView descriptionText;
	private TextView memberCountText;
	private TextView editorNameText;
	private MqEmojiTextView ruleText;
	private LinearLayout editorLayout;
	private LinearLayout ruleLayout;
	private LinearLayout recommendLayout;
	private LinearLayout recommendContainer;
	private ScrollView contentScrollView;
	private RelativeLayout noNetworkLayout;
	private ImageView groupImage;
	
	/**
	 * Set from the Group in populateData and handed to listeners through getGroupId; null until
	 * then.
	 */
	private String groupId;

	// Accessors used by the listener classes
	public static void refreshNetworkView(GroupDetailActivity gdActivity) {
		// Exposes the private connectivity toggle to the listener classes so they can re-check the
		// network state.
		gdActivity.updateNetworkView();
	}

	public static String getGroupId(GroupDetailActivity gdActivity) {
		return gdActivity.groupId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initContentView must run first because populateData and bindListeners dereference the
		// view fields it assigns; updateNetworkView runs last so the first frame reflects current
		// connectivity.
		initContentView();
		populateData();
		bindListeners();
		updateNetworkView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.group_detail_layout;
	}
	
	private void initContentView(){
		mTitleBar.setTitle("小组详情");
		mTitleBar.setRightText("意见反馈");
		mTitleBar.setRightTextColor(R.color.mq_white);
		
		nameText = (TextView) findViewById(R.id.gd_name);
		descriptionText = (TextView) findViewById(R.id.gd_description);
		memberCountText = (TextView) findViewById(R.id.gd_membercount);
		editorNameText = (TextView) findViewById(R.id.gd_editor_name);
		ruleText = (MqEmojiTextView) findViewById(R.id.gd_rule_des);
		contentScrollView = (ScrollView) findViewById(R.id.gd_scrollview);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
		groupImage = (ImageView) findViewById(R.id.gd_img);
		editorLayout = (LinearLayout) findViewById(R.id.gd_editor_lay);
		ruleLayout = (LinearLayout) findViewById(R.id.gd_rule_lay);
		recommendLayout = (LinearLayout) findViewById(R.id.gd_recomend_lay);
		recommendContainer = (LinearLayout) findViewById(R.id.friend_view);
	}
	
	private void bindListeners(){
		mTitleBar.setRightBtnClickListener(new GroupDetailFeedbackListener(this));
		noNetworkLayout.setOnClickListener(new GroupDetailActionListener(this));
		recommendLayout.setOnClickListener(new GroupDetailRecommendListener(this));
	}
	
	private void populateData(){
		// The intent must carry a Group under GROUP, since the result is dereferenced immediately.
		Group group = getIntent().getParcelableExtra(GROUP);
		groupId = group.get_id();
		
		nameText.setText(group.getName());
		descriptionText.setText(group.getDescription());
		// Only the first photo is shown, drawn circular; with a null or empty photo list the image
		// view is left as laid out.
		if(group.getPhotos() != null && group.getPhotos().size() > 0) {
      ImageLoaderManager.getInstance().disPlayImageCircle(groupImage, group.getPhotos().get(0));
    }
		// Concatenating with an empty string turns the member total into its text form.
		memberCountText.setText(group.getTotal() + "");
		
		// Editor and rule rows are hidden only when the field is null, so an empty string still
		// shows an empty row.
		if(group.getEditor_nickname() != null) {
		  editorNameText.setText(group.getEditor_nickname());
		  editorLayout.setVisibility(View.VISIBLE);
		}else {
      editorLayout.setVisibility(View.GONE);
    }
		
		if(group.getRuleDes() != null) {
		  ruleText.setText(group.getRuleDes());
		  ruleLayout.setVisibility(View.VISIBLE);
		}else {
      ruleLayout.setVisibility(View.GONE);
    }
		
		ArrayList<RecommendUser> users = group.getRecommend();
		// Clears old children so the container holds only the avatars added below.
		recommendContainer.removeAllViews();
		if(users != null && users.size() > 0){
			recommendLayout.setVisibility(View.VISIBLE);
			// Show at most four recommended users
			for(int i = 0; i < users.size(); i++){
				// Caps the row at four avatars: with six users, indices 0 to 3 are added and the
				// loop stops at i == 4.
				if(i == 4){
					break;
				}
				RecommendUser user = users.get(i);
				recommendContainer.addView(createRecommendUserView(user));
			}
		}else {
      recommendLayout.setVisibility(View.GONE);
    }
	}
	
	private void updateNetworkView(){
		// Online shows the content and the feedback title text; offline hides both and shows the
		// tappable no-network layout instead.
		if(MqApplication.getInstance().isNetWork()){
			contentScrollView.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
			mTitleBar.showRightText();
		}else{
			contentScrollView.setVisibility(View.GONE);
			noNetworkLayout.setVisibility(View.VISIBLE);
			mTitleBar.hideRightText();
		}
	}
	
	private View createRecommendUserView(RecommendUser user){
		// Inflated without a parent; populateData attaches the returned view with addView.
		View view = LayoutInflater.from(this).inflate(R.layout.group_recommend_user_item, null);
		MqUserHeaderView picImage = (MqUserHeaderView) view.findViewById(R.id.userav);
		
		// A null user or profile still yields an avatar view, so it takes a slot in the four
		// shown.
		if (user!= null && user.getProfile() != null) {
			// An expert value of 1 marks the avatar as a doyen; any other value clears the mark.
			picImage.setDoyen(user.getProfile().getExpert()==1?true:false);
			picImage.disPlayUserIconImage(ImageLoaderManager.getInstance(), user.getProfile().getIcon());
		}
		return view;
	}
	
}
