/*
 * Opens the time picker fragment when a time row is tapped. It first closes any picker already
 * open, then adds a fresh TimeFragment into the time_picker container with bottom slide
 * animations. The fragment is seeded with the row's current text, and the row is recorded on the
 * activity so the handler knows which one to update.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.mission.MissionTimeResetActivity;
import com.garbera.mq.view.fragment.mission.TimeFragment;

public class MissionTimeSelectListener implements View.OnClickListener {
   final MissionTimeResetActivity activity;

   public MissionTimeSelectListener(MissionTimeResetActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      MissionTimeResetActivity.doDismissFragment(this.activity);
      MissionTimeResetActivity.setFragmentTransaction(this.activity, MissionTimeResetActivity.getTimeFragmentManager(this.activity).beginTransaction());
      MissionTimeResetActivity.getFragmentTransaction(this.activity).setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom);
      MissionTimeResetActivity.setTimeFragment(this.activity, new TimeFragment());
      Bundle bundle = new Bundle();
      TextView timeView = (TextView)view.findViewById(R.id.time_setting);
      // The tapped row must be stored before any time arrives, because MissionTimeResetHandler
      // reads its tag and its labels.
      MissionTimeResetActivity.setView(this.activity, view);
      bundle.putString("time", timeView.getText().toString());
      MissionTimeResetActivity.getTimeFragment(this.activity).setArguments(bundle);
      MissionTimeResetActivity.getFragmentTransaction(this.activity).add(R.id.time_picker, MissionTimeResetActivity.getTimeFragment(this.activity));
      MissionTimeResetActivity.getFragmentTransaction(this.activity).commit();
      // The closer and the change listener are attached after commit; the fragment uses them to
      // close itself and to report each picked time.
      MissionTimeResetActivity.getTimeFragment(this.activity).setFragmentCloser(new MissionTimeFragmentCloser(this));
      MissionTimeResetActivity.getTimeFragment(this.activity).setOnTimechange(new MissionTimeChangeListener(this));
   }
}
