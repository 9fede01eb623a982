/*
 * Decodes a LocationInfo with kotlinx.serialization. The static descriptor lists twelve optional
 * elements, from timestamp through address. childSerializers gives each element a serializer at
 * the same index. deserialize reads elements in the order the decoder reports them into local
 * variables and ORs bit 1 << index into a mask for each one read. It then passes the mask and all
 * twelve values to the LocationInfo constructor. Latitude and longitude are decoded as Double and
 * every other element as String. GeoInfoEntitySerializer uses this serializer for its data
 * element.
 */
package com.obsato.location;

import encoding.CompositeDecoder;
import encoding.Decoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import shared.Builtins;

public final class LocationInfoSerializer implements GeneratedSerializer {

    /**
     * INSTANCE must be declared above descriptor, because the static block passes it to the
     * descriptor constructor and it would still be null otherwise.
     */
    public static final LocationInfoSerializer INSTANCE = new LocationInfoSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count of 12 must match the addElement calls. Call order sets the indices that
        // deserialize switches on: timestamp 0, latitude 1, longitude 2, accuracy 3,
        // coordinateType 4, countryName 5, provinceName 6, cityId 7, cityName 8, districtName 9,
        // township 10, address 11.
        PluginGeneratedSerialDescriptor serialClassDesc = new PluginGeneratedSerialDescriptor(
                "com.obsato.location.LocationInfo",
                INSTANCE,
                12
        );
        // The true argument marks each element optional, so a payload may leave out any of them.
        serialClassDesc.addElement(
                "timestamp",
                true
        );
        serialClassDesc.addElement(
                "latitude",
                true
        );
        serialClassDesc.addElement(
                "longitude",
                true
        );
        serialClassDesc.addElement(
                "accuracy",
                true
        );
        serialClassDesc.addElement(
                "coordinateType",
                true
        );
        serialClassDesc.addElement(
                "countryName",
                true
        );
        serialClassDesc.addElement(
                "provinceName",
                true
        );
        serialClassDesc.addElement(
                "cityId",
                true
        );
        serialClassDesc.addElement(
                "cityName",
                true
        );
        serialClassDesc.addElement(
                "districtName",
                true
        );
        serialClassDesc.addElement(
                "township",
                true
        );
        serialClassDesc.addElement(
                "address",
                true
        );
        descriptor = serialClassDesc;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Entries 1 and 2 are Double serializers for latitude and longitude, and the other ten are
        // String. Reordering this array without reordering the descriptor would pair elements with
        // the wrong serializer.
        return new KSerializer[] {
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(DoubleSerializer.INSTANCE),
                Builtins.nullable(DoubleSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE),
                Builtins.nullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public Object deserialize(Decoder decoder) {
        boolean flag = true;
        PluginGeneratedSerialDescriptor serialClassDesc = descriptor;
        CompositeDecoder compositeDecoder =
                decoder.beginStructure(serialClassDesc);
        // Bit i is set when element i is read, so the mask ranges from 0 (nothing read) to 4095
        // (all twelve read). For example, a payload with only latitude, longitude and cityName
        // gives 2 | 4 | 256 = 262.
        int colId = 0;
        // Every local starts as null, so an element missing from the input reaches the constructor
        // as null with its bit clear.
        String timestamp = null;
        Double latitude = null;
        Double longitude = null;
        String accuracy = null;
        String coordinateType = null;
        String countryName = null;
        String provinceName = null;
        String cityId = null;
        String cityName = null;
        String districtName = null;
        String township = null;
        String address = null;
        while (flag) {
            int index = compositeDecoder.decodeElementIndex(serialClassDesc);
            switch (index) {
                // An index of -1 means no elements remain, which ends the loop.
                case -1:
                    flag = false;
                    break;
                case 0:
                    // Each case passes the variable's current value as the old value. A repeated
                    // key decodes again and overwrites it, and the bit simply stays set.
                    timestamp = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    0,
                                    StringSerializer.INSTANCE,
                                    timestamp);
                    colId |= 1;
                    break;
                case 1:
                    // Latitude and longitude use the Double serializer, so the fields stay boxed
                    // and a null in the input leaves them null instead of 0.0.
                    latitude = (Double)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    1,
                                    DoubleSerializer.INSTANCE,
                                    latitude);
                    colId |= 2;
                    break;
                case 2:
                    longitude = (Double)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    2,
                                    DoubleSerializer.INSTANCE,
                                    longitude);
                    colId |= 4;
                    break;
                case 3:
                    // From index 3 on, every element is a nullable String with bit 1 << index, up
                    // to 2048 for address.
                    accuracy = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    3,
                                    StringSerializer.INSTANCE,
                                    accuracy);
                    colId |= 8;
                    break;
                case 4:
                    coordinateType = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    4,
                                    StringSerializer.INSTANCE,
                                    coordinateType);
                    colId |= 16;
                    break;
                case 5:
                    countryName = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    5,
                                    StringSerializer.INSTANCE,
                                    countryName);
                    colId |= 32;
                    break;
                case 6:
                    provinceName = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    6,
                                    StringSerializer.INSTANCE,
                                    provinceName);
                    colId |= 64;
                    break;
                case 7:
                    cityId = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    7,
                                    StringSerializer.INSTANCE,
                                    cityId);
                    // cityId is decoded as a String like the names around it, not as a number.
                    colId |= 128;
                    break;
                case 8:
                    cityName = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    8,
                                    StringSerializer.INSTANCE,
                                    cityName);
                    colId |= 256;
                    break;
                case 9:
                    districtName = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    9,
                                    StringSerializer.INSTANCE,
                                    districtName);
                    colId |= 512;
                    break;
                case 10:
                    township = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    10,
                                    StringSerializer.INSTANCE,
                                    township);
                    colId |= 1024;
                    break;
                case 11:
                    address = (String)
                            compositeDecoder.decodeNullableSerializableElement(
                                    serialClassDesc,
                                    11,
                                    StringSerializer.INSTANCE,
                                    address);
                    colId |= 2048;
                    break;
                default:
                    // Indices outside 0 to 11 throw UnknownFieldException rather than being
                    // skipped.
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed only after the loop has drained every element.
        compositeDecoder.endStructure(serialClassDesc);
        // Arguments follow the mask and then descriptor order; the last argument is null. With the
        // 262 example, the constructor gets latitude, longitude and cityName set and the other
        // nine values null.
        return new LocationInfo(
                        colId,
                        timestamp,
                        latitude,
                        longitude,
                        accuracy,
                        coordinateType,
                        countryName,
                        provinceName,
                        cityId,
                        cityName,
                        districtName,
                        township,
                        address,
                null);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // LocationInfo has no type parameters, so the list of type-parameter serializers is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
