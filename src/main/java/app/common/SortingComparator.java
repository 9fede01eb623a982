package app.common;

import com.bumptech.glide.c_2;
import com.obsato.hotel.entity.HotelPriceStarEntity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;

import kotlin.reflect.jvm.internal.H_2;
import kotlin.reflect.p_2;

/**
 * Behaviour depends on kind, and each kind expects its own element type.
 */
public final class SortingComparator implements Comparator {
    public final int kind;

    public SortingComparator(int value) {
        this.kind = value;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                // Arguments are swapped, so newer files sort first.
                return Long.compare(((File) right).lastModified(), ((File) left).lastModified());
            case 1:
            // Kinds 1 and 2 order the same way, by getLow.
            case 2:
                return c_2.h(((HotelPriceStarEntity.PriceEntity) left).getLow(), ((HotelPriceStarEntity.PriceEntity) right).getLow());
            case 3:
                return c_2.h(((Method) left).getName(), ((Method) right).getName());
            default:
                // Any kind other than 0 to 3 compares by name.
                return c_2.h(((H_2) ((p_2) left)).getName(), ((H_2) ((p_2) right)).getName());
        }
    }
}
