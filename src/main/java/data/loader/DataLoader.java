package data.loader;

import android.net.Uri;

import java.util.Map;

/**
 * Interface for loading data from a URI.
 */
public interface DataLoader {
    /**
     * Sets the URI for the data to be loaded.
     * @param uri The URI of the data.
     */
    void setUri(Uri uri);

    /**
     * Sets the headers.
     * @param headers A map of header key-value pairs.
     */
    void setHeaders(Map<String, String> headers);

    /**
     * Gets the content type of the loaded data.
     * @return The content type as a string.
     */
    String getContentType();

    /**
     * Reads the data as a byte array.
     * @return The data as a byte array.
     */
    byte[] readBytes();

    /**
     * Writes a byte array.
     * @param data The byte array to write.
     * @return The result of the write.
     */
    int writeBytes(byte[] data);
}
