/*
 * Handles a successful diary-detail response. It binds the diary parsed from the message object
 * and rebuilds the reply list from that object's replies array. It then scrolls to the reply that
 * matches the activity's location id. Last, it records the time cursors that
 * DiaryDetailLoadMoreListener uses to page further replies.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garbera.mq.data.helper.DiaryJsonHelper;
import com.garbera.mq.data.model.Reply;
import com.garbera.mq.data.model.dynamicmodels.DynamicDiary;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.view.activity.diary.DiaryDetailActivity;

public class DiaryDetailCallBack extends CallBack{

	final DiaryDetailActivity activity;
	
	public DiaryDetailCallBack(DiaryDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void parseOK(JsonObject json) {
		super.parseOK(json);
		JsonObject message = json.get("message").getAsJsonObject();
		DynamicDiary diary = new Gson().fromJson(message, DynamicDiary.class);

		DiaryDetailActivity.bindDiary(activity, diary);
		// Clearing first means a reload replaces the earlier replies instead of appending to them.
		DiaryDetailActivity.getReplies2(activity).clear();
		JsonArray array = message.get("replies").getAsJsonArray();
		Boolean firstPage = true;
		int positionNumber = 0;
		// positionNumber counts the replies that come before the first one whose id equals the
		// location id; a match at index 5 gives 5. With no match it ends as the total reply count.
		for (JsonElement element : array) {
			JsonObject innerElem = (JsonObject) element;
			// DiaryJsonHelper.nestedReply reshapes each raw reply before Gson maps it to Reply.
			JsonObject newInnerElem = DiaryJsonHelper.nestedReply(innerElem);
			Reply reply = activity.gson.fromJson(newInnerElem, Reply.class);
			DiaryDetailActivity.getReplies2(activity).add(reply);
			if(reply.get_id()!=null &&DiaryDetailActivity.getLocationId(activity).equals(reply.get_id()))
				firstPage = false;
			if(firstPage)
				positionNumber++;
		}
		
		// With four or more preceding replies, the header view is removed and the list jumps
		// straight to that position.
		if(positionNumber>=4){
			DiaryDetailActivity.getListView(activity).getList().removeHeaderView(DiaryDetailActivity.getHeaderView(activity));
			DiaryDetailActivity.getListView(activity).getList().setSelection(positionNumber);
		}
		DiaryDetailActivity.getReplyAdapter(activity).notifyDataSetChanged();
		// The begin time comes from the last reply and the last-reply time from the first. An
		// empty replies array leaves both unchanged.
		if(DiaryDetailActivity.getReplies2(activity)!=null && !DiaryDetailActivity.getReplies2(activity).isEmpty()){
			Reply last = DiaryDetailActivity.getReplies2(activity).get(DiaryDetailActivity.getReplies2(activity).size() - 1);
			if(last!=null && last.getCreated_at()!=null){
				DiaryDetailActivity.setBeginReplyTime(activity, last.getCreated_at().getTime());
			}
			Reply first = DiaryDetailActivity.getReplies2(activity).get(0);
			if(first!=null && first.getCreated_at()!=null){
				DiaryDetailActivity.setLastReplyTime(activity, first.getCreated_at().getTime());
			}
		}
	}
}
