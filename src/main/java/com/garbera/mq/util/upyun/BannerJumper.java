/*
 * Opens the screen or page a tapped banner points at. switchJumper returns on a null activity or
 * param, optionally logs an analytics event named after the banner's slot, then dispatches to the
 * group banner, or else to the points-shop banner. Each type case first checks that the string it
 * needs is non-empty and does nothing otherwise, and unknown types are ignored.
 */
package com.garbera.mq.util.upyun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garbera.mq.data.model.GroupBanner;
import com.garbera.mq.data.model.ScoreExchangeBanner;
import com.garbera.mq.util.LinkJumper;
import com.garbera.mq.util.StringUtil;
import com.garbera.mq.view.activity.group.NewTopicActivity;
import com.garbera.mq.view.activity.group.score.ProductDetailActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens what a banner points at. Group banners use the link types of topic links: 0 tip (url is
 * the tip's id), 1 group, 2 topic, 3 in-app web page, 4 feedback, 5 browser. Points-shop banners
 * open their prize activity (types 1 draw, 2 exchange) with the user's points, or a page (3, 5).
 */
public class BannerJumper {

	/** What a banner click carries; urlCount is the banner's place in its slider. */
	public class BannerParam {
		/**
		 * When both banners are set, only the group banner is followed.
		 */
		public GroupBanner groupBanner;
		public ScoreExchangeBanner scoreBanner;
		public int urlCount;
		public boolean needMobclickAgent;
		/**
		 * Used only for points-shop product screens, where it goes out as the "score" extra.
		 */
		public int score;
	}

	public static void switchJumper(Activity activity, BannerParam param) {
		if (activity == null || param == null)
			return;
		if (param.needMobclickAgent)
			MobclickAgent.onEvent(activity, "com_mq_banner_" + param.urlCount);
		if (param.groupBanner != null)
			jumpGroupBanner(activity, param.groupBanner);
		else if (param.scoreBanner != null)
			jumpScoreBanner(activity, param.scoreBanner, param.score);
	}

	private static void jumpGroupBanner(Activity activity, GroupBanner banner) {
		switch (banner.getType()) {
		case 0:
			if (!StringUtil.isNullOrEmpty(banner.getUrl()))
				LinkJumper.toTipDetail(activity, banner.getUrl());
			break;
		case 1:
			// A group needs its id; name, description and first photo are added only when present,
			// while imageText is always put.
			if (!StringUtil.isNullOrEmpty(banner.getTopicGroup__id())) {
				Intent intent = new Intent(activity, NewTopicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", banner.getTopicGroup__id());
				if (banner.getTopicGroup_name() != null)
					bundle.putString("name", banner.getTopicGroup_name());
				if (banner.getTopicGroup_description() != null)
					bundle.putString("group_desc", banner.getTopicGroup_description());
				if (banner.getTopicGroup_photos() != null && banner.getTopicGroup_photos().size() > 0)
					bundle.putString("photo", banner.getTopicGroup_photos().get(0));
				bundle.putInt("imageText", banner.getTopicGroup_imageText());
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case 2:
			if (!StringUtil.isNullOrEmpty(banner.getTopic()))
				LinkJumper.toTopicDetail(activity, banner.getTopic());
			break;
		case 3:
			if (!StringUtil.isNullOrEmpty(banner.getUrl()))
				LinkJumper.toInsideUrl(activity, banner.getUrl());
			break;
		case 4:
			LinkJumper.toAdvice(activity);
			break;
		case 5:
			if (!StringUtil.isNullOrEmpty(banner.getUrl()))
				LinkJumper.toOutsideUrl(activity, banner.getUrl());
			break;
		default:
			break;
		}
	}

	private static void jumpScoreBanner(Activity activity, ScoreExchangeBanner banner, int score) {
		switch (banner.getType()) {
		// Draw and exchange share one product screen and forward their type as the "type" extra so
		// it can tell them apart.
		case 1:
		case 2:
			if (!StringUtil.isNullOrEmpty(banner.getProduct())) {
				Intent intent = new Intent(activity, ProductDetailActivity.class);
				intent.putExtra("productId", banner.getProduct());
				intent.putExtra("type", banner.getType());
				intent.putExtra("score", score);
				activity.startActivity(intent);
			}
			break;
		case 3:
			if (!StringUtil.isNullOrEmpty(banner.getUrl()))
				LinkJumper.toInsideUrl(activity, banner.getUrl());
			break;
		// Points-shop banners have no case 4, so type 4 falls through to the ignored default.
		case 5:
			if (!StringUtil.isNullOrEmpty(banner.getUrl()))
				LinkJumper.toOutsideUrl(activity, banner.getUrl());
			break;
		default:
			break;
		}
	}
}
