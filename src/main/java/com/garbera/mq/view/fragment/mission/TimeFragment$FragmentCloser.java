package com.garbera.mq.view.fragment.mission;

/**
 * Set through setFragmentCloser and read by the time fragment's listeners.
 */
public interface TimeFragment$FragmentCloser
{

    public abstract void remove();
}
