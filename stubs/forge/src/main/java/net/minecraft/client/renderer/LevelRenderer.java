/* Stand-in for Minecraft's LevelRenderer. */
package net.minecraft.client.renderer;

public class LevelRenderer {
}
