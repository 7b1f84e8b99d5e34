/*
 * Shows a scratch-card dialog: tapping the cover asks the server for a score, the user scratches
 * the revealed card, and a timer then shows the score before resetting the card for the next
 * chance. A click on the cover runs preGetScore, which first re-sends a failed completion report
 * if needed and then calls getScore. The touch listener reports completion once per card through
 * scrachDone and starts or resumes the timer when the finger lifts. The isGetScoreing, isScratch
 * and waittime fields, together with a stored preference flag, are shared between these callbacks.
 */
package com.garbera.mq.mq33000.scratch;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.data.net.base.CallbackNotToast;
import com.garbera.mq.mq33000.scratch.wScratchView.WScratchView;
import com.garbera.mq.util.LogUtils;
import com.garbera.mq.util.PrefManager;
import com.garbera.mq.util.file.FileUtils;
import com.garbera.mq.view.activity.pemometer.Timer;
import com.garbera.mq.view.base.BaseActivityR;
import com.garbera.mq.view.base.ILocalCallback;

import java.text.SimpleDateFormat;

public class ScratchDialog extends Dialog {
    private ScratchData scratchData;
    ScratchData.ScratchModel model;
    /**
     * Set while a score request is in flight, so repeated taps on the cover do not send duplicate
     * requests; each callback path of the request clears it again.
     */
    boolean isGetScoreing = false;
    /**
     * Counts timer ticks since the last startTimer call; only the tick that brings it to 1 changes
     * the view.
     */
    int waittime = 0;

    private TextView tv_title, tv_cratchtimes, tv_cratchdate;

    TextView tv_score;
    private View iv_close;
    View v_first;

    WScratchView wScratchVies;
    BaseActivityR mActivity;

    public ScratchDialog(BaseActivityR activity, ScratchData data, ScratchData.ScratchModel model) {
        super(activity, R.style.dialog);
        mActivity = activity;
        scratchData = data;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_weaily);
        setCanceledOnTouchOutside(false);
        initViews();
        initData();
    }

    private void initViews() {
        wScratchVies = (WScratchView) findViewById(R.id.wScratchView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cratchtimes = (TextView) findViewById(R.id.tv_cratchtimes);
        tv_cratchdate = (TextView) findViewById(R.id.tv_cratchdate);
        tv_score = (TextView) findViewById(R.id.tv_score);
        v_first = findViewById(R.id.v_first);
        iv_close = findViewById(R.id.iv_close);

        v_first.setVisibility(View.VISIBLE);
        wScratchVies.setVisibility(View.GONE);
        tv_score.setVisibility(View.GONE);

        // Returning false leaves the touch event unconsumed, so the scratch view's own touch
        // handling still runs. A press pauses the pending timer, and only a lift or cancel
        // restarts it.
        wScratchVies.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    LogUtils.LOGE("casdasf", event.getAction() + "");
                    pauseTimer();
                    // isScratch stays false until the first lift, so completion is reported on the
                    // first press of each card and not on later strokes.
                    if (!isScratch) {
                        scrachDone(null);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtils.LOGE("casdasf", event.getAction() + "");
                    isScratch = true;
                    startTimer();
                }
                return false;
            }
        });

        v_first.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A second tap while a request is running is ignored.
                if (isGetScoreing) {
                    return;
                } else {
                    isGetScoreing = true;
                    preGetScore();
                }

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        // The start and end times are shown with the pattern year.month.day, joined by a tilde.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        tv_title.setText(model.getTitle());
        setScratchTimes();
        tv_cratchdate.setText("活动时间:" + sd.format(model.getBeginTime()) + "~" + sd.format(model.getEndTime()));
    }

    /**
     * Pausing first keeps timer ticks from touching the views after close. Skipping super.dismiss
     * when the activity is destroyed avoids dismissing a dialog whose window is gone; show applies
     * the same guard.
     */
    @Override
    public void dismiss() {
        pauseTimer();
        if (mActivity != null && !mActivity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            super.show();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Routing through dismiss also pauses the timer when the window goes away without an
        // explicit close.
        dismiss();
        super.onDetachedFromWindow();
    }

    final void getScore() {
        // With no chances left, no request is sent and the guard flag is cleared so a later tap
        // can try again.
        if (model.getPerUserCnt() > 0) {
            isGetScoreing = true;
            scratchData.getScore(model.get_id(), new CallBack() {
                @Override
                public void parseOK(JsonObject response) {
                    isGetScoreing = false;
                    if (response.has("message") && response.get("message").getAsJsonObject().has("score") && response.get("message").getAsJsonObject().has("count")) {

                        JsonObject message = response.get("message").getAsJsonObject();
                        // Both fields must be present and non-null before they are read. Otherwise
                        // the cover stays in place and nothing changes.
                        if (message.has("score") && message.has("count") && !message.get("score").isJsonNull() && !message.get("count").isJsonNull()) {
                            int scrore = response.get("message").getAsJsonObject().get("score").getAsInt();
                            int count = response.get("message").getAsJsonObject().get("count").getAsInt();

                            SpannableStringBuilder style = new SpannableStringBuilder("获得金币" + scrore);

                            // Only the four-character prefix before the number is coloured white.
                            // The digits keep the text view's own colour.
                            style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tv_score.setText(style);
                            v_first.setVisibility(View.GONE);
                            wScratchVies.setVisibility(View.VISIBLE);
                            tv_score.setVisibility(View.VISIBLE);

                            // The chance count is replaced by the server's value before the card
                            // is scratched.
                            model.setPerUserCnt(count);
                        }
                    }
                }

                @Override
                public void handleError() {
                    isGetScoreing = false;
                    super.handleError();
                }
            });
        } else {
            isGetScoreing = false;
            mActivity.toast("刮奖机会已用完");
        }

    }

    final void preGetScore() {
        // The flag is true after a completion report failed. The report is then retried first, and
        // a new score is requested only if that retry succeeds. On failure a network toast is
        // shown and no score is requested.
        if (!PrefManager.getInstance().get().getBoolean("PREF_IS_SCRATCH_FALID", false)) {
            getScore();
        } else {

            scrachDone(new ILocalCallback() {
                @Override
                public void onSucceed(Object object) {
                    isGetScoreing = false;
                    getScore();
                }

                @Override
                public void onFail(String msg) {
                    isGetScoreing = false;
                    mActivity.toast(R.string.network_fail);
                }
            });

        }
    }

    /**
     * Reports the card as scratched. The stored flag records the outcome, so a failed report is
     * retried through preGetScore the next time the cover is tapped. The callback may be null, as
     * it is from the touch listener.
     */
    final void scrachDone(final ILocalCallback callback) {
        scratchData.scratchDone(model.get_id(), new CallbackNotToast() {
            @Override
            public void parseOK(JsonObject response) {
                PrefManager.getInstance().setBoolean("PREF_IS_SCRATCH_FALID", false);
                if (callback != null) {
                    callback.onSucceed(null);
                }
            }

            @Override
            public void handleError() {
                PrefManager.getInstance().setBoolean("PREF_IS_SCRATCH_FALID", true);
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    private Timer timer;

    /**
     * Resetting waittime on every call means the score reveal happens on the first tick after the
     * most recent lift. The timer is built and started once, and later calls only resume it.
     */
    final void startTimer() {
        waittime = 0;
        if (timer == null) {
            timer = new Timer(1000, new Timer.ITimerListener() {
                @Override
                public void onTimer(int timercount, int currentCount) {
                    waittime++;

                    // On the first tick, show the score, then reset the card two seconds later
                    if (waittime == 1) {

                        v_first.setVisibility(View.GONE);
                        wScratchVies.setVisibility(View.GONE);
                        tv_score.setVisibility(View.VISIBLE);

                        // After two seconds the cover returns, the count drops by one and is saved
                        // to file, the scratch layer is redrawn, and isScratch is cleared so the
                        // next card reports again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                v_first.setVisibility(View.VISIBLE);
                                wScratchVies.setVisibility(View.GONE);
                                tv_score.setVisibility(View.GONE);

                                model.setPerUserCnt(model.getPerUserCnt() - 1);
                                try {
                                    // A failed write is only printed, so the on-screen count can
                                    // differ from the saved one.
                                    FileUtils.writeObject("FILE_SCRATCH_INFO", model);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                wScratchVies.resetView();

                                setScratchTimes();
                                isScratch = false;
                            }
                        }, 2000);
                    }
                }
            });
            timer.start();
        } else {
            timer.resume();
        }
    }

    /**
     * The red span starts after the three-character prefix and covers exactly the digits. For
     * example, a count of 12 gives span 3 to 5.
     */
    final void setScratchTimes() {
        SpannableStringBuilder style = new SpannableStringBuilder("你还有" + model.getPerUserCnt() + "次刮奖机会");

        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f00202")), 3, ("" + model.getPerUserCnt()).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_cratchtimes.setText(style);

    }

    /**
     * Safe to call before the first lift, because the timer is created lazily.
     */
    final void pauseTimer() {
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * True once the current card has been lifted after scratching. It is cleared by the reset in
     * startTimer's delayed runnable.
     */
    boolean isScratch;

}
