package com.garbera.mq.view.activity.me;

/**
 * User info screen with account switching turned off. Everything else comes from
 * BaseUserInfoActivity.
 */
public class UserInfoActivity extends BaseUserInfoActivity {
    @Override
    public boolean isSwitchAccountEnabled() {
        return false;
    }
}
