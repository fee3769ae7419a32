// Stand-in for Minecraft's server: only the method that GalvoNixMixin targets.
package net.minecraft.server;

public class MinecraftServer {
    protected void loadLevel() {}
}
