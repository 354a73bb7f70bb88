/*
 * Extends RecommendAuthor with a video count and a description through plain accessors; videocount
 * defaults to 0 and desc to null.
 */
package com.selvatix.video.minecraft.beans;

public class SearchResultUser extends RecommendAuthor {
	private int videocount;
	private String desc;
	
	public void setVideocount(int videocount) {
		this.videocount = videocount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc(){
		return desc;
	}
	public int getVideocount(){
		return videocount;
	}
}
