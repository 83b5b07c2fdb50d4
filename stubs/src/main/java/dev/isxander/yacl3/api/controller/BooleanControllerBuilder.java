// Stand-in for YACL's on/off controller.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class BooleanControllerBuilder {
    public Function<Boolean, Component> formatter;

    public static BooleanControllerBuilder create(Option<Boolean> option) { return new BooleanControllerBuilder(); }

    public BooleanControllerBuilder valueFormatter(Function<Boolean, Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * Ignored here; YACL colours the on/off text when this is set.
     */
    public BooleanControllerBuilder coloured(boolean coloured) { return this; }
}
