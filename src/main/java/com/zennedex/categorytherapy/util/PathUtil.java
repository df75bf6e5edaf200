package com.zennedex.categorytherapy.util;

public class PathUtil {
	public static String getImageUri(String categoryName) {
		return "assets://photos/cat_" + categoryName + ".jpg";
	}
}
