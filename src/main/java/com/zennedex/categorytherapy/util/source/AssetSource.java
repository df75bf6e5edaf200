/*
 * Reads files from the app's bundled assets, as a descriptor or a stream, retrying a missing name
 * once under the shared default prefix.
 */
package com.zennedex.categorytherapy.util.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class AssetSource extends Source {

    @Override
    public AssetFileDescriptor getAssetFileDescriptor(Context context, String filename) throws IOException {
        AssetFileDescriptor afd;
        try {
            afd = context.getAssets().openFd(filename);
        } catch (IOException e) {
            afd = context.getAssets().openFd(mPrefixDefault + filename.substring(3));
        }
        return afd;
    }

    @Override
    public InputStream getIs(Context context, String filename) throws IOException {
        InputStream is;
        try{
            is = context.getAssets().open(filename);
        }catch (IOException exception){
            is = context.getAssets().open(mPrefixDefault + filename.substring(3));
        }
        return is;
    }
}
