package app.widget.loadmore

import android.view.View
import com.obsato.widget.adapter.CustomLoadMoreAdapter
import loadstate.LoadStates

/**
 * Kind 0 sets the adapter's state to loading, then resets; any other kind calls adapter.f().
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
        adapter.f()
    }

    private fun retry(view:View){

        adapter.e(LoadStates.loading)
        adapter.e?.reset()
    }
}
