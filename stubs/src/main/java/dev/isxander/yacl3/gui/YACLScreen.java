// Stand-in for YACL's config screen.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    private final YetAnotherConfigLib config;
    private final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title);
        this.config = config;
        this.parent = parent;
    }

    @SuppressWarnings("unchecked")
    public void set(String name, boolean value) {
        for (Option<?> option : config.options) if (option.name.toString().equals(name)) ((Option<Boolean>) option).requestSet(value);
    }

    public void save() {
        config.options.forEach(Option::applyValue);
        config.saveFunction.run();
    }

    @Override
    public void onClose() { Minecraft.getInstance().setScreen(parent); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title.toString());
        config.options.forEach(option -> text.append("\n  ").append(option));
        return text.toString();
    }
}
