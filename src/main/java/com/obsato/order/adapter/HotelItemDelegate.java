/*
 * Binds one hotel order to a row of the order list. It fills the name, area, address, dates, room
 * text, amount and status text from the entity. The numeric order status then decides which action
 * controls are shown. The owning adapter is held only to reach its context for string formatting.
 */
package com.obsato.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.text.StringHelper;

import com.obsato.order.R;
import com.obsato.order.databinding.ItemOrderHotelListBinding;
import com.obsato.order.entity.OrderEntity;

public final class HotelItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderEntity.DataEntity, OrderAdapter.HotelVH> {

    public final OrderAdapter orderAdapter;

    public HotelItemDelegate(OrderAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    @Override
    public OrderAdapter.HotelVH onCreate(Context context, ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since the list attaches rows itself.
        ItemOrderHotelListBinding binding = ItemOrderHotelListBinding.inflate(LayoutInflater.from(context), parent);
        return new OrderAdapter.HotelVH(binding);
    }

    @Override
    public void onBind(OrderAdapter.HotelVH holder, int position, OrderEntity.DataEntity item) {
        OrderAdapter.HotelVH vh = (OrderAdapter.HotelVH) holder;
        OrderEntity.DataEntity entity = (OrderEntity.DataEntity) item;
        // A null item binds nothing and leaves the holder as it was. Absent dates or room text bind
        // as empty text.
        if (entity == null) return;
        ItemOrderHotelListBinding binding = vh.getBinding();
        binding.tvHotelName.setText(entity.getHotelName());
        binding.tvArea.setText(entity.getAreaName());
        binding.tvAddress.setText(entity.getHotelAddress());
        // The arrive date is a format argument to the order_hotel_in_date string, so the words
        // around it come from resources.
        String inDateText = orderAdapter.getContext().getString(R.string.order_hotel_in_date, entity.getArriveDate());
        binding.tvInDate.setText(inDateText);
        // A null depart date or room text becomes an empty string before it is passed to joinThree
        // with a middle dot.
        String outDateText = StringHelper.joinThree(entity.getDepartDate() == null ? "" : entity.getDepartDate(), "·",
                entity.getRoomDesc() == null ? "" : entity.getRoomDesc());
        binding.tvOutDate.setText(outDateText);
        binding.tvPayPrice.setText(entity.getOrderAmount());
        binding.tvPayWay.setText("￥ ");
        binding.tvOrderState.setText(entity.getShowOrderStatus());
        // Set on every bind because holders are reused. The last branch hides it again, so no
        // visibility from an earlier order can remain.
        binding.btnAgain.setVisibility(View.VISIBLE);
        // Status 0 shows only the pay button. Statuses 1 to 4 show neither pay nor delete.
        // Statuses 5 to 7 show the delete area. Null or any other value hides pay, delete and the
        // again button. For example, status 6 gives llDelete VISIBLE, btnPay GONE and btnAgain
        // VISIBLE.
        Integer status = entity.getOrderStatus();
        if (status != null && status == 0) {
            binding.llDelete.setVisibility(View.GONE);
            binding.btnPay.setVisibility(View.VISIBLE);
        } else if ((status != null && status == 1) ||
                (status != null && status == 2) ||
                (status != null && status == 3) ||
                (status != null && status == 4)) {
            binding.llDelete.setVisibility(View.GONE);
            binding.btnPay.setVisibility(View.GONE);
        } else if ((status != null && status == 5) ||
                (status != null && status == 6) ||
                (status != null && status == 7)) {
            binding.llDelete.setVisibility(View.VISIBLE);
            binding.btnPay.setVisibility(View.GONE);
        } else {
            binding.llDelete.setVisibility(View.GONE);
            binding.btnPay.setVisibility(View.GONE);
            binding.btnAgain.setVisibility(View.GONE);
        }
    }
}
