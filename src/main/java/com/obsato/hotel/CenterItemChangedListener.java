package com.obsato.hotel;

import com.obsato.hotel.widget.CenterItemScrollListener;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class CenterItemChangedListener implements CenterItemScrollListener.OnCenterItemListener {

    public final HotelSearchListActivity activity;

    public CenterItemChangedListener(HotelSearchListActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onCenterItemChanged(int position) {
        // 移除上次的请求，并发时只要最后一条数据
        HotelSearchListActivity activity = this.activity;
        // pendingRequest is null until the first center change, hence the check.
        Job job = activity.pendingRequest;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        GlobalScope scope = GlobalScope.INSTANCE;
        // The new job is stored so the next position change can cancel it. It runs on the main
        // dispatcher under GlobalScope, not tied to the activity lifecycle.
        activity.pendingRequest = BuildersKt.launch(
                scope,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                (coroutineScope, continuation) ->
                        OnCenterItemChangedKt.onCenterItemChanged(activity, position, continuation)
        );
    }
}
