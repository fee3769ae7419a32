/*
 * Command-line development tool for compressed structure NBT files. main picks a subcommand from
 * the first argument and a path from the second. inspect and dump only read and print. inject
 * rewrites LootTable entries in container block data and writes the file back. list and inject-all
 * apply inspect or inject to each .nbt file in a directory, and inject-all derives each loot table
 * id from the file name.
 */
package com.galvonix.dev;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;

/**
 * 开发期工具：检查结构 NBT、批量注入 LootTable。
 * 用法：java NbtTool inspect <file>  | java NbtTool list <dir>
 */
public class NbtTool {

    public static void main(String[] args) throws Exception {
        // With fewer than two arguments only the usage text is printed. inject also reads a third
        // argument as the loot table id and an optional fourth as the output path.
        if (args.length < 2) {
            System.out.println("用法:");
            System.out.println("  inspect <文件.nbt>");
            System.out.println("  list <目录>");
            System.out.println("  inject <文件.nbt> <战利品表ID> [输出.nbt]");
            return;
        }
        switch (args[0]) {
            case "inspect" -> inspect(Path.of(args[1]));
            case "dump" -> dump(Path.of(args[1]));
            case "list" -> {
                File dir = new File(args[1]);
                // listFiles gives null when the path is not a readable directory, so
                // requireNonNull throws instead of silently doing nothing.
                for (File f : Objects.requireNonNull(dir.listFiles())) {
                    if (f.getName().endsWith(".nbt")) inspect(f.toPath());
                }
            }
            case "inject" -> inject(Path.of(args[1]), args[2], args.length > 3 ? Path.of(args[3]) : null);
            case "inject-all" -> {
                File dir = new File(args[1]);
                for (File f : Objects.requireNonNull(dir.listFiles())) {
                    if (f.getName().endsWith(".nbt")) {
                        // Strips the four-character .nbt suffix, so tower.nbt becomes tower and
                        // gets ancient_ruins:chests/tower, and the file is overwritten in place.
                        String id = f.getName().substring(0, f.getName().length() - 4);
                        inject(f.toPath(), "ancient_ruins:chests/" + id, null);
                    }
                }
            }
            default -> System.out.println("未知命令: " + args[0]);
        }
    }

    /**
     * Prints the root keys and up to three raw entries each from blocks and block_entities; a
     * missing list reads as empty and prints nothing.
     */
    static void dump(Path p) throws Exception {
        CompoundTag root = NbtIo.readCompressed(p, NbtAccounter.unlimitedHeap());
        System.out.println("== " + p.getFileName() + " root keys=" + root.keySet());
        ListTag blocks = root.getListOrEmpty("blocks");
        for (int i = 0; i < Math.min(blocks.size(), 3); i++) {
            System.out.println("  block[" + i + "] raw=" + blocks.get(i));
        }
        ListTag be = root.getListOrEmpty("block_entities");
        for (int i = 0; i < Math.min(be.size(), 3); i++) {
            System.out.println("  BE[" + i + "] raw=" + be.get(i));
        }
    }

    static void inspect(Path p) throws Exception {
        CompoundTag root = NbtIo.readCompressed(p, NbtAccounter.unlimitedHeap());
        System.out.println("== " + p.getFileName() + " ==");
        // A missing size array prints as [].
        System.out.println("size: " + Arrays.toString(root.getIntArray("size").orElse(new int[0])));
        ListTag palette = root.getListOrEmpty("palette");
        ListTag blocks = root.getListOrEmpty("blocks");
        System.out.println("palette: " + palette.size() + " blocks: " + blocks.size());
        for (int i = 0; i < palette.size(); i++) {
            // Palette entries without a Name print as ?.
            System.out.println("  palette[" + i + "]: " + palette.getCompoundOrEmpty(i).getStringOr("Name", "?"));
        }
        ListTag be = root.getListOrEmpty("block_entities");
        System.out.println("block_entities: " + be.size());
        for (int i = 0; i < be.size(); i++) {
            CompoundTag e = be.getCompoundOrEmpty(i);
            System.out.println("  BE: id=" + e.getStringOr("id", "?")
                    + " pos=" + Arrays.toString(e.getIntArray("pos").orElse(new int[0]))
                    + " keys=" + e.keySet());
        }
        // 打印带 nbt 或 components 字段的 block 条目
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag b = blocks.getCompoundOrEmpty(i);
            // Only block entries carrying nbt or components are shown, with the nbt key names and
            // the text form of components; an absent side prints as -.
            if (b.contains("nbt") || b.contains("components")) {
                String nbtKeys = b.contains("nbt") ? b.getCompoundOrEmpty("nbt").keySet().toString() : "-";
                String comp = b.contains("components") ? b.get("components").toString() : "-";
                System.out.println("  block[" + i + "] pos=" + Arrays.toString(b.getIntArray("pos").orElse(new int[0]))
                        + " nbtKeys=" + nbtKeys + " components=" + comp);
            }
        }
    }

    /**
     * Edits the blocks list of the loaded root and writes the whole root to out, or back over in
     * when out is null; count reports how many container entries were changed.
     */
    static void inject(Path in, String lootTableId, Path out) throws Exception {
        CompoundTag root = NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap());
        int count = 0;
        ListTag blocks = root.getListOrEmpty("blocks");
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag b = blocks.getCompoundOrEmpty(i);
            if (!b.contains("nbt")) continue;
            CompoundTag nbt = b.getCompoundOrEmpty("nbt");
            // A missing id becomes the empty string, which isContainer rejects, so such entries
            // are skipped.
            String id = nbt.getStringOr("id", "");
            if (!isContainer(id)) continue;
            nbt.putString("LootTable", lootTableId);
            // Any previously stored seed is removed along with setting the new table id.
            nbt.remove("LootTableSeed");
            count++;
        }
        Path dest = out != null ? out : in;
        NbtIo.writeCompressed(root, dest);
        System.out.println("已为 " + in.getFileName() + " 的 " + count + " 个容器设置 LootTable=" + lootTableId + " -> " + dest.getFileName());
    }

    /**
     * Matches by id suffix, except shulker, which may appear anywhere: minecraft:trapped_chest and
     * minecraft:shulker_box match, minecraft:furnace does not.
     */
    static boolean isContainer(String id) {
        return id.endsWith("chest") || id.endsWith("barrel") || id.contains("shulker")
                || id.endsWith("dispenser") || id.endsWith("dropper") || id.endsWith("hopper");
    }
}
