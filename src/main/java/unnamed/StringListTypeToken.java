/*
 * Supplies Gson the generic type ArrayList<String> for reading the sign-in score array.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final ScoreActivityDataCallBack owner;

    StringListTypeToken(final ScoreActivityDataCallBack aThis) {
        owner = aThis;
    }
}
