package com.obsato.hotel;

import com.obsato.hotel.widget.CenterItemScrollListener;

import dispatchers.DefaultDispatcher;
import kotlinx.coroutines.B_2;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.J_2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.MainDispatcherLoader;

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
            job.a(null);
        }
        GlobalScope scope = GlobalScope.INSTANCE;
        DefaultDispatcher dispatcher = J_2.a;
        // The new job is stored so the next position change can pass it to job.a. It runs on the
        // main dispatcher under GlobalScope, not tied to the activity lifecycle.
        activity.pendingRequest = B_2.q(
                scope,
                MainDispatcherLoader.dispatcher,
                null,
                new HotelSearchListActivity$initMap$5$onCenterItemChanged$1(
                        activity, position, null),
                2
        );
    }
}
