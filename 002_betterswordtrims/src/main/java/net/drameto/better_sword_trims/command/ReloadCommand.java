/*
 * Adds a /bst reload command that reruns ConfigManager.load and reports the outcome both to the
 * command source and to standard output or error.
 */
package net.drameto.better_sword_trims.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.drameto.better_sword_trims.config.ConfigManager;

public class ReloadCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Only the reload node has an executes, and the root node is gated by
        // source.method_9259(4), so bst alone runs nothing.
        dispatcher.register(class_2170.method_9247("bst")
                .requires(source -> source.method_9259(4))
                .then(class_2170.method_9247("reload")
                        .executes(ReloadCommand::reload)));
    }

    private static int reload(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Any exception from load is caught: the source gets an error message with its text, and
        // the command returns 0 instead of the 1 it returns on success.
        try {
            ConfigManager.load();

            source.method_9226(() -> class_2561.method_43470("§a[Better Sword Trims] Configuration reloaded successfully!"), true);

            System.out.println("[Better_Sword_Trims] Configuration reloaded by " + source.method_9214());

            return 1;
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("§e[Better Sword Trims] Failed to reload configuration: " + e.getMessage()));

            System.err.println("[Better_Sword_Trims] Failed to reload configuration: " + e.getMessage());

            return 0;
        }
    }
}
