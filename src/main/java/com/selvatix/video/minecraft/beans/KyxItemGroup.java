/*
 * Public mutable holder of an itemType code and a KyxItem list; the list starts empty rather than
 * null, and itemType starts at 0, which matches none of the three TYPE constants.
 */
package com.selvatix.video.minecraft.beans;

import java.util.ArrayList;
import java.util.List;

public class KyxItemGroup {
	public static final int TYPE_TODAY = 1;
	public static final int TYPE_YESTERDAY = 2;
	public static final int TYPE_EARLY = 3;
	public int itemType;
	public List<KyxItem> mKyxItems = new ArrayList<KyxItem>();
}
