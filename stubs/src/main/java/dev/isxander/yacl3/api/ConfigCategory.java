// Stand-in for YACL's category builder.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public final List<Option<?>> options = new ArrayList<>();

    public static ConfigCategory createBuilder() { return new ConfigCategory(); }

    public ConfigCategory name(Component name) { return this; }

    public ConfigCategory group(OptionGroup group) {
        options.addAll(group.options);
        return this;
    }

    public ConfigCategory build() { return this; }
}
