/*
 * Callback that receives an order's new status as an int.
 */
package app.listener2;

public interface OrderStatusListener {
    void onOrderStatusChange(int status);
}
