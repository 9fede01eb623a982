package com.obsato.bridge;

public final class R {
    private R() {}
}
