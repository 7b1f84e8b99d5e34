package unnamed;

import android.view.View;

import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

public class CreateFoodPhotoClickListener implements View.OnClickListener {
    final CreateNewFoodActivity activity;

    public CreateFoodPhotoClickListener(CreateNewFoodActivity act) {
        activity = act;
    }

  /**
   * Hides the number keyboard, opens the picture dialog, then removes its own click listener from
   * this view.
   */
  public void onClick(View view) {
        CreateNewFoodActivity.getNumberKeyboard(activity).hide(CreateNewFoodActivity.getActivity(activity));
        CreateNewFoodActivity.getPicGridView(activity).showSelecgtPicDialog();
        view.setOnClickListener(null);
    }

}
