/*
 * Switch lookup table sized to the Lifecycle.Event enum. Only ON_CREATE's ordinal is set to 1, and
 * every other slot keeps 0.
 */
package app.lifecycle.map;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
  public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

  static {
    int[] ordinals = new int[Lifecycle.Event.values().length];
    try {
      ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
      // Constant missing from the runtime enum; left unmapped.
    }
    $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
  }
}
