/*
 * Builds small gzip structure files with the dev.dewy NBT library, runs NbtTool.main on them with
 * standard output captured, and checks both the printed text and the files it rewrites. Each test
 * writes its own files into a fresh temporary directory. The nbt helper reads a file back so that
 * rewritten data can be checked.
 */
package com.galvonix.dev;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import dev.dewy.nbt.Nbt;
import dev.dewy.nbt.io.CompressionType;
import dev.dewy.nbt.tags.collection.CompoundTag;
import dev.dewy.nbt.tags.collection.ListTag;
import dev.dewy.nbt.tags.primitive.IntTag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NbtToolTest {
    /**
     * JUnit creates a new directory for each test, so tests that reuse a file name such as
     * ruin.nbt never see each other's files.
     */
    @TempDir
    Path dir;

    /** Writes a structure of a chest, a barrel, a furnace and a plain block; each container has a seed. */
    Path structure(String name) throws Exception {
        CompoundTag root = new CompoundTag("");
        ListTag<CompoundTag> palette = new ListTag<>(), blocks = new ListTag<>();
        for (String id : List.of("minecraft:chest", "minecraft:barrel", "minecraft:furnace", "minecraft:stone")) {
            CompoundTag state = new CompoundTag(), block = new CompoundTag(), nbt = new CompoundTag();
            state.putString("Name", id);
            palette.add(state);
            // The x coordinate is blocks.size() before the add, so blocks 0 to 3 sit at x 0 to 3:
            // chest, barrel, furnace and stone. Each block's index also equals its palette index,
            // although blocks carry no state key.
            block.putList("pos", List.of(new IntTag(blocks.size()), new IntTag(0), new IntTag(0)));
            nbt.putString("id", id);
            // Every block with data gets a seed, so the inject tests can see it removed from
            // containers and kept on the furnace.
            nbt.putLong("LootTableSeed", 7);
            // The stone block gets no nbt compound, so it is the one block without data.
            if (!id.endsWith("stone")) block.put("nbt", nbt);
            blocks.add(block);
        }
        // A size of 4 by 1 by 1 matches the four blocks laid along x.
        root.putList("size", List.of(new IntTag(4), new IntTag(1), new IntTag(1)));
        root.put("palette", palette);
        root.put("blocks", blocks);
        Path file = dir.resolve(name);
        new Nbt().toFile(root, file.toFile(), CompressionType.GZIP);
        return file;
    }

    static CompoundTag nbt(Path file, int block) throws Exception {
        // Reads the file from disk on each call, so after an inject it returns the rewritten data,
        // not the data held in memory.
        return new Nbt().fromFile(file.toFile()).<CompoundTag>getList("blocks").get(block).getCompound("nbt");
    }

    static String run(String... args) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is encoded and decoded as UTF-8, so the non-ASCII usage text compares the same
        // whatever the platform's default charset is.
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            NbtTool.main(args);
        } finally {
            System.setOut(stdout);
        }
        return out.toString(UTF_8);
    }

    @Test
    void inspectPrintsSizePaletteAndBlocksWithData() throws Exception {
        String out = run("inspect", structure("ruin.nbt").toString());
        assertTrue(out.contains("size: [4, 1, 1]\npalette: 4 blocks: 4\n  palette[0]: minecraft:chest"), out);
        // The furnace has data but is not a container, and it is still listed. Its keys appear in
        // insertion order, and components prints as a dash when the block has none.
        assertTrue(out.contains("block[2] pos=[2, 0, 0] nbtKeys=[id, LootTableSeed] components=-"), out);
        // The stone at index 3 has no nbt, so inspect prints no line for it.
        assertFalse(out.contains("block[3]"), out);
    }

    @Test
    void dumpPrintsRootKeysAndFirstThreeBlocks() throws Exception {
        String out = run("dump", structure("ruin.nbt").toString());
        // The header names the file and lists the root keys in the order structure() put them.
        assertTrue(out.startsWith("== ruin.nbt root keys=[size, palette, blocks]"), out);
        assertTrue(out.contains("block[2] raw={") && !out.contains("block[3]"), out);
    }

    @Test
    void listInspectsOnlyTheNbtFilesOfADirectory() throws Exception {
        structure("a.nbt");
        structure("b.nbt");
        // A file that is not NBT sits in the directory, and the command must get past it without
        // failing.
        Files.writeString(dir.resolve("notes.txt"), "not nbt");
        String out = run("list", dir.toString());
        assertTrue(out.contains("== a.nbt ==") && out.contains("== b.nbt =="), out);
    }

    @Test
    void injectSetsTableOnContainersAndDropsSeed() throws Exception {
        Path in = structure("ruin.nbt"), out = dir.resolve("out.nbt");
        // The arguments are the input file, the loot table id and a separate output file.
        run("inject", in.toString(), "ancient_ruins:chests/x", out.toString());
        // Indices 0 and 1 are the chest and the barrel, the only containers in the structure.
        for (int i = 0; i < 2; i++) {
            assertEquals("ancient_ruins:chests/x", nbt(out, i).getString("LootTable").getValue());
            assertFalse(nbt(out, i).contains("LootTableSeed"));
        }
        // The furnace at index 2 keeps its keys and gets no table.
        assertEquals(Set.of("id", "LootTableSeed"), nbt(out, 2).keySet());
        // Writing to a separate output leaves the input file unchanged.
        assertEquals(Set.of("id", "LootTableSeed"), nbt(in, 0).keySet());
    }

    @Test
    void injectAllNamesTableAfterEachNbtFileInPlace() throws Exception {
        Path file = structure("ruin_a.nbt");
        Files.writeString(dir.resolve("notes.txt"), "not nbt");
        // Each .nbt file is rewritten in place, with its table taken from the file name:
        // ruin_a.nbt becomes ancient_ruins:chests/ruin_a.
        run("inject-all", dir.toString());
        assertEquals("ancient_ruins:chests/ruin_a", nbt(file, 1).getString("LootTable").getValue());
    }

    @Test
    void isContainerAcceptsContainerIdsOnly() {
        // The ids mix forms with and without the minecraft: namespace, and include a colored
        // shulker box, so the check cannot depend on a prefix or an exact match.
        for (String id : List.of("chest", "minecraft:trapped_chest", "barrel", "red_shulker_box", "dispenser", "dropper", "hopper")) {
            assertTrue(NbtTool.isContainer(id), id);
        }
        assertFalse(NbtTool.isContainer("minecraft:furnace"));
        assertFalse(NbtTool.isContainer(""));
    }

    @Test
    void fewArgumentsPrintUsageAndUnknownCommandsSaySo() throws Exception {
        // With the file argument missing, inspect prints the usage text in place of running.
        assertTrue(run("inspect").startsWith("用法:\n  inspect <文件.nbt>"));
        // An unknown command prints one line that names it, and nothing else.
        assertEquals("未知命令: foo\n", run("foo", "x"));
    }
}
