/*
 * Central constants for links, social accounts and the contact address. It also reads the
 * generated BuildConfig by reflection, so per-build values can be used without a compile-time
 * reference.
 */
package com.zennedex.categorytherapy.util;

import java.lang.reflect.Field;

public class GlobalConfig {

    public static final String NEWS_LETTER_URL = "http://samplevendor.example/newsletter/";
    public static final String OTHER_APPS_URL = "http://samplevendor.example/apps";
    public static final String CONTACT_WITH_US_URL = "http://www.samplevendor.example/contact";
    public static final String WEBSITE_URL = "http://samplevendor.example/";
    /**
     * Read once when the class initializes. It is null if the field cannot be read, and
     * ManufacturerUtil treats null as not an Amazon flavor.
     */
    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");

    public static final String FACEBOOK_PAGE_ID = "000000000000000";
    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public static final String INSTAGRAM_PROFILE_URL = "instagram://user?username=samplevendor";
    public static final String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";

    public static final String FACEBOOK_URL = "http://www.facebook.com/samplevendor";
    public static final String INSTAGRAM_URL = "https://instagram.com/samplevendor";
    public static final String EMAIL = "support@samplevendor.example";

    public static boolean isLogEnabled() {
        Boolean logEnabled = (Boolean) getBuildConfigValue("logEnabled");
        // A missing or unreadable field counts as enabled; only an explicit false turns logging
        // off.
        return logEnabled == null || logEnabled;
    }

    /**
     * Looks up a public static field by name on BuildConfig. Any lookup failure prints a stack
     * trace and returns null, so callers must cast the result and handle null themselves.
     */
    public static Object getBuildConfigValue(String fieldName) {
        try {
            Class<?> clazz = Class.forName("com.zennedex.categorytherapy.BuildConfig");
            Field field = clazz.getField(fieldName);
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
