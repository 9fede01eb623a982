/*
 * Saves the confirmed price and star choices to the "hotel" MMKV store, then updates the search
 * list activity and reloads it. Unlike the district and screen callbacks, both the back path and
 * the confirm path end with resetAndReload(true).
 */
package com.obsato.hotel;

import app.hotel.storage.HotelCache;

import com.obsato.hotel.entity.HotelPriceStarEntity;
import com.obsato.hotel.fragment.HotelScreenObserver;
import com.obsato.utils.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public final class PriceStarFilterCallback implements HotelScreenObserver {

    public final HotelSearchListActivity activity;

    public PriceStarFilterCallback(HotelSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPriceStarConfirmed(boolean back, HotelPriceStarEntity.PriceEntity price, ArrayList stars) {
        boolean isBack = back;

        // A price is saved as JSON under checked_price; a null price calls
        // HotelCache.clearCheckedPrice instead.
        if (price != null) {
            MMKV.mmkvWithID("hotel").encode("checked_price", GsonUtils.toJson2(price));
        } else {
            HotelCache.clearCheckedPrice();
        }

        // stars must not be null, because isEmpty is called on it directly; an empty list clears
        // the saved stars.
        if (stars.isEmpty()) {
            HotelCache.clearCheckedStar();
        } else {
            MMKV.mmkvWithID("hotel").encode("checked_star", GsonUtils.toJson2(stars));
        }


        if (!isBack) {
            this.activity.skipLoading = true;
            this.activity.priceStarUISelected();
        } else {
            // The back path only hides fragment 2, but the reload below still runs.
            this.activity.goneSpecificFragment(2);
        }

        this.activity.resetAndReload(true);
    }

}
