// Stand-in for YACL's category and group builder: keeps the options.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public final List<Option<?>> options = new ArrayList<>();

    public static ConfigCategory createBuilder() { return new ConfigCategory(); }

    public ConfigCategory name(Component name) { return this; }

    /**
     * Copies group options flat; YACL keeps each group as its own section.
     */
    public ConfigCategory group(ConfigCategory group) {
        options.addAll(group.options);
        return this;
    }

    public ConfigCategory option(Option<?> option) {
        options.add(option);
        return this;
    }

    public ConfigCategory build() { return this; }
}
