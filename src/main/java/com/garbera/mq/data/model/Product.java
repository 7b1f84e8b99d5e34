/*
 * Holds an item's data with getters only. remain, score and useScore are boxed Integers, so each
 * may be null when unset, while type defaults to 0.
 */
package com.garbera.mq.data.model;

import java.util.ArrayList;

public class Product {
	private String _id;
	private String name;
	private String thumbnail;
	/**
	 * A list of picture addresses, next to the single thumbnail.
	 */
	private ArrayList<String> picUrl;
	private int type;
	private Integer remain;
	private Integer score;
	private Integer useScore;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public ArrayList<String> getPicUrl() {
		return picUrl;
	}

	public int getType() {
		return type;
	}

	public Integer getRemain() {
		return remain;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getUseScore() {
		return useScore;
	}
}
