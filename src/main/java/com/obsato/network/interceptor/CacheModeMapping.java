/*
 * Builds a table from CacheMode ordinals to fixed case numbers 1 to 4, for switches over
 * CacheMode. Ordinals left unmapped keep the value 0.
 */
package com.obsato.network.interceptor;

import com.obsato.network.cache.CacheMode;

public abstract class CacheModeMapping {

   // Maps CacheMode ordinals to switch case numbers
   public static final int[] $SwitchMap$com$obsato$network$cache$CacheMode;

   static {
      // Sized from the enum at run time, so every ordinal can index it. A constant missing at run
      // time raises NoSuchFieldError, which is caught, and its entry stays 0.
      int[] map = new int[CacheMode.values().length];
      try {
         map[CacheMode.ONLY_CACHE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[CacheMode.CACHE_ELSE_NETWORK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[CacheMode.NETWORK_ELSE_CACHE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[CacheMode.ONLY_NETWORK.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$obsato$network$cache$CacheMode = map;
   }
}
