// Stand-in for Minecraft's client: only the method that GalvoNixClientMixin targets.
package net.minecraft.client;

public class Minecraft {
    public void run() {}
}
