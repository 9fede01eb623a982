package app.listener2;

/**
 * Marker looked up through ServiceLoader before the home shell and the order screens hand the
 * order-status tab over through ObjectRegistry; ObjectRegistry is its provider
 * (META-INF/services/app.listener2.OrderStateListener).
 */
public interface OrderStateListener {
}
