/*
 * Returns the GeoInfoEntitySerializer singleton, so every call yields the same instance.
 */
package com.obsato.location;

import kotlinx.serialization.KSerializer;

public final class GeoInfoEntityCompanion {

    /**
     * 返回 {@link GEOInfoEntity} 的序列化器
     */
    public KSerializer serializer() {
        return GeoInfoEntitySerializer.INSTANCE;
    }
}
