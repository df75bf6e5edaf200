/*
 * Opens a file by absolute path as a read-only descriptor; a missing file throws
 * FileNotFoundException.
 */
package com.zennedex.categorytherapy.util.source;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSource extends Source {

    public ParcelFileDescriptor getFileDescriptor(String filePath) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
    }

}
