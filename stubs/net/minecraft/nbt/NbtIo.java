// Stand-in for Minecraft's NbtIo: reads and writes gzip NBT files through dev.dewy:nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.nio.file.Path;

import dev.dewy.nbt.Nbt;
import dev.dewy.nbt.io.CompressionType;

public class NbtIo {
    private static final Nbt NBT = new Nbt();

    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws IOException {
        return new CompoundTag(NBT.fromFile(path.toFile()));
    }

    public static void writeCompressed(CompoundTag root, Path path) throws IOException {
        NBT.toFile(root.tag, path.toFile(), CompressionType.GZIP);
    }
}
