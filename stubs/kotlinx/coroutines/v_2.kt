// Stand-in for the minified coroutine names of the app's request pipeline (drake-Net-style),
// written from its callers: v_2.a is the context key of the request's group, the coroutine's
// CoroutineExceptionHandler (drake-Net's setGroup(coroutineContext[CoroutineExceptionHandler])).
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

object v_2 {
    @JvmField
    val a: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}
