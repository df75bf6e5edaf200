/*
 * Serves media files to other components through a content provider whose read paths pick a
 * backing source lazily from the build flavor. openAssetFile maps a URI path to a name in either
 * bundled assets or an OBB expansion archive, while openFile opens an absolute file path
 * read-only. The expansion archive is opened once into shared static state, and only when
 * CURRENT_VERSION is non-zero. Query, insert, update and delete return null or zero and change
 * nothing.
 */
package com.zennedex.categorytherapy.util.source;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.zennedex.categorytherapy.ui.CategoryApplication;
import com.zennedex.categorytherapy.util.GlobalConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MediaProvider extends ContentProvider {

    public static final String EXP_PATH = File.separator + "Android" + File.separator + "obb" + File.separator;
    /**
     * Computed when the class loads, so the application instance must exist before this class is
     * first touched.
     */
    public static final String AUTHORITY = CategoryApplication.getInstance().getAuthorities();
    private static String filename;

    public static final String FILEID = "_id";
    public static final int FILEID_IDX = 0;
    public static final String FILENAME = "ZPFN";
    public static final int FILENAME_IDX = 1;
    public static final String ZIPFILE = "ZFIL";
    public static final int ZIPFILE_IDX = 2;
    public static final String MODIFICATION = "ZMOD";
    public static final int MOD_IDX = 3;
    public static final String CRC32 = "ZCRC";
    public static final int CRC_IDX = 4;
    public static final String COMPRESSEDLEN = "ZCOL";
    public static final int COMPLEN_IDX = 5;
    public static final String UNCOMPRESSEDLEN = "ZUNL";
    public static final int UNCOMPLEN_IDX = 6;
    public static final String COMPRESSIONTYPE = "ZTYP";
    public static final int COMPTYPE_IDX = 7;

    /**
     * Column names in the order given by the matching _IDX constants; each index must equal its
     * name's position here.
     */
    public static final String[] ALL_FIELDS = {
            FILEID,
            FILENAME,
            ZIPFILE,
            MODIFICATION,
            CRC32,
            COMPRESSEDLEN,
            UNCOMPRESSEDLEN,
            COMPRESSIONTYPE,
    };
    public static final int[] ALL_FIELDS_INT = {
            FILEID_IDX,
            FILENAME_IDX,
            ZIPFILE_IDX,
            MOD_IDX,
            CRC_IDX,
            COMPLEN_IDX,
            UNCOMPLEN_IDX,
            COMPTYPE_IDX,
    };

    private static final String NO_FILE = "N";
    private static ZipResourceFile mAPKExtensionFile;

    /**
     * Expansion file version; while it stays 0, initOrThrow opens nothing and getAPKExtensionFile
     * returns null.
     */
    public static int CURRENT_VERSION = 0;


    private Source mDefaultSource;
    private FileSource mCustomSource;
    private boolean mInit;

    public MediaProvider() {
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public String getAuthority(){
        initIfNecessary();
        return AUTHORITY;
    }

    /**
     * Opens the archive on first use and caches it; init swallows errors, so a failed open leaves
     * null and the next call tries again.
     */
    public static ZipResourceFile getAPKExtensionFile(Context context) {
        if (mAPKExtensionFile == null) {
            init(context);
        }
        return mAPKExtensionFile;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Flavor checks run in order, so a flavor containing amazon or lite always uses assets even if
     * it also contains naming, language or reading; only those three otherwise select the OBB
     * source, and anything else falls back to assets.
     */
    private boolean initIfNecessary() {
        if (!mInit) {
            String s = GlobalConfig.APP_FLAVOR.toLowerCase();
            if (s.contains("amazon") || s.contains("lite")) {
                mDefaultSource = new AssetSource();
            } else {
                if (s.contains("naming") || s.contains("language") || s.contains("reading")) {
                    mDefaultSource = new ObbSource();
                } else {
                    mDefaultSource = new AssetSource();
                }
            }
            mCustomSource = new FileSource();
            mInit = true;
        }
        return true;
    }

    /**
     * Strips one leading slash, so a URI path of /sounds/a.mp3 looks up sounds/a.mp3; any
     * IOException from the source becomes FileNotFoundException carrying that name.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        initIfNecessary();
        String path = uri.getEncodedPath();

        //removing "/" if is a first symbol
        String fName;
        if (path.startsWith("/")) {
            fName = path.substring(1);
        } else {
            fName = path;
        }

        AssetFileDescriptor fd = null;
        try {
            fd = mDefaultSource.getAssetFileDescriptor(getContext(),fName);
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileNotFoundException(fName);
        }
        return fd;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        initIfNecessary();
        return super.applyBatch(operations);
    }

    /**
     * Treats the URI path as an absolute file system path and opens it read-only whatever mode is
     * asked for.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        initIfNecessary();
        String filePath = uri.getPath();
        return mCustomSource.getFileDescriptor(filePath);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Log.d("APEZProvider","query() called with: uri = [" + uri + "]," +
                " projection = [" + Arrays.toString(projection) + "], selection = [" + selection + "]," +
                " selectionArgs = [" + Arrays.toString(selectionArgs) + "], sortOrder = [" + sortOrder + "]");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * For version 7 with main true it builds the save path plus /main.7.<package>.obb; main false
     * uses the patch. prefix instead.
     */
    public static String getExpansionAPKFileName(Context context, boolean main, int versionCode) {
        String prefix = main ? "main." : "patch.";
        return getSaveFilePath(context) + "/" + prefix + versionCode + "."
                + context.getPackageName() + ".obb";
    }

    /**
     * External storage root, then /Android/obb/, then the package name.
     */
    public static String getSaveFilePath(Context context) {
        return Environment.getExternalStorageDirectory().toString() + EXP_PATH + context.getPackageName();
    }

    public static void init(Context context){
        try {
            initOrThrow(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void initOrThrow(Context context) throws IOException {
        // A zero version means no expansion file is expected, so nothing is opened.
        if (CURRENT_VERSION == 0) return;
        if(mAPKExtensionFile == null){
            String fileName = getExpansionAPKFileName(context, true, CURRENT_VERSION);
            mAPKExtensionFile = new ZipResourceFile(fileName);
        }
    }

}
