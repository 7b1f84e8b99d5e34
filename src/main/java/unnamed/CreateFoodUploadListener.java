/*
 * Stores the result of uploading the editing food's pictures. On success the image urls are joined
 * and set on the food; on failure the food's asyn status is set to 3. Either way the food is saved
 * with CustomFoodDB.insertOrUpdate.
 */
package unnamed;

import com.google.gson.JsonPrimitive;
import com.garbera.mq.data.dao.MqImage;
import com.garbera.mq.data.datasource.CustomFoodDB;
import com.garbera.mq.manager.qiniu.GarberaUploadSimpleLister;
import com.garbera.mq.view.activity.discover.food.CreateNewFoodActivity;

import java.util.ArrayList;

public class CreateFoodUploadListener extends GarberaUploadSimpleLister {
    final CreateNewFoodActivity activity;

    public CreateFoodUploadListener(CreateNewFoodActivity act) {
        super();
        activity = act;
    }

    public void onSuccess(ArrayList<MqImage> images) {
        // Image urls are stored joined by ';'
        StringBuilder urls = new StringBuilder();
        if(images != null) {
            if(images.size() > 0) {
                for(MqImage image : images) {
                    new JsonPrimitive(image.getUrl());
                    // Each url gets a trailing ';', so urls a and b give "a;b;". A null or empty
                    // list gives an empty string.
                    urls.append(image.getUrl() + ";");
                }
            }
        }

        CreateNewFoodActivity.getEditingFood(activity).setImages(urls.toString());
        CustomFoodDB.insertOrUpdate(CreateNewFoodActivity.getEditingFood(activity));
    }

    public void onFail() {
        CreateNewFoodActivity.getEditingFood(activity).setAsynStatus(3);
        CustomFoodDB.insertOrUpdate(CreateNewFoodActivity.getEditingFood(activity));
    }
}
