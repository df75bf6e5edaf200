package com.zennedex.categorytherapy.util;

public class PathUtil {
	public static String getImageUri(String categoryName) {
		String path = "assets://photos/cat_" + categoryName + ".jpg";
		return path;
	}
}
