/*
 * A user's nickname, icon and expert level. It is Serializable, which RecommendUser needs because
 * it holds a profile. Nickname and icon can be replaced, expert cannot.
 */
package com.garbera.mq.data.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
	private static final long serialVersionUID = 1L;

	private String nickname;
	private String icon;
	private int expert;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getExpert() {
		return expert;
	}
}
