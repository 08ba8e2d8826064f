package lib.android.paypal.com.magnessdk;

/**
 * Brand values, each with a numeric code.
 */
public enum MagnesSource {
    /**
     * DEFAULT carries -1, set apart from the brand codes 10 through 12.
     */
    DEFAULT(-1),
    PAYPAL(10),
    EBAY(11),
    BRAINTREE(12);

    private int version;

    MagnesSource(int c) {
        version = c;
    }

    /**
     * @return An int code for corresponding enum value
     */
    public int getVersion() {
        return version;
    }
}
