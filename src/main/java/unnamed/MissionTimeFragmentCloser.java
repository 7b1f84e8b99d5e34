/*
 * Lets the time fragment ask to be closed: remove() delegates to the reset activity, which
 * dismisses the picker fragment opened by MissionTimeSelectListener.
 */
package unnamed;

import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;
import com.garbera.mq.view.fragment.mission.TimeFragment.FragmentCloser;

class MissionTimeFragmentCloser implements FragmentCloser {
   final MissionTimeSelectListener owner;

   MissionTimeFragmentCloser(MissionTimeSelectListener owner) {
      this.owner = owner;
   }

   public void remove() {
      MissionTimeResetActivity.doDismissFragment(this.owner.activity);
   }
}
