/*
 * Writes a byte count in the largest unit that keeps it under 1024, with two decimals above bytes.
 * For example, 1536 gives 1536 / 1024.0 = 1.5, shown as "1.50KB".
 */
package formatter;

import java.util.Locale;

/**
 * 文件大小的显示文字，如 "512B"、"1.50KB"、"2.00MB"。
 */
public class FileSizeFormatter {

    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device locale.
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
    }
}
