/*
 * Renders the trailing load-more footer of a list as four rows: loading, failed, complete and end.
 * onBindViewHolder shows at most one of them for the LoadState it is given. onCreateViewHolder
 * inflates the footer once per holder and wires the failed and complete rows to
 * LoadMoreClickListener. onViewAttachedToWindow makes the footer span every column when the list
 * uses a staggered grid. The library's TrailingLoadStateAdapter decides when each of these
 * callbacks runs.
 */
package com.obsato.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.widget.loadmore.LoadMoreClickListener
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.obsato.widget.databinding.CustomLoadMoreViewBinding

// loadMore自定义
class CustomLoadMoreAdapter : TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH>(false) {
    override fun onBindViewHolder(
        holder: CustomVH,
        loadState: LoadState,
    ) {
        val binding = holder.binding
        // LoadState.None hides all four rows, so the footer takes its space but shows nothing. Any
        // other LoadState subtype falls to the empty else and keeps the visibility left by the
        // previous bind.
        when (loadState) {
            is LoadState.NotLoading -> {
                // For NotLoading, endOfPaginationReached picks llEnd over llComplete; exactly one row is visible
                // either way.
                if (loadState.endOfPaginationReached) {
                    binding.llComplete.visibility = View.GONE
                    binding.llEnd.visibility = View.VISIBLE
                    binding.llFail.visibility = View.GONE
                    binding.llLoading.visibility = View.GONE
                } else {
                    binding.llComplete.visibility = View.VISIBLE
                    binding.llEnd.visibility = View.GONE
                    binding.llFail.visibility = View.GONE
                    binding.llLoading.visibility = View.GONE
                }
            }
            is LoadState.Loading -> {
                binding.llComplete.visibility = View.GONE
                binding.llEnd.visibility = View.GONE
                binding.llFail.visibility = View.GONE
                binding.llLoading.visibility = View.VISIBLE
            }
            is LoadState.None -> {
                binding.llComplete.visibility = View.GONE
                binding.llEnd.visibility = View.GONE
                binding.llFail.visibility = View.GONE
                binding.llLoading.visibility = View.GONE
            }
            is LoadState.Error -> {
                binding.llComplete.visibility = View.GONE
                binding.llEnd.visibility = View.GONE
                binding.llFail.visibility = View.VISIBLE
                binding.llLoading.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * The holder does not depend on loadState. The same inflated view serves every state, and
     * binding only toggles visibility.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): CustomVH {
        val binding = CustomLoadMoreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = CustomVH(binding)
        // Listeners are attached once at creation, not on each bind, so they stay with the holder
        // for its whole lifetime. The integers 0 and 1 tell the failed row apart from the complete
        // row; the end and loading rows get no listener.
        binding.llFail.setOnClickListener(LoadMoreClickListener(this, 0))
        binding.llComplete.setOnClickListener(LoadMoreClickListener(this, 1))
        return vh
    }

    override fun onViewAttachedToWindow(holder: CustomVH) {
        // Only a StaggeredGridLayoutManager gives StaggeredGridLayoutManager.LayoutParams. Under
        // linear or grid managers the as? cast yields null and nothing changes.
        super.onViewAttachedToWindow(holder)
        // 确保瀑布流布局中的item占满一整行
        holder.itemView.layoutParams?.let {
            (it as? StaggeredGridLayoutManager.LayoutParams)?.let { lp ->
                lp.isFullSpan = true
            }
        }
    }

    /**
     * The holder keeps the generated binding, so onBindViewHolder reaches the four rows directly
     * without lookups.
     */
    class CustomVH(
        val binding: CustomLoadMoreViewBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
