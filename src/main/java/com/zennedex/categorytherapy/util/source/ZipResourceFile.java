package com.zennedex.categorytherapy.util.source;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the entries of an expansion (OBB) zip: a stream of any entry, or a file descriptor of an
 * entry stored without compression, which is what media players need.
 */
public class ZipResourceFile {

    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int DATA_DESCRIPTOR_SIGNATURE = 0x08074b50;

    private final File mFile;
    private final ZipFile mZipFile;
    // Offset of each stored entry's data in the file.
    private final HashMap<String, Long> mStoredOffsets = new HashMap<>();

    public ZipResourceFile(String path) throws IOException {
        mFile = new File(path);
        mZipFile = new ZipFile(mFile);
        indexStoredEntries();
    }

    /**
     * Returns null when there is no such entry.
     */
    public InputStream readCompressed(String path) throws IOException {
        ZipEntry entry = mZipFile.getEntry(path);
        return entry == null ? null : mZipFile.getInputStream(entry);
    }

    /**
     * Returns null when there is no such entry, when it is compressed or when the file can't be
     * opened.
     */
    public AssetFileDescriptor getAssetFileDescriptor(String path) {
        Long offset = mStoredOffsets.get(path);
        if (offset == null) {
            return null;
        }
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(pfd, offset, mZipFile.getEntry(path).getSize());
        } catch (IOException e) {
            return null;
        }
    }

    // Walks the local headers in file order; the sizes come from the central directory, since a
    // local header may leave them to a data descriptor.
    private void indexStoredEntries() throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(mFile, "r")) {
            long pos = 0;
            while (pos + 30 <= raf.length()) {
                raf.seek(pos);
                if (Integer.reverseBytes(raf.readInt()) != LOCAL_HEADER_SIGNATURE) {
                    return;
                }
                raf.seek(pos + 6);
                int flags = Short.reverseBytes(raf.readShort()) & 0xffff;
                int method = Short.reverseBytes(raf.readShort()) & 0xffff;
                raf.seek(pos + 26);
                int nameLength = Short.reverseBytes(raf.readShort()) & 0xffff;
                int extraLength = Short.reverseBytes(raf.readShort()) & 0xffff;
                byte[] name = new byte[nameLength];
                raf.readFully(name);
                String entryName = new String(name, "UTF-8");
                long dataOffset = pos + 30 + nameLength + extraLength;
                ZipEntry entry = mZipFile.getEntry(entryName);
                if (entry == null) {
                    return;
                }
                if (method == ZipEntry.STORED) {
                    mStoredOffsets.put(entryName, dataOffset);
                }
                pos = dataOffset + entry.getCompressedSize();
                if ((flags & 8) != 0) {
                    raf.seek(pos);
                    pos += Integer.reverseBytes(raf.readInt()) == DATA_DESCRIPTOR_SIGNATURE ? 16 : 12;
                }
            }
        }
    }
}
