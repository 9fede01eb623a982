/*
 * Holder class that cannot be instantiated; it has a private constructor and no members.
 */
package com.obsato.imgloader;

public final class ImgLoaderResources {

    private ImgLoaderResources() {

    }
}
