/*
 * Base for file sources: subclasses override the descriptor and stream lookups, which return null
 * here, and share one static prefix they use for fallback names.
 */
package com.zennedex.categorytherapy.util.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class Source {

    protected static String mPrefixDefault;

    public static void setDefaultPrefix(String prefix){
        mPrefixDefault = prefix;
    }

    public AssetFileDescriptor getAssetFileDescriptor(Context context, String filename) throws IOException {
        return null;
    }

    public InputStream getIs(Context context, String filename) throws IOException {
        return null;
    }
}
