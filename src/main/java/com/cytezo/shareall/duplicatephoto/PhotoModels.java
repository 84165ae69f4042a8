/*
 * Models the photos and groups of the duplicate-photo screen, and finds duplicates in two passes.
 * The first pass buckets files by length, and the second hashes only buckets of two or more files.
 * Groups come out in the order their files were first seen, and the progress callback fires once
 * per input file.
 */
package com.cytezo.shareall.duplicatephoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photos of the duplicate-photo tool, and how they are grouped: photos are duplicates when
 * their files have the same content.
 */
public final class PhotoModels {

    public static final class PhotoItem {
        public final String path;
        /**
         * The byte length read at scan time.
         */
        public final long size;
        /** The one photo of its group that is kept (the largest). */
        public boolean best;
        /**
         * Set by the fragment's best-photo selection and by taps; the delete reads it.
         */
        public boolean selected;

        public PhotoItem(String path, long size) {
            this.path = path;
            this.size = size;
        }
    }

    public static final class PhotoGroup {
        public final List<PhotoItem> photos = new ArrayList<>();
    }

    public interface ProgressListener {
        void onProgress(int done);
    }

    /**
     * Groups the files of equal content, in the order the files come, leaving out files that have
     * no twin. Only files of equal size are read and compared by their MD5 digest.
     */
    public static List<PhotoGroup> findDuplicates(List<File> files, ProgressListener listener) {
        // LinkedHashMap keeps sizes in first-seen order, which sets the order of the groups
        // returned.
        Map<Long, List<File>> bySize = new LinkedHashMap<>();
        for (File file : files) {
            List<File> sameSize = bySize.get(file.length());
            if (sameSize == null) {
                sameSize = new ArrayList<>();
                bySize.put(file.length(), sameSize);
            }
            sameSize.add(file);
        }
        List<PhotoGroup> groups = new ArrayList<>();
        int done = 0;
        for (List<File> sameSize : bySize.values()) {
            Map<String, PhotoGroup> byDigest = new LinkedHashMap<>();
            for (File file : sameSize) {
                // A file alone at its size can't have a twin, so it isn't read. It still counts
                // for progress, so done ends at files.size().
                String digest = sameSize.size() > 1 ? digest(file) : null;
                listener.onProgress(++done);
                // Lone files and unreadable files are both skipped here.
                if (digest == null) {
                    continue;
                }
                PhotoGroup group = byDigest.get(digest);
                if (group == null) {
                    group = new PhotoGroup();
                    byDigest.put(digest, group);
                }
                group.photos.add(new PhotoItem(file.getAbsolutePath(), file.length()));
            }
            for (PhotoGroup group : byDigest.values()) {
                // Equal size with different content gives one-photo groups, which are dropped:
                // files A and B of 1000 bytes with different digests make no group.
                if (group.photos.size() > 1) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    /** Hex MD5 of the file's bytes, or null when it can't be read. */
    static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            // toString(16) drops leading zeros, so a digest may be shorter than 32 characters.
            // Equal contents still give equal strings, which is all the grouping needs.
            return new BigInteger(1, md.digest()).toString(16);
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
