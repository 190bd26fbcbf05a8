/*
 * Adds a "supernova" command that takes position, rotation, size and lifespan from the caller and
 * hands them to the current level's world data to spawn a supernova. The arguments are nested in a
 * fixed order: x, y, rotation, size, lifespan. All five must be given, and only the innermost node
 * executes.
 */
package dorvovio.caelum.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.Level;

import dorvovio.caelum.capability.CapabilityHelper;
import dorvovio.caelum.capability.IWorldData;

public class CommandSupernova {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("supernova")
                .requires((commandSource) -> {
                    return commandSource.m_6761_(3);
                })
                .then(Commands.m_82129_("x", DoubleArgumentType.doubleArg(0.0, 360))
                        .then(Commands.m_82129_("y", DoubleArgumentType.doubleArg(0.0, 360))
                                .then(Commands.m_82129_("rotation", DoubleArgumentType.doubleArg(0.0, 360))
                                        .then(Commands.m_82129_("size", DoubleArgumentType.doubleArg(0))
                                                .then(Commands.m_82129_("lifespan", LongArgumentType.longArg(0))
                                                        .executes((context) -> {
                                                            return spawnSupernova(context,
                                                                    DoubleArgumentType.getDouble(context, "x"),
                                                                    DoubleArgumentType.getDouble(context, "y"),
                                                                    DoubleArgumentType.getDouble(context, "rotation"),
                                                                    DoubleArgumentType.getDouble(context, "size"),
                                                                    LongArgumentType.getLong(context, "lifespan"));
                                                        }))))));
        dispatcher.register(command);
    }

    /**
     * Unlike the eclipse commands, this sends no feedback message. It returns 1 even when no world
     * data is found and nothing is spawned.
     */
    static int spawnSupernova(CommandContext<CommandSourceStack> commandContext, double x, double y, double rotation,
            double size, long lifespan) {
        Level level = commandContext.getSource().m_81372_();
        IWorldData data = CapabilityHelper.getWorldData(level);

        if (data != null) {
            data.spawnSupernova(x, y, rotation, size, lifespan);
        }

        return 1;
    }
}
