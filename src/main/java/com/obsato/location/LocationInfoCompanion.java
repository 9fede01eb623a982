/*
 * Returns the LocationInfoSerializer singleton, so every call yields the same instance.
 */
package com.obsato.location;

import kotlinx.serialization.KSerializer;

public final class LocationInfoCompanion {

    /**
     * 返回 {@link LocationInfo} 的序列化器
     */
    public KSerializer serializer() {
        return LocationInfoSerializer.INSTANCE;
    }
}
