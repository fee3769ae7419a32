/*
 * Fabric entry point for the mod: holds the ancient_ruins namespace and shared logger, logs once
 * on initialization, and builds identifiers in that namespace.
 */
package com.galvonix;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalvoNix implements ModInitializer {
    public static final String MOD_ID = "ancient_ruins";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Ancient Ruins initialized!");
    }

    /**
     * For example, id("tower") yields ancient_ruins:tower.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
