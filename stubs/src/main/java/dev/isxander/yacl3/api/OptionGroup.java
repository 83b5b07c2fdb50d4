// Stand-in for YACL's group builder.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class OptionGroup {
    public final List<Option<?>> options = new ArrayList<>();

    public static OptionGroup createBuilder() { return new OptionGroup(); }

    public OptionGroup name(Component name) { return this; }

    public OptionGroup option(Option<?> option) {
        options.add(option);
        return this;
    }

    public OptionGroup build() { return this; }
}
