/*
 * Adds "setlunareclipseprogress", which writes a caller-given progress value into the current
 * level's world data and echoes the stored value back. It reuses the translation keys of the
 * read-only progress command.
 */
package dorvovio.caelum.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class CommandSetLunarEclipseProgress {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Gated by m_6761_(3) like the read command. "progress" is a required child and the bare
        // literal has no executes, so Brigadier rejects the literal alone as incomplete.
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("setlunareclipseprogress")
                .requires((commandSource) -> {
                    return commandSource.m_6761_(3);
                })
                .then(Commands.m_82129_("progress", DoubleArgumentType.doubleArg(0.0, 101))
                        .executes((context) -> {
                            return setProgress(context, DoubleArgumentType.getDouble(context, "progress"));
                        }));
        dispatcher.register(command);
    }

    static int setProgress(CommandContext<CommandSourceStack> commandContext, double progress) {
        Level level = commandContext.getSource().m_81372_();
        IWorldData data = CapabilityHelper.getWorldData(level);

        if (data != null) {
            data.setLunarEclipseProgress(progress);
            // The message reads the value back through the getter instead of echoing the argument,
            // so it shows what data returns after the set.
            commandContext.getSource().m_81354_(
                    new TranslatableComponent("lunareclipseprogress.success",
                            data.getLunarEclipseProgress()),
                    true);
        } else {
            commandContext.getSource().m_81354_(
                    new TranslatableComponent("lunareclipseprogress.error"),
                    true);
        }
        return 1;
    }
}
