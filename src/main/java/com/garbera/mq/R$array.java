package com.garbera.mq;

/** 阵列集合，存放常量数据区
 */
public final class R$array {
    public static final int umeng_fb_contact_key_array=0x7f0a0000;
    public static final int umeng_fb_contact_type_array=0x7f0a0001;
    public static final int umeng_fb_tabs_title=0x7f0a0002;
    /**
     * Entries 3 and 4 follow the three umeng_fb arrays.
     */
    public static final int custom_months=0x7f0a0003;
    public static final int custom_weekdays=0x7f0a0004;
}
