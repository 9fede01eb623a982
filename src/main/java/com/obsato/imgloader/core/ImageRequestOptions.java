/*
 * Mutable bag of optional image-request settings; every field is an object type and starts out
 * null.
 */
package com.obsato.imgloader.core;

import java.util.ArrayList;

/**
 * 图片加载选项
 */
public final class ImageRequestOptions {

    public Integer placeholderResId;

    public Integer errorResId;

    public ArrayList transformations;

    public Object tag;

    public Boolean hardwareEnabled;
}
