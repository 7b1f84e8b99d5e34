/*
 * Shows a picker inside a shared frame that has a title, a confirm button and a cancel button, and
 * puts the subclass's own layout from getLayoutId into the content container. Confirm passes
 * getCurrentWheelItem() to the callback's refreshView and then calls detachFromActivity, while
 * cancel only detaches. The inflated root is cached in v, so later onCreateView calls return the
 * same view without re-inflating or re-wiring it. onViewCreated makes the fragment the root's
 * touch listener, so touches on the frame are consumed while isTouch is true.
 */
package com.garbera.mq.view.fragment.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.base.BaseFragment;
import com.garbera.mq.widget.MqButton;

public abstract class BaseWheelFragment extends BaseFragment implements View.OnTouchListener
{
    private LinearLayout contentContainer;
    private MqButton confirmButton, cancelButton;
    private TextView titleView;
    /**
     * Receives the picked value and the close request; both buttons do nothing while it is null.
     */
    public CallBack callBack;
    private String wheelTitle;
    /**
     * Cached root view, created on the first onCreateView and reused afterwards; subclasses look
     * up their wheels in it.
     */
    public View v;
    public Boolean isTouch = true;

    public void setCallBack(CallBack callBack)
    {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returning true marks the event as handled, so touches do not pass through the frame to
        // views beneath it.
        return isTouch;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        view.setOnTouchListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only the first call inflates and wires the frame; a title set after that call is never
        // shown.
        if (v == null)
        {
            v = inflater.inflate(R.layout.base_wheel_layout, container, false);

            contentContainer = (LinearLayout) v.findViewById(R.id.llytContent);
            titleView = (TextView) v.findViewById(R.id.text_wheel_title);

            confirmButton = (MqButton) v.findViewById(R.id.button_confirm);
            cancelButton = (MqButton) v.findViewById(R.id.button_cancel);

            //set content view
            if (getLayoutId() != 0)
            {
                // Inflating without a parent drops the layout's own root params, so MATCH_PARENT
                // in both directions is set on the next line.
                View contentView = inflater.inflate(getLayoutId(), null);
                contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Clearing first leaves exactly one content view in the container, whatever the
                // frame layout already placed there.
                contentContainer.removeAllViews();
                contentContainer.addView(contentView);
            }

            //click listener
            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (callBack != null)
                    {
                        // The value is read before detaching, while the wheels still hold the
                        // user's choice.
                        callBack.refreshView(getCurrentWheelItem());
                        callBack.detachFromActivity();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (callBack != null)
                    {
                        callBack.detachFromActivity();
                    }
                }
            });

            if (wheelTitle != null)
            {
                titleView.setText(wheelTitle);
            }
        }

        return v;
    }

    /**
     * Takes effect only if called before the view is first created, because the title is applied
     * only inside the inflation branch.
     */
    public void setWheelTitle(String title)
    {
        wheelTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called on confirm; the returned object goes unchanged to CallBack.refreshView.
     */
    public abstract Object getCurrentWheelItem();

    /**
     * Zero means no content layout is inflated into the frame.
     */
    public abstract int getLayoutId();

    public interface CallBack
    {
        /**
         * 刷新当前View
         */
        void refreshView(Object data);

        /**
         * destroy the wheelFragment
         */
        void detachFromActivity();
    }
}
