/*
 * Handles the tip detail reply. On success it fills the page from a Gson-parsed Tip (title,
 * collected state, tag chips and recommendation rows). On a failed or null tip it sets the
 * activity's requesting flag and loads the local error page, and on a Volley error it swaps the
 * scroll view for the footer. Every path ends by dismissing the loading dialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garbera.mq.R;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.model.Tip;
import com.garbera.mq.data.net.base.CallBack;
import com.garbera.mq.manager.ImageLoaderManager;
import com.garbera.mq.view.activity.discover.TipsDetailActivity;
import com.garbera.mq.widget.toast.MqToast;

import java.util.ArrayList;

public class TipsLoadCallBack extends CallBack {
	final TipsDetailActivity activity;

	public TipsLoadCallBack(TipsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parse(JsonObject jsonObject) {
		// "result" must be present. A value of 1 is success and 2 carries a server message. Any
		// other value only shows the generic error toast and leaves the footer and scroll view as
		// they were.
		int result = jsonObject.get("result").getAsInt();
		if (result == 1) {
			// message as a JSON object is the tip, and an explicit JSON null means there is no
			// tip. Any other shape, or a missing key, skips both branches and only switches to the
			// scroll view below.
			if (jsonObject.get("message") != null
					&& !jsonObject.get("message").isJsonNull()
					&& jsonObject.get("message").isJsonObject()) {
				JsonObject tipsObject = jsonObject.get("message")
						.getAsJsonObject();
				Tip tip = new Gson().fromJson(tipsObject, Tip.class);
				// A null or empty title falls back to the fixed app title, so getTipTitle always
				// has text for sharing after this branch.
				if (tip.getTitle() != null && !tip.getTitle().equals(""))
					TipsDetailActivity.setTipTitle(activity,
							tip.getTitle());
				else
					TipsDetailActivity.setTipTitle(activity,
							"乐活");

				// Collected only when the server marks own as 1 and a login token exists; a
				// logged-out user sees the collect label.
				if (tip.getOwn() == 1 && MqHelper.hasToken()) {
					TipsDetailActivity.setCollected(activity, true);
					TipsDetailActivity.getCollectTextView(activity)
							.setText(R.string.tip_cancel_collect);
				} else {
					TipsDetailActivity.setCollected(activity, false);
					TipsDetailActivity.getCollectTextView(activity)
							.setText(R.string.tip_collect);
				}

				ArrayList<String> tagDatas = tip.getTags();
				if (tagDatas != null && tagDatas.size() > 0) {
					TipsDetailActivity.getInfoLayout(activity).setVisibility(
							View.VISIBLE);
					// Cleared before adding, so a repeated reply (for example after a retry)
					// doesn't duplicate the chips.
					TipsDetailActivity.getTagFlowLayout(activity)
							.removeAllViews();

					for (int i = 0; i < tagDatas.size(); i++) {
						final String tagString = tagDatas.get(i);
						View layout = LayoutInflater.from(activity).inflate(
								R.layout.item_tips_tag, null);
						TextView tag = (TextView) layout
								.findViewById(R.id.item_tips_tag_tv);
						// Labels are cut to 6 characters, so an 8-character tag shows its first 6.
						// The click listener still gets the full string.
						if (tagString.length() > 6)
							tag.setText(tagString.substring(0, 6));
						else
							tag.setText(tagString);
						tag.setOnClickListener(new TipDetailTagClickListener(this,
								tagString));
						TipsDetailActivity.getTagFlowLayout(activity)
								.addView(layout);
					}
				} else {
					TipsDetailActivity.getInfoLayout(activity).setVisibility(
							View.GONE);
				}
				ArrayList<Tip> recommendDatas = tip.getRecommend();
				if (recommendDatas != null && recommendDatas.size() > 0) {
					TipsDetailActivity.getTagLayout(activity).setVisibility(
							View.VISIBLE);
					TipsDetailActivity.getLinkLayout(activity)
							.removeAllViews();

					for (int i = 0; i < recommendDatas.size(); i++) {
						final Tip recommendTip = recommendDatas.get(i);
						View layout = LayoutInflater.from(activity).inflate(
								R.layout.item_tips_recommend, null);
						RelativeLayout tipRoot = (RelativeLayout) layout
								.findViewById(R.id.tips_recommend_item_root);
						// Rows with a null or empty id get no click listener and can't open a tip.
						if (recommendTip.get_id() != null
								&& !recommendTip.get_id().equals("")) {
							tipRoot.setOnClickListener(new TipRecommendClickListener(this,
									recommendTip));
						}
						ImageView cover = (ImageView) layout
								.findViewById(R.id.item_tips_cover_iv);
						ImageLoaderManager.getInstance().disPlayImage(
								cover, recommendTip.getCover());
						TextView title = (TextView) layout
								.findViewById(R.id.item_tips_title_tv);
						if (recommendTip.getTitle() != null
								&& !recommendTip.getTitle().equals(""))
							title.setText(recommendTip.getTitle());
						TipsDetailActivity.getLinkLayout(activity)
								.addView(layout);
					}
				} else {
					TipsDetailActivity.getTagLayout(activity).setVisibility(
							View.GONE);
				}
				// The collect area is only turned on here, when tags or recommendations show. This
				// method never hides it.
				if ((TipsDetailActivity.getTagLayout(activity)
						.getVisibility() == View.VISIBLE)
						|| (TipsDetailActivity.getInfoLayout(activity)
								.getVisibility() == View.VISIBLE)) {
					TipsDetailActivity.getCollectLayout(activity)
							.setVisibility(View.VISIBLE);
				}
			} else if (jsonObject.get("message") != null
					&& jsonObject.get("message").isJsonNull()) {
				// The flag is set before the error page loads, so onPageFinished for that page
				// skips requesting the detail again.
				TipsDetailActivity.setRequesting(activity,
						true);
				TipsDetailActivity.getWebView(activity).loadUrl(
						"file:///android_asset/error.html");
				if (TipsDetailActivity.getCollectMenuView(activity) != null) {
					View shareV = TipsDetailActivity
							.getCollectMenuView(activity).findViewById(
									R.id.iv_share);
					shareV.setVisibility(View.GONE);
				}
			}
			TipsDetailActivity.getFooterLayout(activity).setVisibility(
					View.GONE);
			TipsDetailActivity.getScrollView(activity).setVisibility(
					View.VISIBLE);
		} else if (result == 2) {
			TipsDetailActivity.getScrollView(activity).setVisibility(
					View.VISIBLE);
			TipsDetailActivity.setRequesting(activity,
					true);
			TipsDetailActivity.getWebView(activity).loadUrl(
					"file:///android_asset/error.html");
			if (jsonObject.get("message") != null
					&& jsonObject.get("message").isJsonPrimitive()) {
				String msg = jsonObject.get("message").getAsString();
				MqToast.makeText(activity.getBaseContext(), msg,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			MqToast.makeText(activity.getBaseContext(),
					activity.getString(R.string.app_requesterror), Toast.LENGTH_SHORT)
					.show();
		}
		// Reached on every reply branch.
		if (TipsDetailActivity.getLoadingDialog(activity).isShowing()) {
			TipsDetailActivity.getLoadingDialog(activity).dismiss();
		}
	}

	@Override
	public void handleError(VolleyError error, String content) {
		// Volley failure: the footer replaces the scroll view. Action 2 of TipsDetailClickListener
		// hides the footer again and re-requests the detail.
		TipsDetailActivity.getFooterLayout(activity).setVisibility(
				View.VISIBLE);
		TipsDetailActivity.getScrollView(activity).setVisibility(
				View.GONE);
		if (TipsDetailActivity.getLoadingDialog(activity).isShowing()) {
			TipsDetailActivity.getLoadingDialog(activity).dismiss();
		}
	}
}
