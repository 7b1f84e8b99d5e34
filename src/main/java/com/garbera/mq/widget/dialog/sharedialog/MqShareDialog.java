/*
 * A dialog that embeds a ShareComponent inside an MqDialogNew frame. The constructor creates the
 * component for the given activity, gives it the share content and sets the dialog's content
 * layout. Later, onCreate runs the parent's setup first and then initialises the component into
 * contenView, which is inherited from MqDialogNew.
 */
package com.garbera.mq.widget.dialog.sharedialog;

import android.os.Bundle;
import android.view.View;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.ShareComponent;
import com.garbera.mq.widget.dialog.MqDialogNew;

/**
 * 分享dialog，可选择不同分享方式进行分享
 * 
 *
 */
public class MqShareDialog  extends MqDialogNew {
	private ShareComponent shareComponent;
	private ShareContentModel shareContent;
	private BaseActivityR activity2;

	public MqShareDialog(BaseActivityR context, ShareContentModel shareContent,
			View.OnClickListener listener) {
		super(context, listener);
		this.shareContent = shareContent;
		this.activity2 = context;
		initShareComponent();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareComponent.init(contenView);
	}

	private void initShareComponent() {
		shareComponent = new ShareComponent(activity2);
		shareComponent.setShareContentModel(shareContent);
		setContentLayout(R.layout.layout_dialog_share);
	}
}
