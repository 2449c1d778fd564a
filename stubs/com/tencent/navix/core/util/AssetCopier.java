// Stand-in for the Tencent NaviX SDK's asset copier (the SDK can't be had here): copies an asset file or folder into a
// directory; false when there is no context or the asset is missing.
package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetCopier {
    private AssetCopier() {
    }

    public static boolean copyToDirectory(Context context, String assetPath, String directory) {
        if (context == null || assetPath == null) return false;
        try {
            copy(context.getAssets(), assetPath, new File(directory));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(AssetManager assets, String path, File dir) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            File sub = new File(dir, new File(path).getName());
            sub.mkdirs();
            for (String child : children) copy(assets, path + "/" + child, sub);
            return;
        }
        dir.mkdirs();
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(new File(dir, new File(path).getName()))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
