// Stand-in for the Minecraft server's players, which no registry here serves.
package standin;

import org.bukkit.OfflinePlayer;

public class ServerOfflinePlayer implements OfflinePlayer {
	private final String name;

	public ServerOfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ServerOfflinePlayer
				&& name.equals(((ServerOfflinePlayer) other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
