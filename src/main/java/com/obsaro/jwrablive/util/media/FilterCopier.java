/*
 * Copies the assets' filter folder, subfolders included, into JWSmallVideo/filter under the cache
 * directory that StorageUtils returns. copyFilters builds the target folder and starts
 * copyAssetDir, which walks the asset tree recursively and hands each leaf to copyAsset. A file
 * already present is skipped, so repeated calls only fill in what is missing.
 */
package com.obsaro.jwrablive.util.media;

import android.content.Context;
import android.content.res.AssetManager;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the video filters shipped in the assets' "filter" folder to
 * <cache>/JWSmallVideo/filter/, where the recorder's filter list points. Files already there are
 * kept.
 */
public class FilterCopier {
    private static final String ASSET_DIR = "filter";

    public static void copyFilters(Context context) {
        // A null context does nothing.
        if (context == null) {
            return;
        }
        File target = new File(StorageUtils.getCacheDirectory(context), "JWSmallVideo" + File.separator + ASSET_DIR);
        copyAssetDir(context.getAssets(), ASSET_DIR, target);
    }

    public static void copy(Context context) {
        copyFilters(context);
    }

    private static void copyAssetDir(AssetManager assets, String assetPath, File target) {
        String[] names;
        try {
            names = assets.list(assetPath);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            String child = assetPath + "/" + name;
            File out = new File(target, name);
            String[] sub;
            try {
                sub = assets.list(child);
            } catch (IOException e) {
                sub = null;
            }
            // A path that lists children is handled as a folder, and an empty or unlistable one as
            // a file, since AssetManager.list returns an empty array for a file.
            if (sub != null && sub.length > 0) {
                copyAssetDir(assets, child, out);
            } else if (!out.exists()) {
                copyAsset(assets, child, out);
            }
        }
    }

    private static void copyAsset(AssetManager assets, String assetPath, File out) {
        // Parent folders are made for each file, so the target tree needs no separate setup.
        out.getParentFile().mkdirs();
        try {
            InputStream in = assets.open(assetPath);
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the asset, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } finally {
                in.close();
                os.close();
            }
        } catch (IOException e) {
            // A partly written file is removed, so the exists() check in copyAssetDir does not
            // skip it on the next call.
            out.delete();
        }
    }
}
