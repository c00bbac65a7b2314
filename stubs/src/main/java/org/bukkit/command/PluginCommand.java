// Stand-in of Bukkit 1.8.8's org.bukkit.command.PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

import java.util.List;

import lombok.Setter;

public final class PluginCommand extends Command {

    @Setter
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    /** Runs the executor; when it answers false, the sender gets the usage. */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor.onCommand(sender, this, commandLabel, args)) {
            return true;
        }
        sender.sendMessage(getUsage().replace("<command>", commandLabel));
        return false;
    }

    /** An executor that is also a TabCompleter completes; its null falls back to player names. */
    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> offered = executor instanceof TabCompleter
                ? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : null;
        return offered == null ? super.tabComplete(sender, alias, args) : offered;
    }
}
