/*
 * Binds the item_order_hotel_list row used for each hotel order. Inflation checks the layout's ids
 * one by one inside a labelled block. The first missing view stops the checks, and its resource
 * name goes into a NullPointerException. On success the views found are passed to the constructor.
 * HotelItemDelegate then writes the order's text into the text views and shows or hides the pay
 * button, the again button and the delete area by order status.
 */
package com.obsato.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.order.R;

/**
 * Binding implementation for {@code R.layout.item_order_hotel_list}.
 */
public final class ItemOrderHotelListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Shown when the order status is non-null and from 0 to 7, hidden otherwise.
     */
    public final AppCompatButton btnAgain;

    /**
     * Shown only for status 0.
     */
    public final AppCompatButton btnPay;

    /**
     * Holds the delete control; shown only for statuses 5 to 7.
     */
    public final LinearLayout llDelete;

    public final AppCompatTextView tvAddress;

    public final AppCompatTextView tvArea;

    public final AppCompatTextView tvHotelName;

    /**
     * Receives the arrive date already formatted through a string resource.
     */
    public final AppCompatTextView tvInDate;

    public final AppCompatTextView tvOrderState;

    /**
     * Receives the depart date and room text joined around a middle dot.
     */
    public final AppCompatTextView tvOutDate;

    /**
     * Receives the order amount as the entity gives it.
     */
    public final AppCompatTextView tvPayPrice;

    /**
     * Receives a fixed yuan sign followed by a space.
     */
    public final AppCompatTextView tvPayWay;

    /**
     * Arguments are positional and many share the AppCompatTextView type. A swapped order here or
     * in the call at the end of inflate still compiles but binds the wrong views.
     */
    public ItemOrderHotelListBinding(ConstraintLayout rootLayout, AppCompatButton btnAgain, AppCompatButton btnPay,
                                     LinearLayout llDelete,
                                     AppCompatTextView tvAddress, AppCompatTextView tvArea, AppCompatTextView tvHotelName, AppCompatTextView tvInDate,
                                     AppCompatTextView tvOrderState, AppCompatTextView tvOutDate, AppCompatTextView tvPayPrice,
                                     AppCompatTextView tvPayWay) {
        this.rootLayout = rootLayout;
        this.btnAgain = btnAgain;
        this.btnPay = btnPay;
        this.llDelete = llDelete;
        this.tvAddress = tvAddress;
        this.tvArea = tvArea;
        this.tvHotelName = tvHotelName;
        this.tvInDate = tvInDate;
        this.tvOrderState = tvOrderState;
        this.tvOutDate = tvOutDate;
        this.tvPayPrice = tvPayPrice;
        this.tvPayWay = tvPayWay;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemOrderHotelListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching; the list attaches the row itself.
        View root = inflater.inflate(R.layout.item_order_hotel_list, parent, false);
        // Tracks the id being looked up, so the exception names the view that was not found.
        int id;
        missingId:
        {
            // Every id in this block must exist in the layout, including those whose views are not
            // kept as fields. The order of the checks decides which missing view is reported
            // first.
            id = R.id.btn_again;
            AppCompatButton btnAgain = ViewBindings.findChildViewById(root, id);
            if (btnAgain == null) {
                break missingId;
            }
            id = R.id.btn_pay;
            AppCompatButton btnPay = ViewBindings.findChildViewById(root, id);
            if (btnPay == null) {
                break missingId;
            }
            id = R.id.iv_delete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(root, id);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.iv_tag;
            AppCompatImageView ivTag = ViewBindings.findChildViewById(root, id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(root, id);
            if (llDelete == null) {
                break missingId;
            }
            id = R.id.tv_address;
            AppCompatTextView tvAddress = ViewBindings.findChildViewById(root, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tv_area;
            AppCompatTextView tvArea = ViewBindings.findChildViewById(root, id);
            if (tvArea == null) {
                break missingId;
            }
            id = R.id.tv_area_line;
            TextView tvAreaLine = ViewBindings.findChildViewById(root, id);
            if (tvAreaLine == null) {
                break missingId;
            }
            id = R.id.tv_hotel_name;
            AppCompatTextView tvHotelName = ViewBindings.findChildViewById(root, id);
            if (tvHotelName == null) {
                break missingId;
            }
            id = R.id.tv_in_date;
            AppCompatTextView tvInDate = ViewBindings.findChildViewById(root, id);
            if (tvInDate == null) {
                break missingId;
            }
            id = R.id.tv_line;
            TextView tvLine = ViewBindings.findChildViewById(root, id);
            if (tvLine == null) {
                break missingId;
            }
            id = R.id.tv_order_state;
            AppCompatTextView tvOrderState = ViewBindings.findChildViewById(root, id);
            if (tvOrderState == null) {
                break missingId;
            }
            id = R.id.tv_out_date;
            AppCompatTextView tvOutDate = ViewBindings.findChildViewById(root, id);
            if (tvOutDate == null) {
                break missingId;
            }
            id = R.id.tv_pay_price;
            AppCompatTextView tvPayPrice = ViewBindings.findChildViewById(root, id);
            if (tvPayPrice == null) {
                break missingId;
            }
            id = R.id.tv_pay_way;
            AppCompatTextView tvPayWay = ViewBindings.findChildViewById(root, id);
            if (tvPayWay == null) {
                break missingId;
            }

            // Arguments follow the constructor's order exactly. The root must be a
            // ConstraintLayout, or the cast throws.
            return new ItemOrderHotelListBinding((ConstraintLayout) root, btnAgain, btnPay, llDelete,
                    tvAddress, tvArea, tvHotelName, tvInDate, tvOrderState, tvOutDate, tvPayPrice, tvPayWay);
        }
        // The name comes in package:type/entry form. For example, it ends in id/tv_pay_way when
        // only that view is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
