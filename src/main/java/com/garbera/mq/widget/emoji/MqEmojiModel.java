package com.garbera.mq.widget.emoji;

/**
 * One emoji: its text key such as "[大哭]" and the drawable shown for it.
 */
public class MqEmojiModel {

	private final String name;
	private final int resource;

	public MqEmojiModel(String name, int resource) {
		this.name = name;
		this.resource = resource;
	}

	public String getName() {
		return name;
	}

	public int getResource() {
		return resource;
	}
}
