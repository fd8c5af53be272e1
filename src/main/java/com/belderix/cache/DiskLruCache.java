/*
 * Stores entries as plain files in one directory and tracks recency only through file modification
 * times. open() checks a version stamp and wipes the directory when it changes. get() and commit()
 * refresh an entry's times, and flush() deletes the oldest files until the total fits. Edits write
 * .tmp files that commit() renames into place, and the editing set allows one open Editor per key.
 */
package com.belderix.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A size-bounded cache of files in one directory. Each entry holds valueCount values, stored as
 * files "key.0", "key.1", ...; keys must be valid file names. Reading or writing an entry makes it
 * the most recently used; past maxSize bytes the least recently used entries are deleted. A
 * different appVersion empties the cache when it is opened.
 */
public final class DiskLruCache {
    private static final String VERSION_FILE = "cache.version";
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /**
     * Keys whose Editor is neither committed nor aborted yet; edit() refuses any key already here.
     */
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0 || maxSize <= 0) throw new IllegalArgumentException("valueCount and maxSize must be positive");
        if (!directory.exists() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        File versionFile = new File(directory, VERSION_FILE);
        // The stamp pairs the app version with the value count, e.g. "3 2"; changing either one,
        // such as opening with appVersion 4, fails the comparison below.
        String version = appVersion + " " + valueCount;
        if (!version.equals(readText(versionFile))) {
            File[] files = directory.listFiles();
            // Every file in the directory is deleted, old stamp included, before the new stamp is
            // written; a missing or unreadable stamp (readText returns null) also counts as a
            // change.
            if (files != null) for (File f : files) f.delete();
            FileWriter w = new FileWriter(versionFile);
            try {
                w.write(version);
            } finally {
                w.close();
            }
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private static String readText(File file) {
        if (!file.exists()) return null;
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[(int) file.length()];
                int n = in.read(buf);
                return n < 0 ? "" : new String(buf, 0, n);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /** The entry's values, or null when it is absent or incomplete. */
    public synchronized Snapshot get(String key) {
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            if (!files[i].exists()) return null;
        }
        // Stamping every file with the same time marks the entry as just used and moves it to the
        // end of flush()'s eviction order; if any file is missing, the loop above returns before
        // any time is touched.
        for (File f : files) f.setLastModified(now);
        return new Snapshot(files);
    }

    /** An editor for the entry, or null while another edit of the same key is open. */
    public synchronized Editor edit(String key) {
        // Set.add returns false for a key already in editing, so a second caller gets null until
        // the first Editor commits or aborts.
        if (!editing.add(key)) return null;
        return new Editor(key);
    }

    /** Deletes least recently used entries until the cache is within maxSize. */
    public synchronized void flush() {
        File[] files = directory.listFiles();
        if (files == null) return;
        List<File> values = new ArrayList<>();
        long size = 0;
        for (File f : files) {
            if (f.getName().equals(VERSION_FILE) || f.getName().endsWith(TMP)) continue;
            values.add(f);
            size += f.length();
        }
        Collections.sort(values, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Going oldest first, deleting stops once the running total is at or under maxSize; e.g.
        // with maxSize 100 and files of 60 (oldest), 30 and 50 bytes, the total is 140, and
        // deleting the 60 leaves 80, which stops the loop. Eviction is per file, so an entry that
        // loses one file reads as absent in get().
        for (File f : values) {
            if (size <= maxSize) break;
            size -= f.length();
            f.delete();
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        try {
            for (int i = 0; i < valueCount; i++) {
                if (editor.streams[i] != null) editor.streams[i].close();
            }
            long now = System.currentTimeMillis();
            for (int i = 0; i < valueCount; i++) {
                File tmp = new File(directory, editor.key + "." + i + TMP);
                File target = valueFile(editor.key, i);
                if (!success) {
                    tmp.delete();
                } else if (tmp.exists()) {
                    target.delete();
                    if (!tmp.renameTo(target)) throw new IOException("cannot write " + target);
                    target.setLastModified(now);
                } else if (!target.exists()) {
                    throw new IOException("no value " + i + " written for " + editor.key);
                }
            }
        } finally {
            // Runs even when a close or rename throws, so a failed commit still frees the key for
            // a new edit.
            editing.remove(editor.key);
        }
        // Reached only when a commit got through all its values, since only a commit can grow the
        // cache.
        if (success) flush();
    }

    /** Writes the values of one entry; nothing is visible to get() before commit(). */
    public final class Editor {
        private final String key;
        private final OutputStream[] streams = new OutputStream[valueCount];

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            synchronized (DiskLruCache.this) {
                // Repeated calls for one index return the same stream, so writes from several
                // calls append to one .tmp file; an index outside 0..valueCount-1 throws.
                if (streams[index] == null) {
                    streams[index] = new FileOutputStream(new File(directory, key + "." + index + TMP));
                }
                return streams[index];
            }
        }

        /** Closes the streams and publishes the values. */
        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }

    /** The values of one entry as read when get() was called. */
    public final class Snapshot {
        private final File[] files;

        private Snapshot(File[] files) {
            // Holds copies of the File objects only; no file is opened until getInputStream, which
            // throws FileNotFoundException if flush() has deleted that value since.
            this.files = Arrays.copyOf(files, files.length);
        }

        public InputStream getInputStream(int index) throws IOException {
            return new FileInputStream(files[index]);
        }
    }
}
