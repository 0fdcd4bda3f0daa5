// Stand-in for Minecraft's ServerStatsCounter (host stand-in, not the real class): a server player's
// statistics (kept in memory).
package net.minecraft.stats;

public class ServerStatsCounter extends StatsCounter {
	public ServerStatsCounter() {}
}
