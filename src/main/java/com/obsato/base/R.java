package com.obsato.base;

public final class R {
    private R() {}
}
