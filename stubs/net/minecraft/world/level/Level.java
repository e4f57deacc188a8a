// Stand-in for Minecraft's Level
package net.minecraft.world.level;

/**
 * Dimensions are plain strings here, not resource keys as in Minecraft.
 */
public record Level(String m_46472_)
{
	public static final String f_46428_ = "overworld";
	public static final String f_46429_ = "nether";
	public static final String f_46430_ = "end";
}
