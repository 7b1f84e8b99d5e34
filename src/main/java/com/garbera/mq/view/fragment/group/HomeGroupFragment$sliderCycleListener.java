package com.garbera.mq.view.fragment.group;

/**
 * Implemented by a slider so this fragment can pause or resume its cycling.
 */
public interface HomeGroupFragment$sliderCycleListener {
  void stopAutoCycle();

  void startAutoCycle();
}
