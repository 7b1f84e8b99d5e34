/*
 * Gson TypeToken that captures ArrayList<RecommendUser>, so RecommendUserCallBack can deserialize
 * the recommend array into typed users.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.garbera.mq.data.model.RecommendUser;

import java.util.ArrayList;

class RecommendUserListToken extends TypeToken<ArrayList<RecommendUser>> {final RecommendUserCallBack callBack; RecommendUserListToken(RecommendUserCallBack callBack) {this.callBack = callBack;}}
