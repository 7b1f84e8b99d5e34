/*
 * Splash-ad screen that lets navigateNext open the check-login page whenever login is needed.
 */
package com.garbera.mq.view.activity;

public class SplashActiveActivity extends BaseSplashActiveActivity {
    @Override
    protected boolean isGotoChoiceAccountActivity() {
        return false;
    }
}
