/*
 * Handles the search key on the order search field. It hides the keyboard, then moves the current
 * keyword to the front of a history capped at ten entries. The history is saved as JSON under
 * "keyword_history" in the "order" MMKV store.
 */
package com.obsato.order;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obsato.utils.GsonUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final OrderSearchActivity activity;

    public SearchEditorActionListener(OrderSearchActivity orderSearchActivity) {
        this.activity = orderSearchActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        List arrayList;
        int initialState = OrderSearchActivity.INITIAL_STATE;
        OrderSearchActivity orderSearchActivity = this.activity;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, and other actions return false so default
        // handling still runs.
        if (actionId != 3) {
            return false;
        }
        orderSearchActivity.hideKeyboard();
        // An empty keyword consumes the event without touching the history.
        if (orderSearchActivity.getKeyword().length() <= 0) {
            return true;
        }
        String str = orderSearchActivity.getKeyword();
        arrayList = SearchHistory.read();
        if (arrayList != null && !arrayList.isEmpty()) {
            // Move the keyword to the front of the history.
            int indexOf = arrayList.indexOf(str);
            // Removing the existing copy first keeps entries unique, so [b, a] with keyword a
            // becomes [a, b].
            if (indexOf != -1) {
                arrayList.remove(indexOf);
            }
            arrayList.add(0, str);
        } else {
            arrayList = new ArrayList();
            arrayList.add(str);
        }
        // Each call adds only one entry, so dropping index 10 trims an 11-entry list back to ten.
        if (arrayList.size() > 10) {
            arrayList.remove(10);
        }
        MMKV mmkv = MMKV.mmkvWithID("order");
        String json = GsonUtils.INSTANCE.toJson2(arrayList);
        mmkv.encode("keyword_history", json);
        return true;
    }
}
