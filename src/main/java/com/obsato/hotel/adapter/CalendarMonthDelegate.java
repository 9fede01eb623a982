/*
 * Creates and binds the month header cells of the hotel calendar list. onCreate inflates the month
 * layout and wraps its tv_month view in a binding and a holder, and onBind writes the entity's
 * year-month string into that view.
 */
package com.obsato.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obsato.hotel.R;
import com.obsato.hotel.databinding.ItemHotelCalendarMonthBinding;
import com.obsato.hotel.entity.DateEntity;

import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class CalendarMonthDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<DateEntity, CalendarAdapter.MonthVH> {
    @Override
    public final CalendarAdapter.MonthVH onCreate(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_calendar_month, parent, false);
        int id = R.id.tv_month;
        AppCompatTextView tvMonth = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        // A layout without tv_month fails here, when the holder is created, with the resource name
        // in the message, rather than later when binding.
        if (tvMonth == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The root is cast to ConstraintLayout, so the layout's root must be of that type.
            ItemHotelCalendarMonthBinding binding = new ItemHotelCalendarMonthBinding((ConstraintLayout)view, tvMonth);
            return new CalendarAdapter.MonthVH(binding);
        }
    }

    @Override
    public final void onBind(CalendarAdapter.MonthVH holder, int position, DateEntity item) {
        CalendarAdapter.MonthVH monthHolder = holder;
        DateEntity entity = item;
        // A null item leaves a recycled header showing its earlier month.
        if (entity == null) {
        } else {
            monthHolder.binding.tvMonth.setText(entity.yearMonthStr());
        }

    }
}
