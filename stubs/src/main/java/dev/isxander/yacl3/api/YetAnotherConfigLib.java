// Stand-in for YACL's config builder, which is also its screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class YetAnotherConfigLib extends Screen {
    private final List<Option<?>> options = new ArrayList<>();
    private Runnable saveFunction;
    private Screen parent;

    public static YetAnotherConfigLib createBuilder() { return new YetAnotherConfigLib(); }

    public YetAnotherConfigLib title(Component title) {
        this.title = title;
        return this;
    }

    /**
     * Keeps just the options; YACL shows each category as its own tab.
     */
    public YetAnotherConfigLib category(ConfigCategory category) {
        options.addAll(category.options);
        return this;
    }

    public YetAnotherConfigLib save(Runnable saveFunction) {
        this.saveFunction = saveFunction;
        return this;
    }

    public YetAnotherConfigLib build() { return this; }

    public Screen generateScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void set(String name, boolean value) {
        for (Option<?> option : options) if (option.name.toString().equals(name)) ((Option<Boolean>) option).requestSet(value);
    }

    public void save() {
        options.forEach(Option::applyValue);
        saveFunction.run();
    }

    @Override
    public void onClose() { Minecraft.getInstance().setScreen(parent); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title.toString());
        options.forEach(option -> text.append("\n  ").append(option));
        return text.toString();
    }
}
