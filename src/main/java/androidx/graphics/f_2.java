/*
 * Runnable that carries one of two RenderQueue tasks, chosen by which constructor built it. Field
 * a records which task it holds: 0 for a Request, 1 for a NoArgFunction. The run method dispatches
 * on a to the matching RenderQueue static method.
 */
package androidx.graphics;

import functions.NoArgFunction;

public final class f_2 implements Runnable {

    public final int a;

    public final Object c;

    public final RenderQueue b;

    public f_2(RenderQueue.Request request, RenderQueue renderQueue){
        a = 0;
        c = request;
        b = renderQueue;
    }

    public f_2(RenderQueue renderQueue, NoArgFunction noArgFunction){
        a = 1;
        b = renderQueue;
        c = noArgFunction;
    }

    @Override
    public final void run(){
        // Any value other than 0 takes the default branch, so c must hold a NoArgFunction whenever
        // a is not 0. The two targets also take their arguments in opposite order.
        switch (a){
            case 0:
                RenderQueue.b((RenderQueue.Request) c, b);
                break;
            default:
                RenderQueue.a(b, (NoArgFunction) c);
                break;
        }
    }
}
