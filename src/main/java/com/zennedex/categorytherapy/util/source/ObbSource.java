/*
 * Reads files from the expansion archive that MediaProvider opens, retrying a missing name once
 * under the shared default prefix.
 */
package com.zennedex.categorytherapy.util.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ObbSource extends Source {

    @Override
    public InputStream getIs(Context context, String filename) throws IOException {
        // A null result means the name is not in the archive; the retry drops the first three
        // characters and prepends the default prefix.
        InputStream is = MediaProvider.getAPKExtensionFile(context).readCompressed(filename);
        if (is == null) {
            is = MediaProvider.getAPKExtensionFile(context).readCompressed(mPrefixDefault + filename.substring(3));
        }
        return is;
    }

    @Override
    public AssetFileDescriptor getAssetFileDescriptor(Context context,String filename) {
        Log.d("SOURCE","obb ver = "+MediaProvider.CURRENT_VERSION);
        AssetFileDescriptor afd = MediaProvider.getAPKExtensionFile(context).getAssetFileDescriptor(filename);
        if (afd == null) {
            afd = MediaProvider.getAPKExtensionFile(context).getAssetFileDescriptor(mPrefixDefault + filename.substring(3));
        }
        return afd;
    }
}
