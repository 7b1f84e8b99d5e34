/*
 * Composes and posts a "dynamic": text plus optional pictures, or text attached to a shared topic.
 * The static enterActivity sets the static entryType and sendType, stores callbacks, and then
 * starts the screen. Because of this, it must be called before the activity is created, and each
 * new launch overwrites those values. onCreate reads the intent extras and builds the input,
 * mission and picture views for the current entryType. commit either posts a topic share directly,
 * or uploads the pictures through picGridView, after which uploadListener continues. The static
 * sendMission builds the JSON payload, may store a ShowMission locally and trigger a calorie
 * recount, and then posts it.
 */
package com.garbera.mq.view.activity.group;

import com.garbera.mq.view.base.TitleBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.MissionTask;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.dao.ShowMission;
import com.garbera.mq.data.dao.UserMission;
import com.garbera.mq.data.datasource.UserMissionDB;
import com.garbera.mq.data.model.SendDynamicInparam;
import com.garbera.mq.data.net.DynamicNet;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.manager.qiniu.GarberaUploadCbListener;
import com.garbera.mq.manager.share.ShareManager;
import com.garbera.mq.service.UserCaloricChangeInstance;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.auth.LoginActivity;
import com.garbera.mq.view.activity.gallery.SelectType;
import com.garbera.mq.view.base.FaceKeyboardInput;
import com.garbera.mq.widget.dialog.BottomSelectDialog;
import com.garbera.mq.widget.dialog.MqLoadingDialog;
import com.garbera.mq.widget.dialog.sharedialog.MqBottomShareDialog;
import com.garbera.mq.widget.selectPic.BaseSelectPicActivityR;
import com.garbera.mq.widget.selectPic.MQPicImageGridView;
import com.garbera.mq.widget.toast.MqToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.SendDynamicCallBack;
import unnamed.SendDynamicClickListener;
import unnamed.SendDynamicExitDialogListener;
import unnamed.SendDynamicInputChangeHandler;
import unnamed.SendDynamicInputModeHandler;
import unnamed.SendDynamicLogoutReceiver;
import unnamed.SendDynamicTextChangeHandler;
import unnamed.SendDynamicUploadListener;
import unnamed.ShowMissionCallBack;

public class SendDynamicActivity extends BaseSelectPicActivityR {

  /**
   * Starts at -1 and is read or written only through the static getSelectedPosition and
   * setSelectedPosition accessors.
   */
  private int selectedPosition = -1;

  private LayoutInflater layoutInflater;
  private String missionId;
  private String taskId;
  private String taskName;
  private String mets;
  /**
   * Static and set only by enterActivity: 0 for types 0–2, 1 for type 3 and 2 for types 4 and 5.
   * readIntentExtras and every init method branch on it.
   */
  private static int entryType = 0;// 圈子入口 = 1; 任务入口 = 0;
  /**
   * Set by enterActivity to 1, 2, 3 or 4 depending on the launch type, and sent as "type" by
   * sendMission whenever content or pictures are present.
   */
  private static int sendType = 1;
  private EditText contentEditText;
  private View rootView;
  private FaceKeyboardInput faceKeyboardInput;
  private LinearLayout noMissionLayout;
  private LinearLayout missionInfoLayout;
  private LinearLayout metsLayout;
  private TextView metsLabel;
  private BottomSelectDialog bottomSelectDialog;
  private MQPicImageGridView picGridView;
  private String topicId;
  private String topicContent;
  private String topicImgUrl;
  /**
   * Overwritten both by setSendCallBack and by every sendMission call, so the most recent
   * assignment wins.
   */
  private static CallBack sendCallBack;
  /**
   * Set by enterActivity for types 3–5 and cleared in readIntentExtras unless the intent carries
   * have_callback=true. Mission launches therefore always clear it.
   */
  private static ShareManager.ISendCallBack shareCallBack;
  private MqLoadingDialog loadingDialog;
  private ArrayList<String> picList;
  private int resultCode;
  /**
   * Used as the fallback when the "resultcode" extra is absent. It matches the 999 that
   * enterActivity passes when no request code is given.
   */
  private final int defaultResultCode = 999;// 当不返回 请求 的时候  默认 回调给 此类相关人
  /**
   * When the pic_editable extra is false, initPicViews disables every picture operation on
   * picGridView.
   */
  private boolean picEditable = true;
  private MissionTask missionTask;
  /**
   * Registered in onCreate and unregistered in onDestroy. Both this receiver and the upload
   * listener hold a reference to this activity.
   */
  private BroadcastReceiver logoutReceiver = new SendDynamicLogoutReceiver(this);
  private GarberaUploadCbListener uploadListener = new SendDynamicUploadListener(this);

	// Accessors used by the listener and callback classes.
	public static String getTaskId(SendDynamicActivity activity) {
		return activity.taskId;
	}

	public static Context getHostContext(SendDynamicActivity activity) {
		return activity.mContext;
	}

	/**
	 * getTitleBar, getTitleBarView, getTitleBarHolder, getTitleBarRef and getTitleBarWidget all
	 * return the same mTitleBar.
	 */
	public static TitleBar getTitleBar(SendDynamicActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBarView(SendDynamicActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBarHolder(SendDynamicActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBarRef(SendDynamicActivity activity) {
		return activity.mTitleBar;
	}

	public static TitleBar getTitleBarWidget(SendDynamicActivity activity) {
		return activity.mTitleBar;
	}

	public static FaceKeyboardInput getFaceKeyboard(SendDynamicActivity activity) {
		return activity.faceKeyboardInput;
	}

	public static CallBack buildCallBack(SendDynamicActivity activity) {
		return activity.createSendCallBack();
	}

	public static void triggerConfirmExit(SendDynamicActivity activity) {
		activity.confirmExit();
	}

	public static int getResultCode(SendDynamicActivity activity) {
		return activity.resultCode;
	}

	public static MqLoadingDialog getLoadingDialog(SendDynamicActivity activity) {
		return activity.loadingDialog;
	}

	public static BottomSelectDialog getBottomSelectDialog(SendDynamicActivity activity) {
		return activity.bottomSelectDialog;
	}

	public static int getSelectedPosition(SendDynamicActivity activity) {
		return activity.selectedPosition;
	}

	/**
	 * Returns the assigned value so that callers can use the assignment as an expression.
	 */
	public static int setSelectedPosition(SendDynamicActivity activity, int value) {
		activity.selectedPosition = value;
		return value;
	}

	public static LinearLayout getNoMissionLayout(SendDynamicActivity activity) {
		return activity.noMissionLayout;
	}

	public static String getMissionId(SendDynamicActivity activity) {
		return activity.missionId;
	}

	public static LinearLayout getMissionInfoLayout(SendDynamicActivity activity) {
		return activity.missionInfoLayout;
	}

	public static EditText getContentEditText(SendDynamicActivity activity) {
		return activity.contentEditText;
	}

	public static MissionTask getMissionTask(SendDynamicActivity activity) {
		return activity.missionTask;
	}

  public static CallBack setSendCallBack(CallBack sendCallBack) {
    SendDynamicActivity.sendCallBack = sendCallBack;
    return sendCallBack;
  }

  public static int getEntryType() {
    return entryType;
  }

  public static ShareManager.ISendCallBack getShareCallBack() {
    return shareCallBack;
  }

  public static CallBack getSendCallBack() {
    return sendCallBack;
  }

  /**
   * Without a token, it only opens LoginActivity and leaves the static fields untouched. Types
   * outside 0–5 start nothing at all.
   */
  public static void enterActivity(SendDynamicInparam param) {
    if (!MqHelper.hasToken()) {
      Intent intent = new Intent(param.getActivity(), LoginActivity.class);
      param.getActivity().startActivity(intent);
    } else {
      int type = param.getType();
      switch (type) {
        case 0:
        case 1:
        case 2: {
          entryType = 0;
          sendType = 1;
          // A request code of 0 means a plain start, with 999 passed as the result code. Any other
          // request code uses startActivityForResult and passes the caller's result code instead.
          if (param.getRequestCode() == 0) {
            //启动方法 形参 与 回调都定义在 param 内
            Intent intent = buildSendIntent(param.getActivity(), param.getMissionId(),
                param.getUserMissionId(), param.getTaskId(), 999);
            param.getActivity().startActivity(intent);
          } else {
            Intent intent = buildSendIntent(param.getActivity(), param.getMissionId(),
                param.getUserMissionId(), param.getTaskId(), param.getResultCode());
            param.getActivity().startActivityForResult(intent,param.getRequestCode());
          }
          break;
        }
        // Topic share: the topic id, title and image go into extras, and the share callback is
        // stored statically for confirmExit to use.
        case 3: {
          entryType = 1;
          sendType = 2;
          Intent intent = new Intent(param.getActivity(), SendDynamicActivity.class);
          intent.putExtra("topic_id", param.getTopicId());
          intent.putExtra("topic_content", param.getTopicTitle());
          intent.putExtra("topic_imgurl", param.getTopicImgUrl());
          intent.putExtra("have_callback", true);
          shareCallBack = param.getCallBack();
          param.getActivity().startActivity(intent);
          break;
        }
        // Picture share: type 4 gives sendType 3 and type 5 gives sendType 4. The picture list and
        // the editable flag travel as extras.
        case 4:
        case 5: {
          entryType = 2;
          if (type == 4) {
            sendType = 3;
          } else {
            sendType = 4;
          }
          Intent intent = new Intent(param.getActivity(), SendDynamicActivity.class);
          intent.putExtra("pic_list", param.getPicUrlList());
          intent.putExtra("pic_editable", param.isPicEditable());
          intent.putExtra("have_callback", true);
          shareCallBack = param.getCallBack();
          param.getActivity().startActivity(intent);
          break;
        }
      }
    }
  }

  /**
   * Null ids become "". The MissionTask is looked up only when both taskId and umId are non-empty,
   * and the "missiontask" extra is written even when that lookup returns null. The mets value is
   * written as "" when it is null or its magnitude is below 0.001. For example, 0.0005 gives ""
   * and -3.5 gives "-3.5".
   */
  private static Intent buildSendIntent(Context ctx, String mId, String umId, String taskId, int rsc) {
    Intent intent = new Intent(ctx, SendDynamicActivity.class);
    if (mId == null) {
      mId = "";
    }
    if (umId == null) {
      umId = "";
    }
    if (taskId == null) {
      taskId = "";
    }
    intent.putExtra("missionid", mId);
    intent.putExtra("taskid", taskId);
    intent.putExtra("resultcode", rsc);
    if (!taskId.isEmpty() && !umId.isEmpty()) {
      MissionTask task = UserMissionDB.getMissionTask(taskId, umId);
      intent.putExtra("missiontask", task);
      if (task != null) {
        intent.putExtra("taskname", task.getTodo());
        Float mets2 = task.getMets();
        if (mets2 == null || Math.abs(mets2) < 0.001) {
          intent.putExtra("mets", "");
        } else {
          intent.putExtra("mets", task.getMets().toString());
        }
      }
    }
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_send;
  }

  @Override
  public SelectType getSelectedType() {
    return SelectType.SELECT_PIC_MUL;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This receiver is unregistered in onDestroy.
    LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("action_user_logout"));
    initViews();
  }

  /**
   * readIntentExtras must run before the three init methods, because they rely on the fields and
   * the non-null defaults it sets. The left and right title buttons each receive their own
   * SendDynamicClickListener.
   */
  private void initViews() {
    mTitleBar.setTitle("发动态");
    mTitleBar.setRightText("发送");
    mTitleBar.setLeftText("取消");
    mTitleBar.setRightBtnClickListener(new SendDynamicClickListener(this));
    mTitleBar.setLeftBtnClickListener(new SendDynamicClickListener(this));

    setParentContentBackgroundColor(getResources().getColor(R.color.backgroundgray));

    readIntentExtras();
    initInputViews();
    initMissionViews();
    initPicViews();

  }

  /**
   * The soft keyboard starts hidden when a mission id is present. A topic entry shows the topic
   * card, hides the picture grid, and gives FaceKeyboardInput no text handler and no grid. All
   * other entries show the grid and wire it into the input. Text is capped at 300 characters.
   */
  private void initInputViews() {
    if (!StringUtil.isNullOrEmpty(missionId)) {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    rootView = mActivity.findViewById(R.id.rl_root);
    contentEditText = (EditText) findViewById(R.id.edittext);
    picGridView = (MQPicImageGridView) findViewById(R.id.mgv_img);
    // image
    LinearLayout innerLayout = (LinearLayout) findViewById(R.id.topic_inner_layout);
    ImageView topicImg = (ImageView) findViewById(R.id.topic_img);
    TextView topicContentText = (TextView) findViewById(R.id.topic_content);
    if (entryType == 1) {
      innerLayout.setVisibility(View.VISIBLE);
      picGridView.setVisibility(View.GONE);
      ImageLoaderManager.getInstance().disPlayImage(topicImg, topicImgUrl,
          ImageLoaderManager.getInstance().getTopicDefaultOpiton(R.drawable.default_100));
      topicContentText.setText(topicContent);
      // text
      faceKeyboardInput =
              new FaceKeyboardInput(this, contentEditText, null,
                      new SendDynamicInputChangeHandler(this), null);
    } else {
      picGridView.setVisibility(View.VISIBLE);
      innerLayout.setVisibility(View.GONE);
      // picture
      picGridView.setContentDescription("添加照片");
      picGridView.setSelectActivity(this);
      // text
      faceKeyboardInput =
              new FaceKeyboardInput(this, contentEditText, new SendDynamicTextChangeHandler(this),
                      new SendDynamicInputModeHandler(this), picGridView);
    }

    loadingDialog = new MqLoadingDialog(this);
    loadingDialog.setCancelable(false);
    faceKeyboardInput.setEtMaxLength(300);
    bottomSelectDialog = new BottomSelectDialog(mContext, new String[]{"不发了(→_→)"},
            new SendDynamicExitDialogListener(this));
    bottomSelectDialog.setTitle("不发了么？o(>﹏<)o");
  }

  /**
   * Views are looked up first so that the fields are set even on the topic path, which then
   * returns early. taskName and mets are never null here, because readIntentExtras defaulted them
   * to "".
   */
  private void initMissionViews() {
    missionInfoLayout = (LinearLayout) mActivity.findViewById(R.id.layout_mission_info);
    metsLayout = (LinearLayout) mActivity.findViewById(R.id.layout_mission_mets);
    noMissionLayout = (LinearLayout) mActivity.findViewById(R.id.rl_mission);
    metsLabel = (TextView) mActivity.findViewById(R.id.tv_mets_left);
    if (entryType == 1) {
      return;
    }
    if (missionId == null || missionId.isEmpty()) {
      noMissionLayout.setVisibility(View.VISIBLE);
      missionInfoLayout.setVisibility(View.GONE);
  } else {
      noMissionLayout.setVisibility(View.GONE);
      missionInfoLayout.setVisibility(View.VISIBLE);
      if (!taskName.isEmpty() && !mets.isEmpty()) {
        metsLayout.setVisibility(View.VISIBLE);
        TextView taskNameView = (TextView) mActivity.findViewById(R.id.tv_task_name);
        taskNameView.setText(taskName);
        TextView metsTextView = (TextView) mActivity.findViewById(R.id.tv_mets_value);
        String metsS;
        // A negative value is treated as consumed. For example, "-3.5" shows the label 消耗 with the
        // value "3.5". Any other value shows 摄入 with the value unchanged.
        if (mets.contains("-")) {
          metsS = mets.replace("-", "");
          metsLabel.setText("( 消耗");
        } else {
          metsS = mets;
          metsLabel.setText("( 摄入");
        }
        metsTextView.setText(metsS);
      } else {
        metsLayout.setVisibility(View.GONE);
      }
      TextView missionTitleView = (TextView) mActivity.findViewById(R.id.tv_mission_title);
      // 优先从liveMission中获取title
      UserMission liveMission = UserMissionDB.getUserMissionByMissionId(missionId);
      if (liveMission != null) {
        missionTitleView.setText(liveMission.getTitle());
      } else {
        UserMission userMission = UserMissionDB.getUserMission(missionId);
        if (userMission != null) {
          missionTitleView.setText(userMission.getTitle());
        } else {
          missionTitleView.setText(missionId);
        }
      }
    }
  }

  /**
   * Only picture-share launches preload images. picList is never null here, because
   * readIntentExtras replaces null with an empty list.
   */
  private void initPicViews() {
    if (entryType == 2) {
      if (picList.size() > 0) {
        picGridView.addImages(picList);
      }
      if (!picEditable) {
        picGridView.setAllOperate(false);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    faceKeyboardInput.onPause();
    MobclickAgent.onPageEnd("SendDynamicActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("SendDynamicActivity");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onDestroy() {
    // The loading dialog is dismissed and the logout receiver unregistered before super.onDestroy.
    // fixInputMethodManagerLeak runs afterwards.
    faceKeyboardInput.onDestroy();
    if (loadingDialog != null && loadingDialog.isShowing())
      loadingDialog.dismiss();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    System.gc();
    super.onDestroy();
    faceKeyboardInput.fixInputMethodManagerLeak(this);
  }

  /**
   * The back key always returns false. FaceKeyboardInput gets the first chance to handle it, and
   * confirmExit runs only when onBack returns false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (!faceKeyboardInput.onBack()) {
        confirmExit();
      }
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * The screen closes at once only when the text is exactly "" and either this is a topic entry or
   * no images are selected. Whitespace-only text still triggers the confirmation dialog, unlike in
   * commit, which trims the text. Non-mission entries also notify shareCallBack.onCancel and close
   * the share dialog.
   */
  private void confirmExit() {
    if (contentEditText.getText().toString().equals("") && (entryType == 1 || picGridView.getImageUriList().size() <= 0)) {
      if (entryType != 0 && shareCallBack != null) {
        shareCallBack.onCancel();
        MqBottomShareDialog.finishShareDialog();
      }
      finish();
    } else if (!bottomSelectDialog.isShowing() && !isDestory()) {
      bottomSelectDialog.show();
    }

  }

  /**
   * A topic share posts immediately, with no emptiness check and no loading dialog. Other entries
   * refuse to send only when the trimmed text is empty and no images are selected.
   */
  public void commit() {
    if (entryType == 1) {
      DynamicNet.getInstance().postShareDynamic(topicId, contentEditText.getText().toString(), createSendCallBack());
    } else {
      if (contentEditText.getText().toString().trim().equals("") && picGridView.getImageUriList().size() <= 0) {
        MqToast.makeText(this, R.string.str_send_empty, Toast.LENGTH_SHORT).show();
      } else {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
          loadingDialog.setText_content("准备发送中");
          loadingDialog.show();
        }
        // The send button is disabled before the upload starts, so a second tap cannot start a
        // duplicate upload. uploadListener handles the rest of the send.
        mTitleBar.setRightTextViewBtnClickable(false);
        picGridView.postPics(uploadListener);
      }
    }

  }

  private CallBack createSendCallBack() {
    return new SendDynamicCallBack(this);
  }

  /**
   * Which extras are read depends on entryType. Every string field is then defaulted to "" so that
   * the later isEmpty calls cannot fail on null.
   */
  private void readIntentExtras() {
    boolean isCallbackObj = false;
    if (getIntent() != null) {
      if (entryType == 1) {
        // topic
        topicId = getIntent().getStringExtra("topic_id");
        topicContent = getIntent().getStringExtra("topic_content");
        topicImgUrl = getIntent().getStringExtra("topic_imgurl");
        isCallbackObj = getIntent().getBooleanExtra("have_callback", false);
      } else if (entryType == 2) {
        // pics
        picList = getIntent().getStringArrayListExtra("pic_list");
        picEditable = getIntent().getBooleanExtra("pic_editable", true);
        isCallbackObj = getIntent().getBooleanExtra("have_callback", false);
      } else {
        missionId = getIntent().getStringExtra("missionid");
        taskId = getIntent().getStringExtra("taskid");
        taskName = getIntent().getStringExtra("taskname");
        mets = getIntent().getStringExtra("mets");
        resultCode = getIntent().getIntExtra("resultcode", defaultResultCode);
        missionTask = getIntent().getParcelableExtra("missiontask");
      }
    }
    if (missionId == null) {
      missionId = "";
    }
    if (taskId == null) {
      taskId = "";
    }
    if (taskName == null) {
      taskName = "";
    }
    if (mets == null) {
      mets = "";
    }
    if(topicId == null){
      topicId = "";
    }
    if(topicContent == null){
      topicContent = "";
    }
    if(topicImgUrl == null){
      topicImgUrl = "";
    }
    // Mission launches never set isCallbackObj, so for them any share callback left over from an
    // earlier launch is always cleared here.
    if (!isCallbackObj) {
      shareCallBack = null;
    }
    if (picList == null) {
      picList = new ArrayList<String>();
    }
  }

  /**
   * Sets isOpen to 0 and type to 1 only when content and pics are both null. An empty-string
   * content still counts as present, so it gives isOpen 1 and the current sendType.
   */
  public static void sendMission(String content, ArrayList<MqImage> pics, String mission_id,
                                 String task_id, MissionTask task, CallBack callBack) {
    SendDynamicActivity.sendCallBack = callBack;
    JsonObject params = new JsonObject();
    if (content == null && pics == null) {
      params.addProperty("isOpen", 0);
      params.addProperty("type", 1);
    } else {
      params.addProperty("isOpen", 1);
      params.addProperty("type", sendType);
    }
    if (!StringUtil.isNullOrEmpty(content)) {
      params.addProperty("content", content.trim());
    }else{
      if (task != null) {
        params.addProperty("content", task.getTodo());
      }
    }
    if (pics != null && pics.size() > 0) {
      JsonArray jsonArray = new JsonArray();
      for (MqImage pic : pics) {
        JsonObject json = new JsonObject();
        json.addProperty("url", pic.getUrl());
        jsonArray.add(json);
      }
      if (jsonArray.size() > 0) {
        params.add("photos", jsonArray);
      }
    }
    ShowMission showMission = null;
    // mission info
    if (!StringUtil.isNullOrEmpty(mission_id)) {
      params.addProperty("mission", mission_id);
      if (!StringUtil.isNullOrEmpty(task_id)) {
        params.addProperty("task", task_id);
        if (task != null) {
          if (task.getMets() == null) {
            // This writes 0 into the caller's task object, so from here on mets is never null.
            task.setMets(0F);
          }
          String taskName = task.getTodo();
          Float mets = task.getMets();
          Long recordDate = task.getStartTime();
          // Rounds away from zero: 2.3 becomes 3.0, -2.3 becomes -3.0, and 0 stays 0.
          if (mets != null) {
            if (mets > 0) {
              mets = (float) Math.ceil(mets);
            } else {
              mets = (float) Math.floor(mets);
            }
          }
          // taskName and mets are sent only together: the rounded mets must be non-zero and the
          // task name non-empty.
          if (mets != null && Math.abs(mets) > 0.001 && !StringUtil.isNullOrEmpty(taskName)) {
            params.addProperty("taskName", taskName);
            params.addProperty("mets", mets);
          }
          if (recordDate != null) {
            params.addProperty("recordDate", recordDate);
          }
          // record the mission in the local db and recount the calories
          if (recordDate != null) {
          showMission = new ShowMission();
          showMission.setDate(new SimpleDateFormat(
                  "yyyyMMdd").format(new Date(task
                  .getStartTime())));
          showMission.setMissionTime(new Date(task.getStartTime()));
          showMission.setMets(mets);
          UserMission userMission = UserMissionDB.getUserMissionBy_Id(task.getMissionId());
          if(userMission != null){
            showMission.setTitle(userMission.getTitle());
          }
          showMission.setTodo(task.getTodo());
          showMission.setAsynStatus(2);
          showMission.setUserId(MqHelper.getUserId());
          MqApplication.getInstance().getDaoSession().getShowMissionDao().insertOrReplace(showMission);
          LogUtils.logAppendToFile("countcalorylog","\nupdate mission");
          // A positive mets triggers a recount with 2. Zero or negative mets triggers a recount
          // with 1.
          if(mets > 0){
            UserCaloricChangeInstance.getInstance().reCountCalory(task.getStartTime(),2);
          }else{
            UserCaloricChangeInstance.getInstance().reCountCalory(task.getStartTime(),1);
          }
          }
        }
      }
    }
    // showMission is still null when no record was built, and it is handed to the post callback
    // either way.
    ShowMissionCallBack back = new ShowMissionCallBack(showMission);
    DynamicNet.getInstance().postDynamic(params, back);
  }

}
