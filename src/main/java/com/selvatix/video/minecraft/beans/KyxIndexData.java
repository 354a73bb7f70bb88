/*
 * Serializable bean for one index section: a url, type and category titles, the integer codes
 * type, identify, icontype and tid, and a list of VideoData rows. The accessors pass values
 * straight through, so getRow returns the same list instance given to setRow, and it is null until
 * that setter is called.
 */
package com.selvatix.video.minecraft.beans;

import java.io.Serializable;
import java.util.List;

public class KyxIndexData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String url;
	private String type_title;
	private String category_title;
	private int type;
	private int identify;
	private int icontype;
	private int tid;
	/**
	 * Serializing a KyxIndexData with rows also requires the list and each VideoData in it to be
	 * serializable, because this field is not transient.
	 */
	private List<VideoData> row;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIdentify() {
		return identify;
	}

	public void setIcontype(int icontype){
		this.icontype = icontype;
	}
	public int getIcontype(){
		return icontype;
	}
	public void setIdentify(int identify) {
		this.identify = identify;
	}

	public String getType_title() {
		return type_title;
	}

	public void setType_title(String type_title) {
		this.type_title = type_title;
	}

	public String getCategory_title() {
		return category_title;
	}

	public void setCategory_title(String category_title) {
		this.category_title = category_title;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public List<VideoData> getRow() {
		return row;
	}

	public void setRow(List<VideoData> row) {
		this.row = row;
	}
}
