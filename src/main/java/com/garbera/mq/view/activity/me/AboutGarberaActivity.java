/*
 * Shows the about screen with the app's version name and a privacy policy link. It reports page
 * start and page end to Umeng analytics from onResume and onPause, so time spent on this screen is
 * tracked.
 */
package com.garbera.mq.view.activity.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.AboutGarberaBackListener;
import unnamed.AboutGarberaPolicyListener;

public class AboutGarberaActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_garbera_activity_layout);
		findViewById(R.id.about_garbera_return).setOnClickListener(new AboutGarberaBackListener(this));
		TextView version = (TextView)findViewById(R.id.version_code);
		// The text is the letter v followed by the versionName read from the package manager in
		// getVersionName.
		version.setText("v"+getVersionName());
		TextView policy = (TextView)findViewById(R.id.garbera_policy);
		// Html.fromHtml renders the anchor as link-styled text, but the tap itself is handled by
		// the listener set on the next line.
		policy.setText(Html.fromHtml("<a href='http://www.vendor.example/policy.html'>隐私条款</a>"));
		policy.setOnClickListener(new AboutGarberaPolicyListener(this));
	}
	
	/**
	 * 得到apk版本名字
	 */
	private String getVersionName(){
		// Looks up this app's own package with flag 0. A NameNotFoundException is only logged, and
		// packInfo then stays at its initial value.
		PackageManager packageManager = getPackageManager();
		// 0：不需要额外的标志位
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo.versionName;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause so Umeng can measure the visit to this
		// named page.
		MobclickAgent.onPageStart("AboutGarberaActivity"); 
		MobclickAgent.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutGarberaActivity");
		MobclickAgent.onPause(this); 
	}

	
}
