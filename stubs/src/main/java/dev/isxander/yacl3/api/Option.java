// Stand-in for YACL's option builder: binding and pending value.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class Option<T> {
    public Component name;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private BooleanControllerBuilder controller;
    private T pending;

    public static <T> Option<T> createBuilder() { return new Option<>(); }

    public Option<T> name(Component name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) { return this; }

    /**
     * defaultValue is dropped here; YACL keeps it for resetting the option to default.
     */
    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, BooleanControllerBuilder> controller) {
        this.controller = controller.apply(this);
        return this;
    }

    public Option<T> build() {
        pending = getter.get();
        return this;
    }

    public void requestSet(T value) { pending = value; }

    public void applyValue() { setter.accept(pending); }

    @Override
    public String toString() { return name + ": " + controller.formatter.apply((Boolean) pending); }
}
