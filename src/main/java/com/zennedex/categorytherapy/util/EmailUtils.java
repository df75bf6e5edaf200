package com.zennedex.categorytherapy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennedex.categorytherapy.ui.CategoryApplication;

import java.io.File;

/**
 * Builds the intents that send the session results by email. The caller wraps them in a chooser.
 */
public class EmailUtils {

    public Intent sendEmailResults(String to, String body, String subject) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        return emailIntent;
    }

    /**
     * The zip is shared through the FileProvider, so it must lie in a folder its paths cover.
     */
    public Intent sendEmailWithAttachment(String to, String body, String subject, File zip, Context context) {
        Intent emailIntent = sendEmailResults(to, body, subject);
        Uri uri = FileProvider.getUriForFile(context, getAuthority(), zip);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return emailIntent;
    }

    public static String getAuthority() {
        return CategoryApplication.getInstance().getAuthorities();
    }

    public static String getCurrentYear() {
        return AppUtil.getCurrentYear();
    }
}
