/*
 * Shares one lookup built with Kotlin's mapOf, which iterates in insertion order; get returns null
 * for any code other than "0", "1" or "2".
 */
package com.obsato.mine;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class GenderOptions {
    // Gender code to display label.
    public static final Map<String, String> genderLabels = MapsKt.mapOf(
            new Pair<>("0", "保密"),
            new Pair<>("1", "男"),
            new Pair<>("2", "女")
    );
}
