package com.obsato.mine.fragment;

import app.task.Task;

public final class FootprintPagingCallback implements Task {

   public final FootprintFragment fragment;

   public FootprintPagingCallback(FootprintFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean isActive() {
      // The callback is active only while the fragment is not loading.
      return !this.fragment.isLoading;
   }

   @Override
   public void flush() {
      // Advance to the next page before loading
      FootprintFragment fragment = this.fragment;
      fragment.page++;
      fragment.loadFootprints(false);
   }

   @Override
   public void reset() {
      // Reset keeps the page number and reloads it, passing the same false argument as flush.
      this.fragment.loadFootprints(false);
   }
}
