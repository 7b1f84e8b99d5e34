/*
 * Empty subclass that exposes the third-party login base under this name.
 */
package com.garbera.mq.view.base;

import android.view.View;

public abstract class BaseThirdLoginActivity extends BBaseThirdLoginActivity
        implements View.OnClickListener {
}
