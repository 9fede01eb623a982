/*
 * Process-wide static state: a shared provider, an enabled flag and a V_2 instance created once at
 * class load.
 */
package app.config;

import R.MultiHandler;

import com.tencent.bugly.proguard.V_2;

public abstract class Globals {
  public static MultiHandler sharedProvider;
  public static boolean enabled;
  public static final V_2 lock;

  static {
    lock = new V_2(12);
  }
}
