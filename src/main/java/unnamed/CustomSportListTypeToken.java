/*
 * Subclassing Gson's TypeToken keeps the List<CustomSport> generic type, so
 * CustomSportDownloadCallback can deserialize the message array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.dao.CustomSport;

import java.util.List;

class CustomSportListTypeToken extends TypeToken<List<CustomSport>> {
    final CustomSportDownloadCallback owner;

    CustomSportListTypeToken(CustomSportDownloadCallback owner) {
        this.owner = owner;
    }
}
