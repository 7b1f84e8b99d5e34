/*
 * Holds one of the user's exchanged products: name, thumbnail, type, status, points used and the
 * recipient's name, telephone and address. Every field has only a getter, and the int fields read
 * 0 when unset.
 */
package com.garbera.mq.data.model;

public class ProductExchangeDetail {
	private String name;
	private String thumbnail;
	private int type;
	private int status;
	private int useScore;
	private String realName;
	private String telephone;
	private String address;

	public String getName() {
		return name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public int getUseScore() {
		return useScore;
	}

	public String getRealName() {
		return realName;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getAddress() {
		return address;
	}
}
