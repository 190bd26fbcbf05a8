/*
 * Adds a chat command, "lunareclipseprogress", that reads the lunar eclipse progress stored in the
 * current level's world data and reports it to the caller. register builds the command tree, and
 * getProgress runs on each invocation.
 */
package dorvovio.caelum.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class CommandLunarEclipseProgress {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Execution is allowed only when the source passes m_6761_(3). The literal takes no
        // arguments, so executes is attached directly to it.
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("lunareclipseprogress")
                .requires((commandSource) -> {
                    return commandSource.m_6761_(3);
                }).executes((context) -> {
                    return getProgress(context);
                });
        dispatcher.register(command);
    }

    static int getProgress(CommandContext<CommandSourceStack> commandContext) {
        Level level = commandContext.getSource().m_81372_();
        IWorldData data = CapabilityHelper.getWorldData(level);

        if (data != null) {
            commandContext.getSource().m_81354_(
                    new TranslatableComponent("lunareclipseprogress.success",
                            data.getLunarEclipseProgress()),
                    true);
        } else {
            commandContext.getSource().m_81354_(
                    new TranslatableComponent("lunareclipseprogress.error"),
                    true);
        }
        // Returns 1 in both branches, so a level without world data still counts as a completed
        // run.
        return 1;
    }
}
