// Stand-in for the merged minified helper com.bumptech.glide.d the code names (not Glide API).
// k0(): the inlined token getter that callers read after a LoginService lookup, kept as a call
// to LoginService.getToken() (MMKV "login"/"user_token", decoded; "" when none).
// b_4: an always-set static marker that readers only null-check before using a constant
// (the app version, the web base URL, the application context).
// u0/f0: TheRouter's autowired type helpers inlined here (a type name in its Java form; the class
// of a type name, or null).
package com.bumptech.glide;

import login.LoginService;

public final class d {

    public static Object b_4 = new Object();

    private d() {
    }

    public static String k0() {
        return LoginService.Companion.getToken();
    }

    public static String u0(String type) {
        switch (type) {
            case "kotlin.String": return "java.lang.String";
            case "byte": case "kotlin.Byte": return "java.lang.Byte";
            case "short": case "kotlin.Short": return "java.lang.Short";
            case "int": case "kotlin.Int": return "java.lang.Integer";
            case "long": case "kotlin.Long": return "java.lang.Long";
            case "float": case "kotlin.Float": return "java.lang.Float";
            case "double": case "kotlin.Double": return "java.lang.Double";
            case "boolean": case "kotlin.Boolean": return "java.lang.Boolean";
            case "char": case "kotlin.Char": return "java.lang.Character";
            default: return type;
        }
    }

    public static Class<?> f0(String type) {
        try {
            return Class.forName(u0(type));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
