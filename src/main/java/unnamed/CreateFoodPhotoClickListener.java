package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

public class CreateFoodPhotoClickListener implements View.OnClickListener {
    final CreateNewFoodActivity activity;

    public CreateFoodPhotoClickListener(CreateNewFoodActivity act) {
        activity = act;
    }

  /**
   * Hides the number keyboard and opens the picture dialog; it stays on the view for later taps.
   */
  public void onClick(View view) {
        CreateNewFoodActivity.getNumberKeyboard(activity).hide(CreateNewFoodActivity.getActivity(activity));
        CreateNewFoodActivity.getPicGridView(activity).showSelecgtPicDialog();
    }

}
