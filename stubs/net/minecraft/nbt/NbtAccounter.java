// Stand-in for Minecraft's NbtAccounter: the unlimited one, which counts nothing.
package net.minecraft.nbt;

public class NbtAccounter {
    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter();
    }
}
