// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve).
package com.dmcbig.mediapicker.utils;

import java.text.DecimalFormat;

public class FileUtils {
    /** A byte count as text, e.g. 1536 -> "1.5 kB". */
    public static String fileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = {"B", "kB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
