/*
 * Extends Universal Image Loader's decoder so image URIs can come from file paths, assets,
 * drawable resources or a custom Source. getImageStream dispatches on the URI scheme. File and
 * asset URIs go to the library's own stream handling, and drawable URIs are opened as raw
 * resources. Any other URI is treated as a provider-style path and read through the Source given
 * at construction.
 */
package com.zennedex.categorytherapy.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.source.Source;

import java.io.IOException;
import java.io.InputStream;

public class NutraBaseImageDecoder extends BaseImageDecoder {
    public static final String SOURCE_ASSET = "assets://";
    public static final String SOURCE_DRAWABLE = "drawable://";
    public static final String SOURCE_FILE = "file://";

    private Context mContext;
    private Source mSource;

    public NutraBaseImageDecoder(Context context, boolean loggingEnabled, Source source) {
        super(loggingEnabled);
        this.mContext = context;
        this.mSource = source;
    }

    @Override
    protected InputStream getImageStream(ImageDecodingInfo imageDecodingInfo) throws IOException {
        // Checked with startsWith, while the later branches use contains.
        if (imageDecodingInfo.getImageUri().startsWith(SOURCE_FILE)) {
            return super.getImageStream(imageDecodingInfo);
        } else {
            return getStreamFromUri(imageDecodingInfo);
        }
    }

    private InputStream getStreamFromUri(ImageDecodingInfo imageDecodingInfo) throws IOException {
        String imageUri = imageDecodingInfo.getImageUri();

        if (imageUri.contains(SOURCE_DRAWABLE)) {
            return mContext.getResources().openRawResource(Integer.valueOf(imageUri.replaceAll(SOURCE_DRAWABLE, "")));
        } else if (imageUri.contains(SOURCE_ASSET)) {
            return super.getImageStream(imageDecodingInfo);
        } else {
            // path that follows the provider authority prefix
            String path = imageUri.substring(CategoryApplication.getInstance().getAuthorities().length() + 11);
            // The Source receives only the path after the prefix, and its stream goes straight
            // back to the decoder.
            return mSource.getIs(mContext, path);
        }
    }
}
