/*
 * Drives the resend button's countdown on the password-verification screen. While it runs, the
 * button stays unclickable and shows the seconds left. When it finishes, the button gets back its
 * plain resend label, the pic_329 background and clickability. SendCodeCallBack starts it after a
 * successful send.
 */
package unnamed;

import android.os.CountDownTimer;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.auth.VerifyPwActivity;

public class CaptchaCountDownTimer extends CountDownTimer {

	final VerifyPwActivity activity;
	
	
	public CaptchaCountDownTimer(VerifyPwActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		VerifyPwActivity.getResendButton(activity).setText("重发邮件");
		VerifyPwActivity.getResendButton(activity).setBackgroundResource(
				R.drawable.pic_329);
		VerifyPwActivity.getResendButton(activity).setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		VerifyPwActivity.getResendButton(activity).setClickable(false);
		// Integer division truncates, so 4999 ms left shows as 4.
		VerifyPwActivity.getResendButton(activity).setText(
				"重发邮件(" + millisUntilFinished / 1000 + ")");
	}
}
