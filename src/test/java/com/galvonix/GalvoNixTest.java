package com.galvonix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.StandInLoader;
import org.junit.jupiter.api.Test;

class GalvoNixTest {
    @Test
    void clientStartResolvesMixinsAndInitializesMod() throws Exception {
        PrintStream stderr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Autoflush makes sure every write is already in the buffer when the assertion reads it.
        System.setErr(new PrintStream(err, true));
        try {
            StandInLoader.main(new String[] {"client"});
        } finally {
            // The finally block puts the real stream back even when the loader throws, so later
            // tests do not write into this buffer.
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("Ancient Ruins initialized!"), err.toString());
        assertEquals("ancient_ruins:ruin", GalvoNix.id("ruin").toString());
    }
}
