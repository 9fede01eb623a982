/*
 * Holds one CoilEngine, built when this class loads, which installs Coil's shared ImageLoader.
 */
package com.obsato.imgloader.core;

import com.obsato.imgloader.engine.CoilEngine;

public abstract class ImageLoaderHolder {
    public static final CoilEngine engine = new CoilEngine();
}
