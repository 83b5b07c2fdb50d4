// Stand-in for the game's sounds.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    /**
     * Wraps an Identifier, not SoundEvent.
     */
    public static final Holder<Identifier> NOTE_BLOCK_PLING = new Holder<>(Identifier.fromNamespaceAndPath("minecraft", "block.note_block.pling"));

    public record Holder<T>(T value) {}
}
