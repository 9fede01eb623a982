/*
 * Provides a LiveData whose observers, by default, receive only values set after they subscribe.
 * StickyLiveData counts setValue calls in version. Each StickyObserver records the version at
 * creation and forwards a value only once the count has moved past it.
 */
package com.obsato.utils

import app.lifecycle.map.LifecycleDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object LiveDataEventBus {

    class StickyLiveData<T>(val key: String) : LiveData<T>() {
        /**
         * Replayed to sticky observers in place of skipped values. setValue does not update it, so
         * callers assign it themselves.
         */
        var stickyValue: T? = null
        var version = 0


        /**
         * Both observe paths come through here, so every observer is wrapped in a StickyObserver
         * and a LifecycleDispatcher is added to the owner's lifecycle.
         */
        fun observeSticky(owner: LifecycleOwner, sticky: Boolean = false, observer: Observer<in T>) {
            owner.lifecycle.addObserver(LifecycleDispatcher(this, 2))
            super.observe(owner, StickyObserver(this, sticky, observer))
        }

        public override fun setValue(value: T) {
            // The version has to rise before super.setValue, because that call dispatches to
            // observers, which compare against it.
            version++
            super.setValue(value)
        }

        public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            observeSticky(owner, false, observer)
        }

    }

    private class StickyObserver<T>(
        private val liveData: StickyLiveData<T>,
        private val sticky: Boolean,
        private val observer: Observer<in T>
    ) : Observer<T> {

        private var lastVersion = liveData.version

        /**
         * Example: subscribing at version 3 sets lastVersion to 3, so LiveData's replay of the
         * current value on start is dropped. The next setValue raises the version to 4 and is
         * delivered.
         */
        override fun onChanged(value: T) {
            // Values set before this observer subscribed are skipped unless sticky
            if (lastVersion >= liveData.version) {
                if (sticky && liveData.stickyValue != null) {
                    observer.onChanged(liveData.stickyValue!!)
                }
                return
            }
            lastVersion = liveData.version
            observer.onChanged(value)
        }
    }

}
