/*
 * Disk-backed string cache kept as two named instances, JSON_CACHE and READ_CACHE, both created
 * when the class loads and stored in a map; getInstance returns null for any other key. Each
 * instance opens a DiskLruCache in its own cache directory, capped at 10 MiB with one value per
 * entry. saveJson and getJson hash the caller's key with toCacheKey, so any string maps to a key
 * usable as a file name. If opening fails, diskCache stays null, saves do nothing and reads return
 * an empty string.
 */
package com.belderix.cache;

import com.belderix.MainApplication;
import com.belderix.utils.AppUtils;
import com.belderix.utils.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通用类缓存
 */
public class CommonCache {
    private static ConcurrentHashMap<String, CommonCache> instances = new ConcurrentHashMap<>();
    public final static String JSON_CACHE = "JSON_CACHE";
    public final static String READ_CACHE = "READ_CACHE";

    static {
        instances.put(JSON_CACHE, new CommonCache(JSON_CACHE));
        instances.put(READ_CACHE, new CommonCache(READ_CACHE));
    }

    public static CommonCache getInstance(String key) {
        return instances.get(key);
    }

    private CommonCache(String uniqueName) {
        initDiskCache(uniqueName);
    }

    /**
     * 磁盘缓存
     */
    private DiskLruCache diskCache = null;

    /**
     * 初始化文件缓存
     */
    private void initDiskCache(String uniqueName) {
        try {
            File cacheDir = FileUtils.getDiskCacheDir(MainApplication.getInstance(), uniqueName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The app version code is passed as the cache version, and 10 * 1024 * 1024 =
            // 10,485,760 bytes is the size limit.
            diskCache = DiskLruCache.open(cacheDir, AppUtils.getVersionCode(), 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存JSON到文件
     */
    public void saveJson(String key, String json) {
        if (diskCache != null) {
            try {
                // Hashing first lets callers use keys with any characters, for example URLs.
                key = toCacheKey(key);
                DiskLruCache.Editor editor = diskCache.edit(key);
                if (editor != null) {
                    // An editor is null while the same key is already being edited, and the write
                    // is then skipped. commit or abort closes the stream.
                    OutputStream outputStream = editor.newOutputStream(0);
                    try {
                        // getBytes uses the platform default charset, which matches the
                        // InputStreamReader in getJson.
                        outputStream.write(json.getBytes());
                    } catch (IOException e) {
                        editor.abort();
                        throw e;
                    }
                    editor.commit();
                }
                // Flushes the cache even when no editor was obtained.
                diskCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从文件中获取JSON
     */
    public String getJson(String key) {
        String json = "";
        if (diskCache == null) {
            return json;
        }
        InputStream is = null;
        BufferedReader reader = null;
        try {
            key = toCacheKey(key);
            DiskLruCache.Snapshot snapShot = diskCache.get(key);
            if (snapShot == null) {
                // A missing key gives an empty string, not null.
                return json;
            }
            is = snapShot.getInputStream(0);
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            // readLine drops line breaks, so stored text a\nb comes back as ab.
            while ((json = reader.readLine()) != null) {
                builder.append(json);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * 将key转换成MD5摘要作为缓存文件名
     */
    private String toCacheKey(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            // MD5 gives 16 bytes, so each key is 32 lowercase hex characters.
            cacheKey = toHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback key is the decimal hashCode, which may start with a minus sign.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    private String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF reads the byte as unsigned: byte -1 becomes 255, which is ff, and
            // byte 10 becomes a, which is padded to 0a so that each byte takes two characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
