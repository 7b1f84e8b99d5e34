/*
 * Shared constants, all static final: one string key and three nested holder classes of int codes,
 * for edit status, data sync state and pushed message type. Nothing is computed here; callers
 * compare stored or received ints against these values.
 */
package com.garbera.mq.common;

public final class Const {
	public final static String GETDATA_FROM_MEMORY = "getdata_from_memory";

    /**
	 * 编辑状态
	 */
	public final static class MQEditStatus{
		/**
		 * Codes start at 0 for the default state, so a Java int field that was never assigned
		 * already reads as MQEditStatus_Default.
		 */
		public final static int MQEditStatus_Default = 0 ; 
    	public final static int MQEditStatus_ADD = 1 ; 
        public final static int MQEditStatus_DELETE = 2 ; 
        public final static int MQEditStatus_UPDATE = 3 ;
	}
	
	/**
	 * 数据同步的状态  
	 */
	public final static class MQSyncState{
    	public final static int MQSyncState_Default = 0 ;
    	public final static int MQSyncState_Running = 1 ;
    	public final static int MQSyncState_Success = 2 ;
    	public final static int MQSyncState_Failure = 3 ; 
    	public final static int MQSyncState_Innore = 4 ;
    	
	}

    /**
     * 推送的消息类型
     */
    public final static class MessageStatus{

        public final static int SYSTEM_BRODCAST = 0;// 广播消息
        public final static int SYSTEM_REPLY = 1;// 系统回复
        public final static int FEEDBACK = 2;// 反馈消息
        public final static int FOLLOW_NOTICE = 3;//通知的某人关注你
        public final static int CONTENT = 4;//消息内容
        public final static int FOOD_EXAMINE = 5;// 食物审核
        public final static int JIAN_USER = 6;
        public final static int SUPER_STAR = 7;// 加精成功
        public final static int UNSUPER_STAR = 8;// 撤销加精
        public final static int SUPER_STAR_FAIL = 9;// 加精失败
        public final static int TOPIC_REPLY = 10;//被人回复
        public final static int TOPIC_TO_REPLY = 11;//回复别人
        public final static int DIARY_REPLY = 12;//日记评论被人回复
        public final static int DIARY_TO_REPLY = 13;//回复别人的日记评论
        public final static int SYSTEM_TO_ONES = 14;//系统向个人提醒
        
        public final static int MAll_MESSAGE = 15;//所有的消息
        
        /**
         * Value 16 comes after MAll_MESSAGE, so the message codes stay unique and run without gaps
         * from 0 to 16.
         */
        public final static int SYSTEM_TO_ONES_GUAJIANG = 16;//系统向个人提醒（刮奖）
    }

    
}
