/*
 * Empty BridgeHandler implementation; the interface declares no methods to implement.
 */
package com.obsato.bridge;

public final class DefaultBridgeHandler implements BridgeHandler {
}
