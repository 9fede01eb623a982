// Stand-in for the minified coroutine names of the app's request pipeline (drake-Net-style),
// written from its callers: B_2.b() is the job the requests run in, a SupervisorJob, so a failed
// request does not cancel the caller's scope.
package kotlinx.coroutines

object B_2 {
    @JvmStatic
    fun b(): CompletableJob = SupervisorJob()
}
