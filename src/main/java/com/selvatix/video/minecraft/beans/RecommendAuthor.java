/*
 * Read-only author record with uid, nickname and picture, all kept as strings.
 */
package com.selvatix.video.minecraft.beans;

/**
 * 达人
 */
public class RecommendAuthor {
	private String uid;
	private String nickname;
	private String pic;

	public String getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPic() {
		return pic;
	}
}
