/*
 * A Bukkit plugin that lets each player build their own sidebar scoreboard through one command.
 * onCommand joins the words after a subcommand, converts '&' colour codes and checks the text
 * length. It then calls editScoreboard, which takes the player's board from the scoreboards map,
 * or a new board if none is stored, applies the edit and stores the board back under the player's
 * name. updateSB then shows that board to the player. A reset shows a new empty board and drops
 * the stored entry, so the next edit starts from scratch.
 */
package me.zaldevo;

import java.util.HashMap;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class SBPlugin extends JavaPlugin {

	/**
	 * These are the edit kinds that editScoreboard branches on; the "set" and "score" subcommands
	 * both map to score.
	 */
	private enum editType {
		title, add, remove, score
	}
	/**
	 * This prefix goes before every chat message, and its '&' codes are converted by colourize.
	 */
	private String prefix = "&b[SBDesigner] &7";

	private Logger log = Bukkit.getLogger();

	/**
	 * Boards are keyed by player name and shared by onCommand, editScoreboard and updateSB; an
	 * entry stays until a reset removes it.
	 */
	public HashMap<String, Scoreboard> scoreboards = new HashMap<String, Scoreboard>();

	@Override
	public void onEnable() {
		log.info("-- ScoreboardDesigner v" + this.getDescription().getVersion()
				+ " enabled! --");
		log.info("For updates and help, visit http://dev.bukkit.org/bukkit-plugins/sbdesigner");
	}

	/**
	 * Turns '&' plus a code character into Minecraft's section-sign codes; for example, "&aHi"
	 * shows as green "Hi".
	 */
	private String colourize(String input) {
		return ChatColor.translateAlternateColorCodes('&', input);
	}

	private void sendMsg(Player sender, String msg) {
		sender.sendMessage(colourize(prefix + msg));
	}

	/**
	 * Every path returns true, so Bukkit never prints the usage text, and senders that are not
	 * players only trigger a console warning.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length == 0) {
				// This is a request for help.
				sendMsg(p, "&bScoreboardDesigner v"
						+ this.getDescription().getVersion() + " by exampleauthor");
				sendMsg(p, "&aCommand Help: ");
				sendMsg(p, "&7/sd title <text> &8- &fSet the title");
				sendMsg(p, "&7/sd add <text> &8- &fAdd an item");
				sendMsg(p, "&7/sd remove <text> &8- &fRemove an item");
				sendMsg(p, "&7/sd set <text> <score> &8- &fSet an item's score");
				sendMsg(p, "&7/sd reset &8- &fClear the scoreboars");
				return true;
			} else if (args.length == 1
					&& (args[0].equals("reset") || args[0].equals("clear") || args[0]
							.equals("remove"))) {
				// This is a reset scoreboard request
				sendMsg(p, "&aScoreboard reset.");
				// A bare "remove" matches this branch before the multi-word branch below, so "/sd
				// remove" with no text resets the whole board.
				p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				scoreboards.remove(p.getName());
				return true;
			} else if (args.length > 1) {
				if (args[0].equals("title")) {
					// Words are joined with a space after each one, so the trailing space counts
					// too; "/sd title My Board" gives "My Board " with a length of 9.
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						sb.append(args[i] + " ");
					}
					String input = colourize(sb.toString());
					// Length is measured after colourize, so each colour code still counts as two
					// characters.
					if (input.length() > 32) {
						sendMsg(p, "&cThe title cannot be longer than 32 letters.");
					} else {
						// A title edit ignores the score argument, so 1 is only a filler value.
						this.editScoreboard(p, editType.title, input, 1);
						updateSB(p);
					}
					return true;
				} else if (args[0].equals("add")) {
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						sb.append(args[i] + " ");
					}
					String input = colourize(sb.toString());
					if (input.length() > 16) {
						sendMsg(p, "&cThe name cannot be longer than 16 letters.");
					} else {
						// A new item starts with a score of 1.
						this.editScoreboard(p, editType.add, input, 1);
						updateSB(p);
					}
					return true;
				} else if (args[0].equals("remove")) {
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						sb.append(args[i] + " ");
					}
					String input = colourize(sb.toString());
					if (input.length() > 16) {
						sendMsg(p, "&cThe name cannot be longer than 16 letters.");
					} else {
						this.editScoreboard(p, editType.remove, input, 1);
						updateSB(p);
					}
					return true;
				} else if (args[0].equals("score") || args[0].equals("set")) {
					// i is declared outside the loop so that it points at the last argument
					// afterwards; for "/sd set Gold 5" the loop appends "Gold " and exits with
					// i=2, which is args[2]="5".
					int i = 0;
					StringBuilder sb = new StringBuilder();
					for (i = 1; i < args.length - 1; i++) {
						sb.append(args[i] + " ");
					}
					String input = colourize(sb.toString());
					if (input.length() > 16) {
						sendMsg(p, "&cThe name cannot be longer than 16 letters.");
					} else {
						try {
							// If parsing fails, the player gets an error message and the board is
							// left unchanged.
							int score = Integer.parseInt(args[i]);
							this.editScoreboard(p, editType.score, input, score);
							updateSB(p);
						} catch (NumberFormatException ex) {
							sendMsg(p, "&cI dont think thats a number...");
						}
					}
					return true;
				}
			}

			// Anything else is not defined
			sendMsg(p, "&cInvalid command!");
			return true;
		} else {
			log.warning("You cannot do anything with this command, sorry!");
			return true;
		}
	}

	/**
	 * When no board is stored, the player is left with the empty board.
	 */
	private void updateSB(Player p) {
		// Show a blank scoreboard, then the player's stored one if there is one
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		if (scoreboards.containsKey(p.getName()))
			p.setScoreboard(scoreboards.get(p.getName()));
	}

	public Scoreboard editScoreboard(Player p, editType type, String val,
			int score) {
		// A fresh board is created on every call, but it is kept only when the player has no
		// stored one.
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = null;

		// Check if the player has a scoreboard already, if not make a new one
		if (scoreboards.containsKey(p.getName()))
			sb = scoreboards.get(p.getName());

		// Check if the player has a objective already, if not make a new one
		if (sb.getObjective(p.getName()) == null)
			obj = sb.registerNewObjective(p.getName(), "dummy");
		else if (obj == null)
			obj = sb.getObjective(p.getName());
		// The objective is named after the player and uses the "dummy" criterion, so only this
		// plugin changes its scores; the sidebar slot is set on each call.
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		// Setup a score control
		Set<OfflinePlayer> items = sb.getPlayers();

		// Title Changing
		if (type == editType.title) {
			obj.setDisplayName(colourize(val));
			sendMsg(p, "&aTitle changed.");
		}

		// Add items
		if (type == editType.add) {
			// Check if it contains the username of that item
			if (items.contains(Bukkit.getOfflinePlayer(colourize(val)))) {
				sendMsg(p, "&cYou cannot duplicate items.");
			} else {
				// Each item is an OfflinePlayer made from the text, so the sidebar shows the text
				// as a name with its score.
				obj.getScore(Bukkit.getOfflinePlayer(colourize(val)))
						.setScore(score);
				sendMsg(p, "&aItem added.");
			}
		}
		// Remove items
		if (type == editType.remove) {
			// Check if it contains the username of that item
			if (!items.contains(Bukkit.getOfflinePlayer(colourize(val)))) {
				sendMsg(p, "&cThat item doesn't exist!");
			} else {
				// resetScores removes the entry from every objective on this board.
				sb.resetScores(Bukkit.getOfflinePlayer(colourize(val)));
				sendMsg(p, "&aItem removed.");
			}
		}
		// Change item's score value
		if (type == editType.score) {
			// Check if it contains the username of that item
			if (!items.contains(Bukkit.getOfflinePlayer(colourize(val)))) {
				sendMsg(p, "&cThat item doesn't exist!");
			} else {
				obj.getScore(Bukkit.getOfflinePlayer(colourize(val)))
						.setScore(score);
				sendMsg(p, "&aItem's score updated.");
			}
		}

		// Update in to the system
		scoreboards.remove(p.getName());
		// For an existing board, the stored object is the same one that was just edited.
		scoreboards.put(p.getName(), sb);
		return sb;
	}
}
