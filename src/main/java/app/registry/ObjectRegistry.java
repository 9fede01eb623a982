/*
 * OrderStateListener implementation that holds one static, insertion-ordered map shared by every
 * user.
 */
package app.registry;

import app.listener2.OrderStateListener;

import java.util.LinkedHashMap;

public final class ObjectRegistry implements OrderStateListener {
  public static final LinkedHashMap registry = new LinkedHashMap();
}
