/*
 * Agreement callbacks whose empty defaults let implementers override only the ones they need.
 */
package callback;

public interface AgreementListener {
    default void onAgreementDone() {}

    default void onAgreementChanged(boolean agreement) {}
}
