/*
 * Wraps a single OrderSearchActivity in an immutable field.
 */
package com.obsato.order;

public final class SearchActivityHolder {
    public final OrderSearchActivity activity;

    public SearchActivityHolder(OrderSearchActivity orderSearchActivity) {
        this.activity = orderSearchActivity;
    }
}
