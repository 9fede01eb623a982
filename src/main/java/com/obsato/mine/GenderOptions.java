package com.obsato.mine;

import kotlin.Pair;
import kotlin.collections.A_2;

/**
 * Codes are strings, so callers must compare with "0", "1", "2", not ints.
 */
public abstract class GenderOptions {
    // Gender code to display label.
    public static final Object genderLabels = A_2.L(
            new Pair<>("0", "保密"),
            new Pair<>("1", "男"),
            new Pair<>("2", "女")
    );
}
