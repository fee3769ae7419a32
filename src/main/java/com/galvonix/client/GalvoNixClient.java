/*
 * Client-side Fabric entry point whose initializer performs no setup.
 */
package com.galvonix.client;

import net.fabricmc.api.ClientModInitializer;

public class GalvoNixClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {}
}
