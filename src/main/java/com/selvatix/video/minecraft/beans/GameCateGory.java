/*
 * Mutable bean for one game category holding an icon path, description, title and integer game id,
 * with plain accessors and no checks; unset strings stay null and gameid stays 0.
 */
package com.selvatix.video.minecraft.beans;

public class GameCateGory {
	private String iconpath;
	private String desc;
	private String gametitle;
	private int gameid;
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public int getGameid() {
		return gameid;
	}
	public void setGameid(int gameid) {
		this.gameid = gameid;
	}
	public String getGametitle() {
		return gametitle;
	}
	public void setGametitle(String gametitle) {
		this.gametitle = gametitle;
	}
	public String getIconpath() {
		return iconpath;
	}
	public void setIconpath(String iconpath) {
		this.iconpath = iconpath;
	}
}
