/*
 * Orders two objects in a way chosen by kind. Kind 0 sorts files newest first by last-modified
 * time, and kinds 1 and 2 sort price entries by their low value. Kind 3 sorts reflective methods
 * by name, and any other kind sorts Kotlin callables by name.
 */
package app.common;

import com.obsato.hotel.entity.HotelPriceStarEntity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.KCallable;

public final class SortingComparator implements Comparator {
    public final int kind;

    public SortingComparator(int value) {
        this.kind = value;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                // The arguments are swapped so later timestamps sort first; a file at 200 compared
                // with one at 100 gives Long.compare(100, 200), which is -1.
                return Long.compare(((File) right).lastModified(), ((File) left).lastModified());
            case 1:
            case 2:
                // compareValues orders null before any non-null value.
                return ComparisonsKt.compareValues(((HotelPriceStarEntity.PriceEntity) left).getLow(), ((HotelPriceStarEntity.PriceEntity) right).getLow());
            case 3:
                return ComparisonsKt.compareValues(((Method) left).getName(), ((Method) right).getName());
            default:
                return ComparisonsKt.compareValues(((KCallable) left).getName(), ((KCallable) right).getName());
        }
    }
}
