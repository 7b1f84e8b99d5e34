/*
 * Holds string action names used to signal app-wide events such as logout, task and mission
 * changes, sync progress, network loss or return, and home-screen updates. Every value in the
 * class differs from every other, so code that listens for one name never matches another.
 */
package com.garbera.mq.util;

/**
 * Constants only; nothing here holds state or is meant to be instantiated for use.
 */
public class CMDUtil {

    /**
     * 用户登出返回
     */
    public static final String ACTION_MQ_LOGOUT = "action_mq_logout";

    /**
     * 任务状态改变广播
     */
    public static final String ACTION_TASKSTATE_CHANGE = "action_taskstate_change";

    /** 任务时间改变广播 */
    public static final String ACTION_TASKTIME_CHANGE = "action_task_timechange";

    /**
     * 同步完成
     */
    public static final String ACTION_SYNC_DONE = "action_sync_done";

    /**
     * 同步进行中
     */
    public static final String ACTION_ALL_SYNC_ING = "action_all_sync_ing";
    /**
     * 同步完成
     */
    public static final String ACTION_ALL_SYNC_DONE = "action_all_sync_done";

    /**
     * 断网监听
     */
    public static final String ACTION_NET_CLOSE = "action_net_close";

    /**
     * 恢复监听
     */
    public static final String ACTION_NET_OPEN = "action_net_open";

    /**
     * 退出MainActivity
     */
    public static final String ACTION_FINISH_MAIN_ACTIVITY = "action_main_activity";

    /**
     * 任务删除
     */
    public static final String ACTION_MISSION_DEL = "action_mission_del";

    /**
     * 任务添加
     */
    public static final String ACTION_MISSION_ADD = "action_mission_add";

    /**
     * 任务放弃
     */
    public static final String ACTION_MISSION_GIVEUP = "action_mission_giveup";

    /**
     * 更新Tips
     */
    public static final String ACTION_HOMEFRAGMENT_UPDATE_TIPS = "action_homefragment_update_tips";

    /**
     * The constants below carry no doc comment; their meaning is judged only from the name and
     * where the string is sent or received.
     */
    public static final String ACTION_HOMEFRAGMENT_UPDATE_ALLHEAD = "action_homefragment_update_allhead";

    public static final String ACTION_UNDONETASK_CHECKED = "action_undonetask_checked";

    public static final String ACTION_UNDONETASKNUM_CHANGED = "action_undonetasknum_changed";

    public static final String ACTION_USERINFOACTIVITY_UPDATEINFO = "action_userinfoactivity_updateinfo";

    public static final String ACTION_CLOSE_FOUR_STEP = "action_close_four_step";

    public static final String ACTION_MQ_MESSAGE_UPDATE = "action_mq_message_update";
    
    public static final String ACTION_FIRST_MISSION = "action_first_mission";
    
    public static final String ACTION_CREATE_NEW_GOAL = "action_create_new_goal";


    /**
     * These login and logout values differ from ACTION_MQ_LOGOUT's string, so they are separate
     * signals, and a listener must name the exact constant it expects.
     */
    public static final String ACTION_USER_LOGIN = "action_user_login";
    
    public static final String ACTION_USER_LOGOUT = "action_user_logout";

}
