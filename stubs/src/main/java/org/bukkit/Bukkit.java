// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.scoreboard.ScoreboardManager;

import standin.ServerOfflinePlayer;
import standin.ServerScoreboard;

public final class Bukkit {
	private static final Logger logger = Logger.getLogger("Server");

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Never null here, unlike Bukkit before worlds load.
	 */
	public static ScoreboardManager getScoreboardManager() {
		return ServerScoreboard::new;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return new ServerOfflinePlayer(name);
	}
}
