/*
 * Runs the plug-in end to end. Each test feeds command lines to standin.Server through System.in
 * and checks the printed chat replies and sidebar dumps. Log records go to logged, so tests can
 * also check what the plug-in logs.
 */
package me.zaldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.junit.Test;

import standin.Server;

public class SBPluginTest {
	/**
	 * JUnit 4 builds a new instance per test, so this holds only the current test's log.
	 */
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	/**
	 * Replaces System.in and System.out around one Server.main call, which ends when the lines run
	 * out; UTF-8 keeps the section sign of colour codes intact.
	 */
	private String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		Handler handler = new StreamHandler(logged, new SimpleFormatter());
		Bukkit.getLogger().addHandler(handler);
		System.setIn(new ByteArrayInputStream(String.join("\n", lines)
				.getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(null);
		} finally {
			// Restored in finally so that a failing run still leaves later tests the real streams.
			System.setIn(in);
			System.setOut(out);
			Bukkit.getLogger().removeHandler(handler);
			// Closing flushes the buffered handler, so logged is complete before a test reads it.
			handler.close();
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void enablesAndShowsHelpWithVersion() throws Exception {
		assertTrue(run("Steve /sd").contains("ScoreboardDesigner v1.0 by"));
		assertTrue(logged.toString().contains("ScoreboardDesigner v1.0 enabled!"));
	}

	@Test
	public void titleTranslatesColourCodes() throws Exception {
		assertTrue(run("Steve /sd title &aMy Server").endsWith(
				"Title changed.\n[Steve sidebar] \u00A7aMy Server \n"));
	}

	@Test
	public void addShowsItemAtOne() throws Exception {
		// Rows print as two spaces, the name, a space and the score, so the doubled space shows
		// that the entry name ends in a space.
		assertTrue(run("Steve /sd add Kills").endsWith(
				"Item added.\n[Steve sidebar] Steve\n  Kills  1\n"));
	}

	@Test
	public void removeTakesItemOff() throws Exception {
		assertTrue(run("Steve /sd add Kills", "Steve /sd remove Kills")
				.endsWith("Item removed.\n[Steve sidebar] Steve\n"));
	}

	@Test
	public void setAndScoreChangeTheScore() throws Exception {
		String out = run("Steve /sd add Kills", "Steve /sd set Kills 5",
				"Steve /sd score Kills 7", "Steve /sd add Deaths");
		assertTrue(out.contains("updated.\n[Steve sidebar] Steve\n  Kills  5\n"));
		assertTrue(out.contains("updated.\n[Steve sidebar] Steve\n  Kills  7\n"));
		// Rows sort by score from high to low, so Kills at 7 stays above Deaths at 1.
		assertTrue(out.endsWith("added.\n[Steve sidebar] Steve\n  Kills  7\n"
				+ "  Deaths  1\n"));
	}

	@Test
	public void resetClearAndLoneRemoveClearTheSidebar() throws Exception {
		// No sidebar block may follow, so the sidebar slot ends up empty.
		for (String word : new String[] { "reset", "clear", "remove" })
			assertTrue(run("Steve /sd add Kills", "Steve /sd " + word).endsWith(
					"Scoreboard reset.\n"));
	}

	@Test
	public void unknownSubcommandIsInvalid() throws Exception {
		assertTrue(run("Steve /sd foo").endsWith("Invalid command!\n"));
	}

	@Test
	public void consoleIsRefusedWithWarning() throws Exception {
		assertEquals("", run("console /sd add Kills"));
		assertTrue(logged.toString().contains(
				"You cannot do anything with this command, sorry!"));
	}

	@Test
	public void playersBoardsStayApart() throws Exception {
		String out = run("Steve /sd add Kills", "Alex /sd add Deaths",
				"Steve /sd title Top");
		assertTrue(out.contains("[Alex sidebar] Alex\n  Deaths  1\n"));
		assertTrue(out.endsWith("[Steve sidebar] Top \n  Kills  1\n"));
	}

	@Test
	public void errorsAreReported() throws Exception {
		// The title is 32 characters and the item 16; (?s) lets the pattern span lines, which
		// fixes the order of the error messages.
		String out = run("Steve /sd title abcdefghijklmnopqrstuvwxyz123456",
				"Steve /sd add abcdefghijklmnop", "Steve /sd add Kills",
				"Steve /sd add Kills", "Steve /sd remove Deaths",
				"Steve /sd score Deaths 2", "Steve /sd score Kills x");
		assertTrue(out.matches("(?s).*longer than 32 letters.*longer than 16 "
				+ "letters.*duplicate items.*doesn't exist.*doesn't exist"
				+ ".*thats a number.*"));
	}
}
