/*
 * Marker type with no methods; BridgeHelper casts its handler entries to it.
 */
package com.obsato.bridge;

public interface BridgeHandler {

}
