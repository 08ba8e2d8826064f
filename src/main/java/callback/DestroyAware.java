package callback;

/**
 * Marker for objects that track their own destruction (the base fragment and the application).
 * It declares no methods.
 */
public interface DestroyAware {
}
