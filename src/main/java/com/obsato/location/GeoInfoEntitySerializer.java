/*
 * Decodes a GEOInfoEntity with kotlinx.serialization. A static descriptor names three optional
 * elements: code, message and data. childSerializers lists their serializers in the same index
 * order. deserialize takes elements in the order the decoder reports them and ORs a bit per seen
 * index into a mask, which it hands to the entity constructor together with the values. The data
 * element is decoded through LocationInfoSerializer.
 */
package com.obsato.location;

import encoding.CompositeDecoder;
import encoding.Decoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import shared.Builtins;

public final class GeoInfoEntitySerializer implements GeneratedSerializer {

    /**
     * INSTANCE is declared before descriptor, so it is already set when the static block passes it
     * to the descriptor; swapping the two would hand the descriptor null.
     */
    public static final GeoInfoEntitySerializer INSTANCE =
            new GeoInfoEntitySerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element count of 3 must equal the number of addElement calls. Each addElement call
        // fixes the next index, so code is 0, message is 1 and data is 2, and the second argument
        // marks the element optional.
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor(
                "com.obsato.location.GEOInfoEntity",
                INSTANCE,
                3);
        serialClassDesc.addElement(
                "code",
                true);
        serialClassDesc.addElement(
                "message",
                true);
        serialClassDesc.addElement(
                "data",
                true);
        descriptor = serialClassDesc;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Array positions must line up with the descriptor indices: an int for code, a wrapped
        // string for message and wrapped location info for data.
        return new KSerializer[] {
                IntSerializer.INSTANCE,
                Builtins.nullable(
                        StringSerializer.INSTANCE),
                Builtins.nullable(
                        LocationInfoSerializer.INSTANCE)
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        boolean flag = true;
        PluginGeneratedSerialDescriptor serialClassDesc = descriptor;
        CompositeDecoder compositeDecoder =
                decoder.beginStructure(serialClassDesc);
        int code = 0;
        // Bit mask of elements actually read: 1 for code, 2 for message and 4 for data. A payload
        // holding only code and data gives 1 | 4 = 5.
        int colId = 0;
        String message = null;
        LocationInfo location = null;
        while (flag) {
            int index = compositeDecoder.decodeElementIndex(
                    serialClassDesc);
            // An index of -1 means the decoder has no more elements, which ends the loop.
            if (index == -1) {
                flag = false;
            } else if (index == 0) {
                code = compositeDecoder.decodeIntElement(
                        serialClassDesc,
                        0);
                colId |= 1;
            } else if (index == 1) {
                // The current value is passed as the old value. A repeated key decodes again and
                // overwrites the variable, while its mask bit simply stays set.
                message = (String)
                        compositeDecoder.decodeNullableSerializableElement(
                                serialClassDesc,
                                1,
                                StringSerializer.INSTANCE,
                                message);
                colId |= 2;
            } else if (index == 2) {
                location = (LocationInfo)
                        compositeDecoder.decodeNullableSerializableElement(
                                serialClassDesc,
                                2,
                                LocationInfoSerializer.INSTANCE,
                                location);
                colId |= 4;
            } else {
                // Any index beyond 2 is rejected instead of being skipped.
                throw new UnknownFieldException(index);
            }
        }
        compositeDecoder.endStructure(serialClassDesc);
        // Absent elements reach the constructor as 0 or null with their bit clear. An empty object
        // gives mask 0, code 0 and null message and location.
        return new GEOInfoEntity(colId, code, message, location,null);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
