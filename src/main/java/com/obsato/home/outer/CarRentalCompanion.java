/*
 * An empty final class that declares no fields and no methods.
 */
package com.obsato.home.outer;

public final class CarRentalCompanion {}
