package callbacks;

/** Marks a listener that carries a kind and the settings state; it has no methods. */
public interface ValueCallback {
}
