/*
 * Callback that receives a flag saying whether the bottom navigation should close.
 */
package app.listener2;

public interface BottomNavListener {
  void onCloseBottomNav(boolean closeBottomNav);
}
