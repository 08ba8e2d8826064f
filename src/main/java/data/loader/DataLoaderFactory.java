/*
 * Creates a DataLoader from a URL string given as plain text.
 */
package data.loader;

public interface DataLoaderFactory {
    DataLoader createLoader(String url);
}
