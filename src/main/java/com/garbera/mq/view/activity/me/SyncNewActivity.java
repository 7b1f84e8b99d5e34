/*
 * A sync progress page with the title bar hidden, opened through enterActivity. In onCreate it
 * reads the "is32OpenApp" extra, greets the stored user by nickname, connects a SyncController to
 * the round progress bar, and calls UserManager.dealVistorData with a SyncDialogListener.
 * startSync, reached through requestStartSync, saves the user with isSyncFail set to 1, starts the
 * progress and runs SyncManager.syncLoginData; if no user is stored, it reports failure to the
 * controller instead. Back presses are ignored. onDestroy dismisses any showing dialogs, clears
 * the controller's messages and resets UserManager.ourInstance.
 */
package com.garbera.mq.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.User;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.manager.UserManager;
import com.garbera.mq.manager.sync.SyncManager;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.adapter.SyncController;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.widget.RoundProgressBar;
import com.garbera.mq.widget.dialog.MqDialog;
import com.garbera.mq.widget.dialog.MqDialogNew;

import unnamed.SyncCallback;
import unnamed.SyncDialogListener;
import unnamed.SyncNewProgressListener;

public class SyncNewActivity extends BaseActivityR{



    /**
     * False unless a listener sets it through setChangeDataToUser before startSync. Its value is
     * passed to each new SyncManager.
     */
    private boolean changeDataToUser=false;
    private SyncController syncController;
    private RoundProgressBar  progressBar;
    /**
     * Taken from the "is32OpenApp" extra, false if absent, and passed to syncLoginData.
     */
    private boolean openedFromApp ;
    private MqDialog dialog;
    private MqDialogNew newDialog;

    /**
     * These accessors hand out the same mActivity or mContext under different names, for listener
     * classes defined elsewhere.
     */
    public static BaseActivityR getActivity(SyncNewActivity activity) {
        return activity.mActivity;
    }

    public static Context getContext(SyncNewActivity activity) {
        return activity.mContext;
    }

    // Accessors for the listener classes in the unnamed package
    public static BaseActivityR getActivityOf(SyncNewActivity activity) {
        return activity.mActivity;
    }

    public static MqDialog setDialog(SyncNewActivity activity, MqDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static MqDialogNew setNewDialog(SyncNewActivity activity, MqDialogNew newDialog) {
        activity.newDialog = newDialog;
        return newDialog;
    }

    public static boolean setChangeDataToUser(SyncNewActivity activity, boolean changeDataToUser) {
        activity.changeDataToUser = changeDataToUser;
        return changeDataToUser;
    }

    public static BaseActivityR getHostOf(SyncNewActivity activity) {
        return activity.mActivity;
    }

    public static MqDialogNew getNewDialog(SyncNewActivity activity) {
        return activity.newDialog;
    }

    public static BaseActivityR getOwnerOf(SyncNewActivity activity) {
        return activity.mActivity;
    }

    public static MqDialog getDialog(SyncNewActivity activity) {
        return activity.dialog;
    }

    public static Context getContextOf(SyncNewActivity activity) {
        return activity.mContext;
    }

    public static Context contextOf(SyncNewActivity activity) {
        return activity.mContext;
    }

    public static void requestStartSync(SyncNewActivity activity) {
        activity.startSync();
    }

    public static SyncController getSyncController(SyncNewActivity activity) {
        return activity.syncController;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openedFromApp = getIntent().getBooleanExtra("is32OpenApp",false);
        initContentView();
        // Needs progressBar, so initContentView must run before this line.
        syncController = new SyncController(progressBar);
        syncController.setProgressLisenter(new SyncNewProgressListener(this));
        UserManager.getInstance().dealVistorData(mActivity, new SyncDialogListener(this));

    }

    private void initContentView() {
        User user = UserDB.getById(MqHelper.getUserId());
        progressBar =  (RoundProgressBar)findViewById(R.id.progress);
        TextView nickname = (TextView)findViewById(R.id.nickname);
        // If no user is stored or the nickname is empty, the greeting is hidden instead of showing
        // a bare "Hi，".
        if (user == null || StringUtil.isNullOrEmpty(user.getNickname())) {
            nickname.setVisibility(View.GONE);
        } else {
            nickname.setText("Hi，"+user.getNickname());
        }
        mTitleBar.hideTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sync_new;
    }

    @Override
    public void onBackPressed() {

    }


    private void startSync() {
        User user = UserDB.getById(MqHelper.getUserId());
        if (user != null) {
            // The user record is saved with isSyncFail set to 1 before any sync work starts.
            user.setIsSyncFail(1);
            UserDB.insertOrUpdate(user);
            syncController.startProgress();
            LogUtils.LOGE("SyncManager","  syncnew");
            // A new SyncManager is built on every call, so changeDataToUser is read fresh each
            // time.
            SyncManager syncManager = new SyncManager();
            syncManager.setIsChangeDataToUser(changeDataToUser);
            syncManager.syncLoginData(mActivity, new SyncCallback(this),openedFromApp);
        } else {
            // With no stored user, failure is shown and no sync request is made.
            syncController.syncFaild();
        }
    }



    public static void enterActivity(Context context ,boolean is32OpenApp) {

        Intent intent = new Intent(context, SyncNewActivity.class);
        intent.putExtra("is32OpenApp",is32OpenApp);
        context.startActivity(intent);

    }

    /**
     * The single-argument overload passes false for is32OpenApp.
     */
    public static void enterActivity(Context context) {

        enterActivity(context, false);
    }

    @Override
    protected void onDestroy() {
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        if (newDialog != null && newDialog.isShowing()) {
            newDialog.dismiss();
        }
        // Clears pending controller messages so none are handled after the page is gone.
        syncController.removeAllMessage();
        // Resets the UserManager instance field that onCreate reached through getInstance.
        UserManager.ourInstance = null;
        super.onDestroy();

    }
}
