/*
 * Supplies the view holder for the order adapter's empty row. It inflates item_order_empty against
 * the parent without attaching it and wraps the root in the adapter's empty holder. Binding
 * changes nothing in the row.
 */
package com.obsato.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import com.obsato.order.R;
import com.obsato.order.entity.OrderEntity;

public final class EmptyItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderEntity.DataEntity, OrderAdapter.EmptyVH> {

    @Override
    public OrderAdapter.EmptyVH onCreate(Context context, ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_empty, parent, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new OrderAdapter.EmptyVH((ConstraintLayout) inflate);
    }

    @Override
    public void onBind(OrderAdapter.EmptyVH holder, int position, OrderEntity.DataEntity item) {
        OrderAdapter.EmptyVH vh = (OrderAdapter.EmptyVH) holder;
        OrderEntity.DataEntity entity = (OrderEntity.DataEntity) item;
    }
}
