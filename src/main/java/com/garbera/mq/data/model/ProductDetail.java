/*
 * Read-only holder for one points-shop product: id, name, type, points values, picture and several
 * description texts. score and useScore are boxed Integer, so they stay null when the data lacks
 * them, while type is a primitive int that reads 0.
 */
package com.garbera.mq.data.model;

public class ProductDetail {
	private String _id;
	private String name;
	private int type;
	private Integer score;
	private Integer useScore;
	private String showPic;
	private String desc;
	private String limitedDesc;
	private String processDesc;
	private String statementDesc;
	private String commodityName;

	public String get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getUseScore() {
		return useScore;
	}

	public String getShowPic() {
		return showPic;
	}

	public String getDesc() {
		return desc;
	}

	public String getLimitedDesc() {
		return limitedDesc;
	}

	public String getProcessDesc() {
		return processDesc;
	}

	public String getStatementDesc() {
		return statementDesc;
	}

	public String getCommodityName() {
		return commodityName;
	}
}
