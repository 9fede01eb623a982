/*
 * Holds a settable compressor slot and a default a_2 instance built once.
 */
package app.util;

import top.zibin.luban.io.a_2;

public abstract class ImageCompressor {
  public static a_2 compressor;
  public static final a_2 DEFAULT_COMPRESSOR = new a_2(null, 2, null, null);
}
