// Stand-in for Minecraft's ListTag: wraps a dev.dewy:nbt list's own elements, not a copy.
package net.minecraft.nbt;

import java.util.List;

import dev.dewy.nbt.api.Tag;

public class ListTag {
    private final List<? extends Tag> tags;

    ListTag(List<? extends Tag> tags) {
        this.tags = tags;
    }

    public int size() {
        return tags.size();
    }

    public Tag get(int index) {
        return tags.get(index);
    }

    public CompoundTag getCompoundOrEmpty(int index) {
        return CompoundTag.of(tags.get(index));
    }
}
