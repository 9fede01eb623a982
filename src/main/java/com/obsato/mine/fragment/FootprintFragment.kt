/*
 * Shows a paged list of footprint records for one behaviorType, with pull-to-refresh, automatic
 * load-more and an edit mode for deleting checked rows in one request. loadFootprints asks
 * MineViewModel for the current page. The removeAccountResult observer fills or appends rows and
 * sets the trailing load state, and the updateImagesResult observer handles failures. The page,
 * isLoading and isDeleting fields are shared between the listeners and these observers. Edit mode
 * comes from the activity-scoped SharedViewModel. Deletion runs from onClick, which collects the
 * checked rows, to deleteSelected, to the clearFootprintSuccess observer, which removes the rows
 * and reloads page 1.
 */
package com.obsato.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsato.base.BaseFragment
import com.obsato.mine.R
import com.obsato.mine.adapter.FootprintListAdapter
import com.obsato.mine.databinding.FragmentMineFootprintBinding
import com.obsato.mine.entity.FootprintRemoveParams
import com.obsato.mine.vm.MineViewModel
import com.obsato.mine.vm.SharedViewModel
import com.obsato.utils.CommonUtils
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.obsato.widget.dialog.LoadingDialog
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

class FootprintFragment : BaseFragment<FragmentMineFootprintBinding>(),View.OnClickListener{

    /**
     * Page number sent to getFootprintList. It is reset to 1 on refresh, on reload and after a
     * delete. Page 1 replaces the list and any other page appends to it.
     */
    @JvmField
    var page = 1
    /**
     * This stays null only when the fragment has no arguments. Bundle.getInt returns 0 for a
     * missing key, so the fallback of 1 in loadFootprints applies only to the null case.
     */
    private var behaviorType :Int? = null
    /**
     * Cleared by both result observers and before a refresh or reload.
     */
    @JvmField
    var isLoading = false
    /**
     * Set by deleteSelected so that the next list result shows the success toast once. Either
     * error observer clears it.
     */
    private var isDeleting = false
    // Set while a row tap syncs "select all", so the check-all listener leaves the rows alone.
    internal var isSyncingCheckAll = false

    /**
     * Filled together with selectedPositions in onClick. Entries at the same index describe the
     * same row.
     */
    @JvmField
    val selectedIds = ArrayList<String>()
    /**
     * Adapter indices in ascending order, because they are collected by a forward scan.
     */
    @JvmField
    val selectedPositions = ArrayList<Int>()
    lateinit var adapter: FootprintListAdapter
    private lateinit var concatHelper: QuickAdapterHelper
    private val mineViewModel: MineViewModel by viewModels()
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private lateinit var loadingDialog: LoadingDialog

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineFootprintBinding {
        return FragmentMineFootprintBinding.inflate(inflater,container,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviorType = arguments?.getInt("behaviorType")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载样式
        binding!!.refresh.setProgressBackgroundColorSchemeResource(com.obsato.design.R.color.design_white)
        binding!!.refresh.setColorSchemeResources(com.obsato.design.R.color.design_theme)
        binding!!.refresh.setProgressViewOffset(true, -20, 100)
        // The spinner is hidden at once, because the skeleton layout covers page-1 loading
        // instead.
        binding!!.refresh.setOnRefreshListener {
            page = 1
            isLoading = false
            loadFootprints(false)
            binding!!.refresh.isRefreshing = false
        }

        // 线性布局管理器
        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvList.layoutManager = layoutManager

        // 初始化 adapter
        adapter = FootprintListAdapter()


        // custom loadMore
        val loadMoreAdapter = CustomLoadMoreAdapter().apply {
            isAutoLoadMore = true
            preloadSize = 2
            setOnLoadMoreListener(FootprintPagingCallback(this@FootprintFragment))
        }

        concatHelper = QuickAdapterHelper.Builder(adapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .setConfig(ConcatAdapter.Config.DEFAULT)
            .build()


        binding!!.rvList.adapter = concatHelper.adapter

        // This is a separate callback instance from the one given to the load-more adapter.
        adapter.owner =  FootprintPagingCallback(this)

        //监听列表数据加载
        mineViewModel.removeAccountResult.observe(viewLifecycleOwner, Observer { baseEntity ->

            if (baseEntity.isNotEmpty()){
                // 刷新当前页数据列表
                if (page == 1){
                    adapter.editMode = false
                    adapter.submitList(baseEntity)
                }else{
                    adapter.addAll(baseEntity)
                }

                // A result with fewer than 10 rows marks the list as ended. For example, 7 rows
                // gives NotLoading(true) and 10 rows gives NotLoading(false).
                concatHelper.trailingLoadState = LoadState.NotLoading(baseEntity.size < 10)
                binding!!.emptyLayout.root.visibility = View.GONE
                binding!!.errorLayout.root.visibility = View.GONE
            }else{
                // 无数据时显示空白页
                if (page == 1){
                    // An empty first page clears the rows and shows the empty layout. An empty
                    // later page only marks the end of the list.
                    adapter.submitList(null)
                    binding!!.emptyLayout.root.visibility = View.VISIBLE
                    binding!!.errorLayout.root.visibility = View.GONE
                }
                concatHelper.trailingLoadState = LoadState.NotLoading(true)
            }

            if (isDeleting){
                showToast("删除成功")
                isDeleting = false
            }

            isLoading = false
            // The dialog is dismissed on every result, even when no delete was in progress.
            loadingDialog.dismiss()
            binding!!.skeletonLayout.root.visibility = View.GONE
        })

        mineViewModel.updateImagesResult.observe(viewLifecycleOwner, Observer{baseEntity ->
            showToast(baseEntity.message)

            // 第一页加载失败时显示空白页或错误页
            if (page == 1){
                // On page 1 the entity's isEmpty flag chooses the empty layout over the error
                // layout. On later pages only load-more stops.
                if (baseEntity.isEmpty){
                    binding!!.emptyLayout.root.visibility = View.VISIBLE
                }else{
                    binding!!.errorLayout.root.visibility = View.VISIBLE
                }
            }else{
                concatHelper.trailingLoadState = LoadState.NotLoading(true)
            }

            isLoading = false
            isDeleting = false
            loadingDialog.dismiss()
            binding!!.skeletonLayout.root.visibility = View.GONE
        })

        // 删除足迹结果监听
        mineViewModel.clearFootprintSuccess.observe(viewLifecycleOwner, Observer{baseEntity ->
            if (baseEntity && selectedPositions.isNotEmpty()){
                // Rows are removed from the highest index down so earlier indices stay valid. With
                // positions [1, 4], removing 1 first would shift row 4 to index 3.
                for (position in selectedPositions.size-1 downTo 0) {
                    adapter.removeAt( selectedPositions[position])
                }
                page = 1
                // Passing true keeps the skeleton hidden while page 1 reloads behind the remaining
                // rows.
                loadFootprints(true)
                sharedViewModel.messageLiveData.value = true
                // 隐藏操作按钮
                binding!!.bottomLay.visibility = View.GONE
                binding!!.bottomView.visibility = View.GONE
                binding!!.refresh.isEnabled = true
                if (binding!!.checkAll.isChecked) {
                    binding!!.checkAll.isChecked = false
                }
                // Setting this to false also runs the editMode observer below, which resets the
                // adapter's mode.
                sharedViewModel.editMode.value = false
            }
        })

        mineViewModel.clearFootprintError.observe(viewLifecycleOwner, Observer { baseEntity ->
            showToast(baseEntity.message)
            isDeleting = false
            loadingDialog.dismiss()
        })

        sharedViewModel.editMode.observe(viewLifecycleOwner, Observer{ baseEntity->
            if (baseEntity){
                binding!!.bottomLay.visibility = View.VISIBLE
                binding!!.bottomView.visibility = View.VISIBLE
                adapter.editMode = true
                binding!!.refresh.isEnabled = false
            }else{
                binding!!.bottomLay.visibility = View.GONE
                binding!!.bottomView.visibility = View.GONE
                adapter.editMode = false
                binding!!.refresh.isEnabled = true
            }
            // All rows are rebound because every row's appearance depends on the mode.
            adapter.notifyDataSetChanged()
        })

        binding!!.errorLayout.btnReload.setOnClickListener {
            page = 1
            isLoading = false
            binding!!.emptyLayout.root.visibility = View.GONE
            binding!!.errorLayout.root.visibility = View.GONE
            loadFootprints(false)
        }

        binding!!.tvAllCheck.setOnClickListener(this)
        binding!!.btnDeleted.setOnClickListener(this)

        // This must be assigned before any list or delete result arrives, because those observers
        // dismiss it.
        loadingDialog = LoadingDialog(requireContext()).apply {
            setNotCancelable()
        }

        // While a row tap is syncing this box, the listener does nothing so the rows keep their
        // own states.
        binding!!.checkAll.setOnCheckedChangeListener { _, isChecked ->
            if (!isSyncingCheckAll) adapter.notifyCheckAllItems(isChecked)
        }

        loadFootprints(false)
    }

    fun loadFootprints(isDeleted: Boolean) {

        binding!!.emptyLayout.root.visibility = View.GONE
        binding!!.errorLayout.root.visibility = View.GONE

        if (page == 1){
            // After a delete the skeleton stays hidden. Pages after the first never show it.
            binding!!.skeletonLayout.root.visibility = if (isDeleted){View.GONE} else {View.VISIBLE}
        }

        // The result arrives through the removeAccountResult or updateImagesResult observers.
        mineViewModel.getFootprintList(behaviorType?:1,page)
    }

    fun deleteSelected() {

        loadingDialog.show()
        isDeleting = true
        val footprintRemoveParams = FootprintRemoveParams(
            type = 1,
            behaviorType = behaviorType,
            itemIds = selectedIds
        )

        mineViewModel.clearFootprint(footprintRemoveParams)

    }

    override fun onClick(view: View?) {
        if (CommonUtils.isFastClick()) return
        if (view?.id == R.id.tv_all_check){
            // Toggling the box goes through the checkAll listener, which updates the rows.
            binding!!.checkAll.isChecked = !binding!!.checkAll.isChecked
        }else if (view?.id == R.id.btn_deleted){
            // 获取选中的数据的id
            selectedIds.clear()
            selectedPositions.clear()
            val dataList = adapter.items
            // This scans all loaded items and records the index and hotelId of each checked one.
            for (position in dataList.indices){
                if (dataList[position].isChoose){
                    selectedPositions.add(position)
                    selectedIds.add(dataList[position].hotelId.toString())
                }
            }
            // Nothing selected: no request (the server reads an empty list as "all").
            if (selectedIds.isEmpty()) return
            deleteSelected()
        }
    }
}
