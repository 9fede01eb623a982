// Stand-in for a minified internal that the decompiler placed in Bugly's package but that belongs
// to the lzyzsd JsBridge BridgeWebView (JitPack only): its bridge state, named b (response
// callbacks by id), c (message handlers by name) and d (the default handler).
package com.tencent.bugly.proguard;

import java.util.HashMap;

public class f_2 {

    public final HashMap<String, Object> b = new HashMap<>();
    public final HashMap<String, Object> c = new HashMap<>();
    public Object d;
}
