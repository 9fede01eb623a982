package app.widget.loadmore

import android.view.View
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import com.chad.library.adapter4.loadState.LoadState

/**
 * Kind 0 sets the adapter's state to loading, then asks the trailing listener to retry; any other
 * kind calls adapter.invokeLoadMore().
 */
class LoadMoreClickListener(adapter:CustomLoadMoreAdapter,type: Int) : View.OnClickListener {

    val adapter: CustomLoadMoreAdapter
    val kind:Int

    init {
        this.adapter = adapter
        this.kind = type
    }

    override fun onClick(view: View) {

        when(kind){
            0->{retry(view)}
            else->{
                load()
            }}
    }

    private fun load(){
        adapter.invokeLoadMore()
    }

    private fun retry(view:View){

        adapter.loadState = LoadState.Loading
        adapter.onTrailingListener?.onFailRetry()
    }
}
