// Stand-in for the game's sound instance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public record SimpleSoundInstance(Identifier sound, float pitch) {
    public static SimpleSoundInstance forUI(Identifier sound, float pitch) { return new SimpleSoundInstance(sound, pitch); }
}
