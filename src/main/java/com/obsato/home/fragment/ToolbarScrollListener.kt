/*
 * Changes a toolbar's look once content scrolls past a threshold, on one of two screens chosen by
 * the listener flag. With flag 0, data is cast to HomeNewFragment and its toolbar turns white past
 * 100 px of vertical scroll, transparent otherwise. With any other flag, data is cast to
 * HotelEntranceActivity. Its threshold is 300 px, and crossing it also swaps the back icon and
 * switches between two header views. Every scroll event sets these values again, not only a
 * crossing of the threshold.
 */
package com.obsato.home.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.obsato.design.R as DesignResources
import com.obsato.home.databinding.FragmentNewHomeBinding
import com.obsato.hotel.HotelEntranceActivity
import com.obsato.widget.R as WidgetResourceIds

// listener 0 serves the home fragment, any other value the hotel entrance screen
class ToolbarScrollListener(val data: Any, val listener: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (listener) {
            0 -> {
                // The cast throws if the data is not the fragment. The same holds for the activity
                // cast below.
                val fragment = data as HomeNewFragment
                // For example, scrollY 150 gives true and a white toolbar, while scrollY 100 stays
                // transparent.
                val data = scrollY > 100
                with(fragment) {
                    // The forced unwrap throws if the fragment's binding is null when a scroll
                    // arrives.
                    val binding = fragment.binding!! as FragmentNewHomeBinding
                    binding.toolbarView.setBackgroundColor(
                        if (data) ContextCompat.getColor(requireContext(), DesignResources.color.design_white) else ContextCompat.getColor(
                            requireContext(), DesignResources.color.design_transparent
                        )
                    )
                }
            }

            else -> {
                val activity = data as HotelEntranceActivity
                // For example, scrollY 200 gives false, so the toolbar is transparent with the
                // white back icon and topContent is shown.
                val data = scrollY > 300
                with(activity) {
                    binding.toolbarLayout.setBackgroundColor(
                        if (data) ContextCompat
                            .getColor(this, DesignResources.color.design_white) else ContextCompat
                            .getColor(this, DesignResources.color.design_transparent)
                    )
                    // Each branch leaves exactly one of scrolledContent and topContent visible.
                    if (data) {
                        binding.toolbar.setNavigationIcon(WidgetResourceIds.drawable.icon_back_black)
                        binding.scrolledContent.visibility = View.VISIBLE
                        binding.topContent.visibility = View.GONE
                    } else {
                        binding.toolbar.setNavigationIcon(WidgetResourceIds.drawable.icon_back_white)
                        binding.scrolledContent.visibility = View.GONE
                        binding.topContent.visibility = View.VISIBLE
                    }
                }
            }
        }

    }
}
