// Stand-in for the Minecraft server, which no registry here serves: it loads
// the plug-in that plugin.yml names, then runs one command a line from standard
// input, "<player name> /<command> [args...]", where "console" is the console.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

public class Server {
	static class ServerPlayer extends ServerOfflinePlayer implements Player {
		/**
		 * Each player starts with their own empty board, while on Bukkit all players start on the
		 * shared main scoreboard.
		 */
		ServerScoreboard scoreboard = new ServerScoreboard();

		ServerPlayer(String name) {
			super(name);
		}

		public void sendMessage(String message) {
			System.out.println("[" + getName() + "] " + message);
		}

		public void setScoreboard(Scoreboard scoreboard) {
			this.scoreboard = (ServerScoreboard) scoreboard;
		}
	}

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain())
				.newInstance();
		plugin.description = description;
		plugin.onEnable();
		CommandSender console = System.out::println;
		Map<String, ServerPlayer> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words.length < 2)
				continue;
			CommandSender sender = words[0].equals("console") ? console
					: players.computeIfAbsent(words[0], ServerPlayer::new);
			String label = words[1].substring(1);
			// A false return from onCommand is ignored and aliases are not matched; Bukkit would
			// send the usage text and accept aliases.
			if (description.getCommands().containsKey(label))
				plugin.onCommand(sender, new Command() {
				}, label, Arrays.copyOfRange(words, 2, words.length));
			else
				sender.sendMessage("Unknown command.");
			if (sender == console)
				continue;
			ServerScoreboard.ServerObjective sidebar = ((ServerPlayer) sender).scoreboard.slots
					.get(DisplaySlot.SIDEBAR);
			if (sidebar == null)
				continue;
			System.out.println("[" + words[0] + " sidebar] " + sidebar.displayName);
			sidebar.scores.entrySet().stream()
					.sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
					.forEach(entry -> System.out.println("  "
							+ entry.getKey().getName() + " " + entry.getValue()));
		}
	}
}
