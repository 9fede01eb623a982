package delegate;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;

/**
 * One view type of a BRVAH 4 multi-type adapter (BaseMultiItemAdapter.addItemType), in the
 * createViewHolder/bindViewHolder form the item delegates are written in.
 */
public interface ItemViewDelegate<T, V extends RecyclerView.ViewHolder>
        extends BaseMultiItemAdapter.OnMultiItemAdapterListener<T, V> {

    V createViewHolder(Context context, ViewGroup parent);

    void bindViewHolder(V holder, int position, T item);

    @Override
    default V onCreate(Context context, ViewGroup parent, int viewType) {
        return createViewHolder(context, parent);
    }

    @Override
    default void onBind(V holder, int position, T item) {
        bindViewHolder(holder, position, item);
    }
}
