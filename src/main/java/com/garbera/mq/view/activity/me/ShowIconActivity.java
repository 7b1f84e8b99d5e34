/*
 * Shows a user's avatar from the "icon" extra and, when "canchange" is true, lets the user pick a
 * new picture and confirm it. The picture chosen comes back in onActivityResult under request code
 * 1 as "single_path". It replaces the single entry in imagePathList, sets the file extension, is
 * decoded into avatarBitmap, and turns on the confirm button. A non-null avatarBitmap marks a
 * picture as pending: it sets the confirm button's look and whether back asks before discarding.
 * Listener and upload classes elsewhere read the path, extension, bitmap and upload listener
 * through the static accessors.
 */
package com.garbera.mq.view.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garbera.mq.R;
import com.garbera.mq.common.Config;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.util.BitmapUtil;
import com.garbera.mq.util.PhotoUtils;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.ShowIconActionListener;
import unnamed.ShowIconCallBack;
import unnamed.ShowIconCloseClickListener;
import unnamed.ShowIconDialogDismissListener;
import unnamed.ShowIconExitListener;
import unnamed.ShowIconImageViewClickListener;
import unnamed.ShowIconUploadListener;

public class ShowIconActivity extends BaseSelectPicActivityR 
{

	private ImageView avatarView;
	/**
	 * Null until a picture is decoded in onActivityResult or stored through setAvatarBitmap.
	 * Non-null means a new avatar is waiting.
	 */
	private Bitmap avatarBitmap;
	private LinearLayout pickLayout;
	private LinearLayout confirmLayout;
	private PhotoUtils photoUtils;
	
	private CallBack uploadCallBack;
	
    /**
     * Holds one entry: the "icon" extra from onCreate, which may be null, and later the most
     * recently picked path.
     */
    private final ArrayList<String> imagePathList = new ArrayList<String>();
    private String fileExtension;
    private String selectedPath;
	
	public MqDialog mqdialog;
	private Dialog pendingDialog;


	/**
	 * Made in the constructor and handed out through getUploadListener.
	 */
	private GarberaUploadCbListener uploadListener4;

    public ShowIconActivity()
    {
    	photoUtils = new PhotoUtils(this);
    	uploadCallBack = new ShowIconCallBack(this);
		uploadListener4 = new ShowIconUploadListener(this);
    }

	// Accessors for the listener classes in the unnamed package
	public static Bitmap setAvatarBitmap(ShowIconActivity activity, Bitmap bitmap) {
		activity.avatarBitmap = bitmap;
		return bitmap;
	}

	public static CallBack getUploadCallBack(ShowIconActivity activity) {
		return activity.uploadCallBack;
	}

	public static ArrayList getImagePathList(ShowIconActivity activity) {
		return activity.imagePathList;
	}

	public static Bitmap getAvatarBitmap(ShowIconActivity activity) {
		return activity.avatarBitmap;
	}

	public static String getFileExtension(ShowIconActivity activity) {
		return activity.fileExtension;
	}

	public static String getSelectedPath(ShowIconActivity activity) {
		return activity.selectedPath;
	}

	public static GarberaUploadCbListener getUploadListener(ShowIconActivity activity) {
		return activity.uploadListener4;
	}

	public static Dialog getPendingDialog(ShowIconActivity activity) {
		return activity.pendingDialog;
	}

	@Override
	public SelectType getSelectedType() {
		return SelectType.SELECT_PIC_FOR_CROP;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mTitleBar.setTitle("头像");

		// The launching intent must carry extras. "icon" may be absent, and "canchange" defaults
		// to false.
		Bundle bundle = this.getIntent().getExtras();
		//取出头像地址
		String icon = bundle.getString("icon");

		boolean canChange = bundle.getBoolean("canchange", false);

		avatarView = (ImageView) findViewById(R.id.iv_show_icon);
		// The icon is added even when null; it is only displayed when non-null.
		imagePathList.add(icon);
		
		avatarView.setOnClickListener(new ShowIconImageViewClickListener(this));
		if(icon!=null){
			ImageLoader.getInstance().displayImage(icon,avatarView, Config.displayImageOptions);
		}
		
		pickLayout=(LinearLayout)findViewById(R.id.ll_pick);
		confirmLayout=(LinearLayout)findViewById(R.id.ll_confirm);

		pickLayout.setOnClickListener(new ShowIconActionListener(this,1));
		confirmLayout.setOnClickListener(new ShowIconActionListener(this,2));
		
		//判断是否显示确定按钮
    	if (avatarBitmap==null) 
    	{
    		// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
    		if (android.os.Build.VERSION.SDK_INT < 16) {
    			confirmLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_confirm_faint));
			} else {
				confirmLayout.setBackground(this.getResources().getDrawable(R.drawable.icon_confirm_faint));
			}
    		confirmLayout.setClickable(false);
		}
    	else
    	{
    		if (android.os.Build.VERSION.SDK_INT < 16) {
    			confirmLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_confirm));
			} else {
				confirmLayout.setBackground(this.getResources().getDrawable(R.drawable.icon_confirm));
			}
    		confirmLayout.setClickable(true);
    	}

    	// Without permission to change, both buttons are hidden and the screen only displays the
    	// avatar.
    	if(!canChange)
    	{
    		pickLayout.setVisibility(View.GONE);
        	confirmLayout.setVisibility(View.GONE);
    	}
		mTitleBar.setLeftBtnClickListener(new ShowIconCloseClickListener(this));
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	if(keyCode==KeyEvent.KEYCODE_BACK)
    	{
        	
    		// With a pending picture, back asks before throwing it away. Otherwise the page
    		// finishes and slides out to the bottom. Both paths return false and skip super.
    		if(avatarBitmap!=null)
    		{
    			mqdialog = new MqDialog(this, new ShowIconDialogDismissListener(this), new ShowIconExitListener(this));
    	    	mqdialog.setTitle("是否放弃上传的头像?");
    	    	mqdialog.setMessage("");
    	    	mqdialog.setLeftButtonText("取消");
    	    	mqdialog.setRightButtonText("确定");
    	    	mqdialog.show();
    		}
    		else
    		{
    			finish();
            	// Called right after finish so that this exit animation replaces the default one.
            	overridePendingTransition(R.anim.mq_anim_no_anim,R.anim.mq_anim_push_out_to_bottom);
    		}
			return  false;
    	}
    	return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		switch (requestCode) 
		{
			case 1:
				// A cancelled pick or missing data leaves the current avatar and button state
				// unchanged.
				if ((resultCode == Activity.RESULT_OK) && (data != null))
				{
					selectedPath = data.getStringExtra("single_path");
					if (selectedPath != null) 
					{
						imagePathList.clear();
						imagePathList.add(selectedPath);
						int dotIndex = selectedPath.lastIndexOf(".");
						// The extension keeps its dot: a path ending "photo.jpg" gives ".jpg", and
						// a path with no dot gives "".
						fileExtension = dotIndex >= 0 ? selectedPath.substring(dotIndex) : "";
						// Decodes the local file with 194 by 194 as the requested size and shows
						// it at once.
						avatarBitmap = BitmapUtil.decodeBitmapFromLocalPath(selectedPath, 194,194);
						avatarView.setImageBitmap(avatarBitmap);
						if (Build.VERSION.SDK_INT < 16) 
						{
							confirmLayout.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_confirm));
						} 
						else 
						{
							confirmLayout.setBackground(this.getResources().getDrawable(R.drawable.icon_confirm));								
						}
						// Now that a picture is pending, the confirm button looks active and takes
						// clicks.
						confirmLayout.setClickable(true);
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_show_icon;
	}


	@Override
	public int[] getCropWidth() {
		// Crop output is requested as 320 by 320.
		return new int[] {320,320};
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowIconActivity"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowIconActivity");
		MobclickAgent.onPause(this);	
	}
	
}
