package lib.android.paypal.com.magnessdk;

/**
 * Brand values, each with a numeric code.
 */
public enum u5657u8db1u657cu640du54f3_2 {
    /**
     * DEFAULT carries -1, set apart from the brand codes 10 through 12.
     */
    DEFAULT(-1),
    PAYPAL(10),
    EBAY(11),
    BRAINTREE(12);

    private int 烩乃箈聭鵖搔庡亁;

    u5657u8db1u657cu640du54f3_2(int c) {
        烩乃箈聭鵖搔庡亁 = c;
    }

    /**
     * @return An int code for corresponding enum value
     */
    public int 鼾觛项塘灅荩钭蘸烞愯堣() {
        return 烩乃箈聭鵖搔庡亁;
    }
}
