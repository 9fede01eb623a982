/*
 * Creates and binds the day cells of the hotel calendar list for a multi-item adapter. onCreate
 * inflates the day layout and builds its view binding by hand. onBind sets the label and day text,
 * then picks the colours, the check-in/out tag and the background from the entity's item state.
 * The adapter passed in supplies the Context for colours and strings.
 */
package com.obsato.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.obsato.hotel.R;
import com.obsato.hotel.databinding.ItemHotelCalendarDayBinding;
import com.obsato.hotel.entity.DateEntity;

import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class CalendarDayDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<DateEntity, CalendarAdapter.DateVH> {
    /**
     * Gives onBind the Context for colours and strings; onCreate uses its own context argument
     * instead.
     */
    public final CalendarAdapter adapter;

    @Override
    public final CalendarAdapter.DateVH onCreate(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_calendar_day, parent, false);
        int id = R.id.tv_day;
        // The three children are looked up in order, and id keeps the last one tried, so the error
        // below names the first child that is missing.
        AppCompatTextView tvDay = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (tvDay != null) {
            id = R.id.tv_in_out;
            AppCompatTextView tvInOut = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if (tvInOut != null) {
                id = R.id.tv_label;
                AppCompatTextView tvLabel = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (tvLabel != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root must be
                    // of that type.
                    ItemHotelCalendarDayBinding binding = new ItemHotelCalendarDayBinding((ConstraintLayout)view, tvDay, tvInOut, tvLabel);
                    return new CalendarAdapter.DateVH(binding);
                }
            }
        }

        // Reached only when one of the three lookups returned null; getResourceName turns the
        // numeric id into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBind(CalendarAdapter.DateVH holder, int position, DateEntity item) {
        CalendarAdapter.DateVH dateHolder = holder;
        DateEntity entity = item;
        // A null item changes nothing, so a recycled cell keeps the text and colours it had
        // before.
        if (entity == null) {
        }
        else {
            ItemHotelCalendarDayBinding binding = dateHolder.binding;
            String label = entity.getLabel();
            // A null or empty label is shown as an empty string, which also clears text left over
            // in a recycled cell.
            binding.tvLabel.setText(label != null && label.length() != 0 ? entity.getLabel() : "");
            binding.tvDay.setText(entity.getDay());
            BaseQuickAdapter quickAdapter = this.adapter;
            AppCompatTextView inOutView;
            String inOutText;
            // States 1 and 2 mark the check-in and check-out days.
            if (entity.getItemState() != 1) {
                if (entity.getItemState() != 2) {
                    // State 3 uses white text and the selected background, like states 1 and 2,
                    // but hides the check-in/out tag.
                    if (entity.getItemState() == 3) {
                        // 8 is View.GONE, so the hidden tag takes no space; every branch sets
                        // visibility, colours and background so that no recycled state is left
                        // behind.
                        binding.tvInOut.setVisibility(8);
                        binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                        binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                        binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_selected_bg);
                    } else if (entity.getItemState() == 5) {
                        binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_gray_secondary));
                        binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_gray_secondary));
                        binding.tvInOut.setVisibility(8);
                        binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_normal_bg);
                    } else if (entity.getItemState() == 6) {
                        binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_theme));
                        binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_primary));
                        binding.tvInOut.setVisibility(8);
                        binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_placeholder_bg);
                    } else {
                        binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_theme));
                        binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_primary));
                        binding.tvInOut.setVisibility(8);
                        binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_normal_bg);
                    }
                } else {
                    binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                    binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                    // 0 is View.VISIBLE.
                    binding.tvInOut.setVisibility(0);
                    inOutView = binding.tvInOut;
                    // Only state 2 gets this far, so the text resolves to hotel_check_out.
                    if (entity.getItemState() == 1) {
                        inOutText = quickAdapter.getContext().getString(R.string.hotel_check_in);
                    } else {
                        inOutText = quickAdapter.getContext().getString(R.string.hotel_check_out);
                    }

                    inOutView.setText(inOutText);
                    binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_selected_bg);
                }
            } else {
                binding.tvLabel.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                binding.tvDay.setTextColor(ContextCompat.getColor(quickAdapter.getContext(), com.obsato.design.R.color.design_white));
                binding.tvInOut.setVisibility(0);
                inOutView = binding.tvInOut;
                // Only state 1 gets this far, so the text resolves to hotel_check_in.
                if (entity.getItemState() == 1) {
                    inOutText = quickAdapter.getContext().getString(R.string.hotel_check_in);
                } else {
                    inOutText = quickAdapter.getContext().getString(R.string.hotel_check_out);
                }

                inOutView.setText(inOutText);
                binding.rootView.setBackgroundResource(R.drawable.hotel_calendar_item_selected_bg);
            }

        }
    }
    public CalendarDayDelegate(CalendarAdapter adapter) {
        this.adapter = adapter;
    }
}
