package com.obsato.location;

public final class LocationResources {

    /**
     * The private constructor stops other classes from creating instances.
     */
    private LocationResources() {

    }
}
