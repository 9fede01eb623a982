/*
 * Two-level cache of the last location: one slot for a plain fix (key 0) and one for a geocoded
 * fix (key 1). Each slot is held in static SparseArrays and persisted in the MMKV store with id
 * "location", with LocationInfo stored as Gson JSON and the text form stored as is. Getters read
 * memory first, then fall back to MMKV and refill memory, and return null when neither has a
 * value. A geocoded save also overwrites the plain slot, so plain reads return the newest fix of
 * either kind.
 */
package com.obsato.location;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 定位地址信息缓存
 */
public abstract class LocationCache {

    /**
     * Index 0 holds the plain LocationInfo and index 1 the geocoded one; the capacity of 2 matches
     * those two keys.
     */
    public static final SparseArray locationInfoCache =
            new SparseArray(2);

    public static final SparseArray locationStringCache =
            new SparseArray(2);

    public static final void saveLocationInfo(
            LocationInfo locationInfo,
            boolean geocode
    ) {
        // The geocode flag picks both the MMKV key and the memory index, and the two must stay
        // paired in every getter.
        String geoKey = !geocode ? "just_location" : "location_geocode";
        MMKV.mmkvWithID("location")
                .encode(geoKey, new Gson().toJson(locationInfo));
        locationInfoCache.put(
                (geocode ? 1 : 0),
                locationInfo);
        // Geocoded data also serves as a plain fix. After saveLocationInfo(a, true), both slots
        // hold a. A later saveLocationInfo(b, false) replaces only slot 0, so
        // getLocationInfo(true) still returns a.
        if (geocode) {
            String justKey = "just_location";
            MMKV.mmkvWithID("location")
                    .encode(justKey, new Gson().toJson(locationInfo));
            locationInfoCache.put(
                    0,
                    locationInfo);
        }
    }

    public static final void saveLocationString(
            String res,
            boolean geocode
    ) {
        // Same pairing as for LocationInfo, with separate "_str" keys, so info and text are stored
        // independently and can diverge if only one is saved.
        String key = !geocode ? "just_location_str" : "location_geocode_str";
        MMKV.mmkvWithID("location")
                .encode(key, res);
        locationStringCache.put(
                (geocode ? 1 : 0),
                res);
        if (geocode) {
            String just = "just_location_str";
            MMKV.mmkvWithID("location")
                    .encode(just, res);
            locationStringCache.put(
                    0,
                    res);
        }
    }

    /**
     * After a restart the memory slots are empty. The first read loads from MMKV and caches the
     * result, and later reads skip MMKV.
     */
    public static final String getLocationString(boolean geocode) {
        if (geocode) {
            Object cached = locationStringCache.get(1);
            if (cached != null) {
                return (String) cached;
            } else {
                String str = MMKV.mmkvWithID("location")
                                .decodeString("location_geocode_str");
                if (str != null) {
                    locationStringCache.put(
                            1,
                            str);
                    return str;
                }
                // Neither memory nor MMKV has a value, so nothing is cached and the next call
                // checks MMKV again.
                return null;
            }
        } else {
            Object cached = locationStringCache.get(0);
            if (cached != null) {
                return (String) cached;
            } else {
                String str = MMKV.mmkvWithID("location")
                                .decodeString("just_location_str");
                if (str != null) {
                    locationStringCache.put(
                            0,
                            str);
                    return str;
                }
                return null;
            }
        }
    }

    public static final LocationInfo getLocationInfo(boolean geocode) {
        if (geocode) {
            Object cached = locationInfoCache.get(1);
            if (cached != null) {
                return (LocationInfo) cached;
            } else {
                String str = MMKV.mmkvWithID("location")
                                .decodeString("location_geocode");
                if (str != null) {
                    // Gson builds a new object from the stored JSON, so the instance returned
                    // after a restart is not the one that was saved.
                    cached = new Gson().fromJson(str, LocationInfo.class);
                    locationInfoCache.put(
                            1,
                            cached);
                    return (LocationInfo) cached;
                }
                return null;
            }
        } else {
            Object cached = locationInfoCache.get(0);
            if (cached != null) {
                return (LocationInfo) cached;
            } else {
                String str = MMKV.mmkvWithID("location")
                                .decodeString("just_location");
                if (str != null) {
                    cached = new Gson().fromJson(str, LocationInfo.class);
                    locationInfoCache.put(
                            0,
                            cached);
                    return (LocationInfo) cached;
                }
                return null;
            }
        }
    }

    /**
     * Delegates to getLocationInfo with the same flag.
     */
    public static final LocationInfo getLocation(boolean geocode) {
        return getLocationInfo(geocode);
    }
}
