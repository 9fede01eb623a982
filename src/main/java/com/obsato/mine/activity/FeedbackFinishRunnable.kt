/*
 * Closes the feedback screen when run, wherever a Runnable is expected.
 */
package com.obsato.mine.activity

class FeedbackFinishRunnable(private val activity: FeedbackActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
