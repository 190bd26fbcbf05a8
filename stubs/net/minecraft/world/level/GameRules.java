// Stand-in for Minecraft's GameRules: boolean rules, true unless set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key f_46140_ = new Key("doDaylightCycle");

    private final Map<Key, Boolean> rules = new HashMap<>();

    public boolean m_46207_(Key rule) {
        return rules.getOrDefault(rule, true);
    }

    public void set(Key rule, boolean value) {
        rules.put(rule, value);
    }

    public record Key(String id) {
    }
}
