/*
 * Shows the sort options as a single-choice list inside a panel and reports the chosen option to
 * sortListener. The getSortList call fills the list through the districtListResult observer, which
 * marks the first entry as chosen before submitting it. Messages from hotelBookingResult appear as
 * toasts. A tap on the panel's root layout reports the option that is already chosen again instead
 * of picking a new one.
 */
package com.obsato.hotel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.hotel.HotelTouchListener
import com.obsato.hotel.SearchListFragmentListener
import com.obsato.hotel.adapter.HotelScreenSortAdapter
import com.obsato.hotel.databinding.FragmentHotelScreenSortBinding
import com.obsato.hotel.entity.HotelSortEntity
import com.obsato.hotel.vm.HotelViewModel

class HotelSortFragment : BaseFragment<FragmentHotelScreenSortBinding>() {
    private val viewModel by viewModels<HotelViewModel>()
    var sortListener: SearchListFragmentListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHotelScreenSortBinding {
        return FragmentHotelScreenSortBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvSort.setLayoutManager(LinearLayoutManager(requireContext()))
        val sortAdapter = HotelScreenSortAdapter()
        binding!!.rvSort.setAdapter(sortAdapter)
        // Taps keep at most one entry chosen: every entry is cleared, then only the tapped one is
        // marked and reported to the listener, which applies it and closes the panel.
        sortAdapter.setOnItemClickListener { adapter, v, position ->
            for (o in adapter.items) {
                (o as HotelSortEntity.SortEntity).isChoose = false
            }
            // notifyDataSetChanged redraws the cleared rows, and the tapped row is refreshed again
            // once it is marked.
            sortAdapter.notifyDataSetChanged()
            val entity = adapter.getItem(position) as HotelSortEntity.SortEntity?
            entity!!.isChoose = true
            sortAdapter.notifyItemChanged(position)
            sortListener?.onSortClick(entity)
        }
        binding!!.rootLayout.setOnClickListener(View.OnClickListener { view: View? ->
            for (o in sortAdapter.items) {
                // Only the first chosen entry is reported, and when none is chosen nothing reaches
                // the listener.
                val entity = o as HotelSortEntity.SortEntity
                if (entity.isChoose) {
                    sortListener?.onSortClick(entity)
                    break
                }
            }
        })
        binding!!.rootLayout.setOnTouchListener(HotelTouchListener(5))

        // The observers are attached after the request, but LiveData still delivers a value that
        // arrived earlier once it is observed.
        viewModel.getSortList()
        viewModel.districtListResult.observe(viewLifecycleOwner) { list ->
            val first = list!!.firstOrNull()
            // firstOrNull gives null on an empty list, so nothing is preselected then.
            first?.isChoose = true

            sortAdapter.submitList(list)
        }
        viewModel.hotelBookingResult.observe(viewLifecycleOwner) {
            showToast(it.message)
        }
    }
}
