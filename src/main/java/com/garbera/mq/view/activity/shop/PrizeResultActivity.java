/*
 * Shows the result screen for a prize draw. Two static enterActivity helpers open it, passing an
 * open type and, for type 1, the item name and share link as intent extras. onCreate reads those
 * extras. initViews then binds the views and sets the title by type, and initContentView builds
 * the share panel for type 1 only. Type 3 shows a confirm button instead, other types show
 * neither, and QQ share results come back through onActivityResult.
 */
package com.garbera.mq.view.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.data.model.ShareContentModel;
import com.garbera.mq.util.thirdutils.QQCoreManager;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.ILocalCallback;
import com.garbera.mq.view.base.ShareComponent;

import unnamed.LeftMarginLayoutListener;
import unnamed.PrizeResultGoOnClickListener;
import unnamed.PrizeShareResultCallback;

public class PrizeResultActivity extends BaseActivityR {
    private ImageView resultImage;
    private TextView resultText;
    private TextView confirmButton;
    private View shareView;

    private int openType;
    private String itemName;
    private String shareLink;

    /**
     * Static because an Intent cannot carry a callback object; the second enterActivity sets it
     * before starting the activity so it is in place when the new instance runs, and it stays set
     * until overwritten.
     */
    public static ILocalCallback<Void> onGoonClickCallback;

    /**
     * Always opens in type 1 (share mode) and supplies the prize name and link that
     * initContentView puts into the share text.
     */
    public static void enterActivity (Context from, String itemName, String shareLink){
        Intent intent = new Intent (from, PrizeResultActivity.class);
        intent.putExtra("openType", 1);
        intent.putExtra("itemName", itemName);
        intent.putExtra("shareLink", shareLink);
        from.startActivity(intent);
    }

    /**
     * Puts only the type in the intent, so onCreate reads itemName and shareLink as null; passing
     * 3 gives the confirm-button layout.
     */
    public static void enterActivity (Context from, int type, String itemName, ILocalCallback<Void> onGoonClick){
        Intent intent = new Intent (from, PrizeResultActivity.class);
        intent.putExtra("openType", type);
        onGoonClickCallback = onGoonClick;
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 1, the share mode.
        openType = getIntent().getIntExtra("openType", 1);
        itemName = getIntent().getStringExtra("itemName");
        shareLink = getIntent().getStringExtra("shareLink");

        // initViews must run first, because initContentView passes shareView, which is looked up
        // there, to ShareComponent.init.
        initViews();
        initContentView();
    }

    private void initContentView() {
        // Open type 1: a prize was won, so offer sharing it
        if (openType == 1){
            ShareContentModel shareContentModel = new ShareContentModel();
            shareContentModel.setmActivity(PrizeResultActivity.this);
            shareContentModel.setIsShareToDynamicAndWxFaverit(false);
            shareContentModel.setShareContentType(1);
            shareContentModel.setText("我在美趣大转盘抽中了"+itemName+"！快来试试你的运气吧~");
            shareContentModel.setLink(shareLink);
            shareContentModel.setQqZoneUrl(shareLink);
            // The share outcome goes to a callback object that is given this activity.
            shareContentModel.setShareCallBack(new PrizeShareResultCallback(PrizeResultActivity.this));
            ShareComponent shareComponent = new ShareComponent(this);
            shareComponent.setShareContentModel(shareContentModel);
            shareComponent.init(shareView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the QQ manager so it can complete a QQ share started from
        // this screen.
        QQCoreManager.getInstance().onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize_result;
    }

    private void initViews() {
        resultImage = (ImageView)findViewById(R.id.activity_prize_result_iv);
        resultText = (TextView)findViewById(R.id.activity_prize_result_tv);
        confirmButton = (TextView)findViewById(R.id.activity_prize_result_btn);
        shareView = findViewById(R.id.activity_prize_result_share);

        if (openType==3){
            mTitleBar.setTitle("提交成功");
        }else{
            mTitleBar.setTitle("让奖品飞");
        }
        mTitleBar.setLeftImageRes(R.drawable.icon_back);

        if (openType == 1){
            shareView.setVisibility(View.VISIBLE);
            View view = findViewById(R.id.fl);
            // The global layout listener is given this activity and the view, and it fires after
            // layout has run.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new LeftMarginLayoutListener(this, view));
        }else if (openType==3){
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new PrizeResultGoOnClickListener(this));
        }
    }

    /**
     * Gives code outside the class access to the private resultText of a given instance.
     */
    public static TextView getResultText(PrizeResultActivity activity) {
        return activity.resultText;
    }
}
