/*
 * Concrete main screen that inherits everything from BaseMainActivity and answers false to
 * initContentView.
 */
package com.garbera.mq.view.activity;

public class MainActivity extends BaseMainActivity{

    @Override
    public boolean initContentView() {
        return false;
    }
}
