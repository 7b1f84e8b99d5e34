/*
 * Opens FoodDetailActivity for a tapped search result and passes that food as a parcelable under
 * the key "food".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garbera.mq.data.model.Food;
import com.garbera.mq.view.activity.discover.food.FoodDetailActivity;
import com.garbera.mq.view.activity.food.NewFoodPickerActivity;

public class FoodPickerRecordDetailListener implements AdapterView.OnItemClickListener {
  final NewFoodPickerActivity activity;

  public FoodPickerRecordDetailListener(NewFoodPickerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (position > 0) {
      Intent intent = new Intent();
      intent.setClass(this.activity, FoodDetailActivity.class);
      Bundle bundle = new Bundle();
      // Results start at the second list position, so position 3 shows result 2. Position 0 is
      // skipped, and each result must be a Food for the cast.
      bundle.putParcelable("food", (Food)NewFoodPickerActivity.getSearchResults(this.activity).get(position - 1));
      intent.putExtras(bundle);
      this.activity.startActivity(intent);
    }
  }
}
