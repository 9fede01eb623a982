/*
 * Drives trailing-load paging for a FootprintFragment. Loading is allowed only while the fragment
 * is not already loading. onLoad moves to the next page before loading, and retry reloads the
 * current page.
 */
package com.obsato.mine.fragment;

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter;

public final class FootprintPagingCallback implements TrailingLoadStateAdapter.OnTrailingListener {

   public final FootprintFragment fragment;

   public FootprintPagingCallback(FootprintFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean isAllowLoading() {
      return !this.fragment.isLoading;
   }

   @Override
   public void onLoad() {
      // Advance to the next page before loading
      FootprintFragment fragment = this.fragment;
      fragment.page++;
      fragment.loadFootprints(false);
   }

   @Override
   public void onFailRetry() {
      // page is left unchanged, so the page that failed is requested again.
      this.fragment.loadFootprints(false);
   }
}
