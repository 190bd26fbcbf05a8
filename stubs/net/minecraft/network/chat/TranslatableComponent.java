// Stand-in for Minecraft's TranslatableComponent: its key's text in the loaded language, else the key.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class TranslatableComponent {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Uses full String.format, where Minecraft fills only %s forms.
     */
    public String getString() {
        String text = LANGUAGE.get(key);
        return text == null ? key : String.format(text, args);
    }
}
