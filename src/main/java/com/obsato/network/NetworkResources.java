/*
 * Holds resource ids for the network module's error and message strings, grouped in a nested
 * string class. Private constructors keep both classes from being instantiated.
 */
package com.obsato.network;

public final class NetworkResources {

   private NetworkResources() {
   }

   public static final class string {

      /**
       * These fields are public static but not final, so they are read at run time instead of
       * being inlined. They also cannot serve as switch case labels.
       */
      public static int net_connect_error = 2_131_952_053;

      public static int net_connect_timeout_error = 2_131_952_054;

      public static int net_dialog_msg = 2_131_952_055;

      public static int net_download_error = 2_131_952_056;

      public static int net_error = 2_131_952_057;

      public static int net_host_error = 2_131_952_058;

      public static int net_no_cache_error = 2_131_952_059;

      public static int net_null_error = 2_131_952_060;

      public static int net_other_error = 2_131_952_061;

      public static int net_parse_error = 2_131_952_062;

      public static int net_request_error = 2_131_952_063;

      public static int net_server_error = 2_131_952_064;

      public static int net_url_error = 2_131_952_065;

      public static int no_error_message = 2_131_952_066;

      public static int request_failure = 2_131_952_259;

      private string() {
      }
   }
}
