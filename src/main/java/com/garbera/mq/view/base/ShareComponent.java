/*
 * Binds share-target views inside a given layout to click listeners, each handed this component,
 * and sends the held ShareContentModel through the ShareManager singleton. The listeners reach the
 * model, the activity and sendShare through the public static accessors. Call setShareContentModel
 * before init, because init applies the share-to-dynamic visibility from the model and changes
 * nothing while it is null.
 */
package com.garbera.mq.view.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.manager.share.ShareManager;

import unnamed.SharePlatformFiveListener;
import unnamed.SharePlatformFourListener;
import unnamed.SharePlatformOneListener;
import unnamed.SharePlatformTwoListener;
import unnamed.SharePlatformZeroListener;
import unnamed.ShareToDynamicClickListener;

public class ShareComponent{
	private Activity activity;
	private View platformZero;
	private View platformTwo;
	private View platformOne;
	private View shareToDynamicView;
	private View platformThree;
	private TextView titleView;
	private View platformFive;
	private View platformFour;
	private ShareContentModel shareContent;
	/**
	 * Default view ids looked up inside the layout passed to init.
	 */
	private int platformZeroId= R.id.share_to_wx;
	private int platformTwoId= R.id.share_to_sina;
	private int platformOneId= R.id.share_to_wx_firendcircle;
	private int platformFiveId= R.id.share_to_qq_coustom;
	private int platformFourId= R.id.share_to_qzone;
	private LinearLayout dynamicLayout;
	private int shareToDynamicId= R.id.share_to_dynamic;
	private int platformThreeId= R.id.share_to_qq_qqzone;;
	private int titleId= R.id.share_title;

	// Static accessors used by the listener classes
	public static ShareContentModel getShareContent(ShareComponent component) {
		return component.shareContent;
	}

	public static void performSendShare(ShareComponent component) {
		component.sendShare();
	}

	public static Activity getActivity(ShareComponent component) {
		return component.activity;
	}

	public void setShareContentModel(ShareContentModel shareModel) {
		this.shareContent = shareModel;
	}

	public ShareComponent(Activity av){
		activity=av;
	}
	
	/**
	 * The given view must contain all the ids that get listeners, or the setOnClickListener calls
	 * fail on null.
	 */
	public void init(View view){
    	platformZero=view.findViewById(platformZeroId);
    	platformTwo=view.findViewById(platformTwoId);
    	platformOne=view.findViewById(platformOneId);
    	shareToDynamicView=view.findViewById(shareToDynamicId);
    	platformThree=view.findViewById(platformThreeId);
    	titleView=(TextView)view.findViewById(titleId);
    	platformFive=view.findViewById(platformFiveId);
    	platformFour=view.findViewById(platformFourId);
    	dynamicLayout=(LinearLayout) view.findViewById(R.id.share_to_dynamic_layout);
    	
    	platformFour.setOnClickListener(new SharePlatformFourListener(this));
      	platformZero.setOnClickListener(new SharePlatformZeroListener(this));
    	platformFive.setOnClickListener(new SharePlatformFiveListener(this));
    	platformTwo.setOnClickListener(new SharePlatformTwoListener(this));
    	platformOne.setOnClickListener( new SharePlatformOneListener(this));
    	initShareDynamic();
    	shareToDynamicView.setOnClickListener(new ShareToDynamicClickListener(this));
	}
	
	/**
	 * Reached through performSendShare; sends whatever model is currently held, which may be null
	 * if none was set.
	 */
	private void sendShare(){
		ShareManager.getInstance().sendShare(shareContent);
	}

	
	/**
	 * A null model changes nothing. dynamicLayout is only ever shown here, never hidden, and
	 * shareToDynamicView becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
	 */
	public void initShareDynamic(){
		if(shareContent!=null){
			if(shareContent.isShareToDynamicAndWxFaverit()){
				dynamicLayout.setVisibility(View.VISIBLE);
			}
			if(shareContent.isShareToDynamic()){
				shareToDynamicView.setVisibility(View.VISIBLE);
			}else{
				shareToDynamicView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * TextView.setTextSize(float) takes scaled pixels, so this is 15sp.
	 */
	public void setBottomShareTitleStyle(){
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);//居中显示
		titleView.setTextSize(15);
	}

	/**
	 * Single callback for a share-to-dynamic action.
	 */
	public interface IShareToDynamic {
		public void shareToDynamic();
	}
}
