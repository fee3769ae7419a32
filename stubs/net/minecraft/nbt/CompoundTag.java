// Stand-in for Minecraft's CompoundTag: wraps a dev.dewy:nbt compound itself, not a copy.
package net.minecraft.nbt;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import dev.dewy.nbt.api.Tag;
import dev.dewy.nbt.tags.TagType;
import dev.dewy.nbt.tags.array.IntArrayTag;
import dev.dewy.nbt.tags.primitive.IntTag;
import dev.dewy.nbt.tags.primitive.StringTag;

public class CompoundTag {
    final dev.dewy.nbt.tags.collection.CompoundTag tag;

    CompoundTag(dev.dewy.nbt.tags.collection.CompoundTag tag) {
        this.tag = tag;
    }

    static CompoundTag of(Tag tag) {
        return new CompoundTag(tag instanceof dev.dewy.nbt.tags.collection.CompoundTag compound
                ? compound : new dev.dewy.nbt.tags.collection.CompoundTag());
    }

    public Set<String> keySet() {
        return tag.keySet();
    }

    public boolean contains(String key) {
        return tag.contains(key);
    }

    /**
     * Returns the dev.dewy:nbt tag itself, unlike Minecraft's CompoundTag, whose get returns a
     * net.minecraft.nbt.Tag.
     */
    public Tag get(String key) {
        return tag.get(key);
    }

    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    public void remove(String key) {
        tag.remove(key);
    }

    public String getStringOr(String key, String defaultValue) {
        return tag.get(key) instanceof StringTag string ? string.getValue() : defaultValue;
    }

    /** An int-array tag, or a list of ints as structure files keep size and pos. */
    public Optional<int[]> getIntArray(String key) {
        Tag value = tag.get(key);
        if (value instanceof IntArrayTag array) return Optional.of(array.getValue());
        if (value instanceof dev.dewy.nbt.tags.collection.ListTag<?> list && list.getListType() == TagType.INT.getId()) {
            return Optional.of(list.getValue().stream().mapToInt(i -> ((IntTag) i).getValue()).toArray());
        }
        return Optional.empty();
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return of(tag.get(key));
    }

    public ListTag getListOrEmpty(String key) {
        return new ListTag(tag.get(key) instanceof dev.dewy.nbt.tags.collection.ListTag<?> list ? list.getValue() : List.of());
    }
}
