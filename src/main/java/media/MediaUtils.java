/*
 * Static helpers for file sizes and images. They convert byte counts to B, KB, MB or GB rounded to
 * two decimals, and measure a file or a whole directory tree. They move bitmaps to and from Base64
 * or a JPEG file, pull a frame or thumbnail from a video, and rotate a bitmap. getFileSize walks
 * the tree through getDirectorySize and getFileLength, then passes the byte total to convertSize.
 * The only state kept between calls is the fixed file that saveBitmapAsJpeg overwrites.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Base64;

import app.storage.Logger;

import com.briletia.lib.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

/**
 * 功能描述：媒体数据处理的工具类
 */

public final class MediaUtils {
    /**
     * Unit codes for convertSize and getFileSize; any other value makes convertSize return 0.
     */
    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB = 2;
    public static final int UNIT_MB = 3;
    public static final int UNIT_GB = 4;

    /**
     * 转换文件大小
     *
     * @return double 转换为目标单位后的文件大小
     */
    public static double convertSize(long originalSize, int targetUnit) {
        double afterSize = 0;
        // Locale.US fixes the decimal separator as a dot so Double.valueOf can parse the text; a
        // comma separator would throw NumberFormatException. For example, 1536 bytes in UNIT_KB
        // formats as "1.50" and returns 1.5, and 512 bytes formats as ".50" and returns 0.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (targetUnit) {
            case UNIT_BYTE:
                afterSize = Double.valueOf(df.format((double) originalSize)).doubleValue();
                break;
            case UNIT_KB:
                afterSize = Double
                        .valueOf(df.format((double) originalSize / 1024d)).doubleValue();
                break;
            case UNIT_MB:
                afterSize = Double
                        .valueOf(df.format((double) originalSize / 1048576d)).doubleValue();
                break;
            case UNIT_GB:
                afterSize = Double
                        .valueOf(df.format((double) originalSize / 1073741824d)).doubleValue();
                break;
        }
        return afterSize;
    }

    /**
     * base64 to bitmap convert
     *
     * @param base64Data
     * @return bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64Data) {
        // Only text containing a comma is trimmed, keeping what lies between the first and second
        // comma, so "data:image/png;base64,AAAA" becomes "AAAA"; bare Base64 passes through
        // unchanged.
        if (!TextUtils.isEmpty(base64Data) && base64Data.contains(",")) {
            base64Data = base64Data.split(",")[1];
            Logger.debug("MediaUtils", "base64=" + base64Data);
        }
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // BitmapFactory returns null when the decoded bytes are not an image it can read.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String saveBase64Image(String base64Code, String filePath) {
        Bitmap bitmap = decodeBase64ToBitmap(base64Code);
        return FileUtil.saveBitmap(bitmap, filePath);
    }

    /**
     * Every call targets the same T3Video.jpg under FileUtil.BASE_DIR plus "T3_images" and deletes
     * the earlier copy, so a returned path is only good until the next call.
     */
    public static String saveBitmapAsJpeg(Bitmap bitmap) {
        String fileFolder = FileUtil.BASE_DIR + "T3_images";
        File fileFolderPath = new File(fileFolder);
        if (!fileFolderPath.exists()) {
            fileFolderPath.mkdirs();
        }

        File file = new File(fileFolderPath, "T3Video.jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {

            e.printStackTrace();
        }
        // A null bitmap still leaves an empty file and returns "", while a failed write returns
        // null.
        if (bitmap == null) {
            return "";
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();

    }

    /**
     * Compresses to JPEG at quality 100 in memory and encodes with NO_WRAP so the string has no
     * line breaks; a null bitmap gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Any exception during the walk is logged and becomes 0. For example, a folder holding 1024-
     * and 2048-byte files gives 3.0 in UNIT_KB.
     */
    public static double getFileSize(String path, int unit) {
        long fullSize;
        double fileSize = 0;
        File f = new File(path);
        try {
            if (f.isDirectory()) {
                fullSize = getDirectorySize(f);
            } else {
                fullSize = getFileLength(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 记录异常
            Logger.error("", "获取文件大小失败!");
            return 0;
        }
        fileSize = convertSize(fullSize, unit);
        return fileSize;
    }

    /**
     * 方法描述：获取指定文件大小
     *
     * @param f 文件对象
     * @return long 文件大小
     * @see MediaUtils
     */
    public static long getFileLength(File f)
            throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                // The size comes from available() on an open stream.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // Measuring a missing path leaves an empty file there and reports 0.
            f.createNewFile();
            size = 0;
        }
        return size;
    }

    /**
     * 功能描述：获取指定文件夹大小
     *
     * @param f 文件对象
     * @return long 最后的文件大小
     * @throws Exception
     */
    public static long getDirectorySize(File f)
            throws Exception {
        long size = 0;
        // listFiles gives null when f cannot be listed, and flist.length then throws
        // NullPointerException, which getFileSize turns into 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileLength(flist[i]);
            }
        }
        return size;
    }


    public static Bitmap getVideoFrameWithHeaders(String filePath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The header-map overload reads filePath as a URI; any failure is printed and the
            // method returns null.
            retriever.setDataSource(filePath, new HashMap<String, String>());
            return retriever.getFrameAtTime();

        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {
            try {
                // Runs even after the return above, so the retriever is always released.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Unlike getVideoFrameWithHeaders, exceptions from setDataSource or getFrameAtTime reach the
     * caller; the retriever is still released.
     */
    public static Bitmap getVideoFrame(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public static Bitmap createVideoThumbnail(String filePath, int kind,
                                              int reqWidth, int reqHeight) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        // Only when both sizes are positive is the frame scaled and center-cropped to exactly
        // reqWidth by reqHeight. OPTIONS_RECYCLE_INPUT recycles the first bitmap, so only the
        // returned one may be used.
        if (reqWidth > 0 && reqHeight > 0) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, reqWidth, reqHeight,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new, filtered bitmap; at 90 or 270 degrees the width and height swap, so
        // 100x50 becomes 50x100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
