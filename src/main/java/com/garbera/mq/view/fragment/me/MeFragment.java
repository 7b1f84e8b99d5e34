package com.garbera.mq.view.fragment.me;

/**
 * 我的主页
 */
public class MeFragment extends BaseMeFragment {

}
