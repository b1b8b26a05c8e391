// Stand-in for the Minecraft server's scoreboards, which no registry here serves.
package standin;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ServerScoreboard implements Scoreboard {
	private final Map<String, ServerObjective> objectives = new HashMap<>();
	final Map<DisplaySlot, ServerObjective> slots = new EnumMap<>(
			DisplaySlot.class);

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Objective registerNewObjective(String name, String criteria) {
		// Replaces an objective of the same name and ignores criteria; Bukkit throws
		// IllegalArgumentException when the name is already registered.
		ServerObjective objective = new ServerObjective(name);
		objectives.put(name, objective);
		return objective;
	}

	public Set<OfflinePlayer> getPlayers() {
		Set<OfflinePlayer> players = new HashSet<>();
		for (ServerObjective objective : objectives.values())
			players.addAll(objective.scores.keySet());
		return players;
	}

	public void resetScores(OfflinePlayer player) {
		for (ServerObjective objective : objectives.values())
			objective.scores.remove(player);
	}

	class ServerObjective implements Objective {
		final Map<OfflinePlayer, Integer> scores = new HashMap<>();
		String displayName;

		ServerObjective(String name) {
			displayName = name;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setDisplaySlot(DisplaySlot slot) {
			slots.put(slot, this);
		}

		public Score getScore(OfflinePlayer player) {
			return score -> scores.put(player, score);
		}
	}
}
