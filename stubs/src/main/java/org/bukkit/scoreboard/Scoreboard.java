// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Scoreboard {
	Objective getObjective(String name);

	Objective registerNewObjective(String name, String criteria);

	Set<OfflinePlayer> getPlayers();

	void resetScores(OfflinePlayer player);
}
