/* Stand-in for Minecraft's world renderer (WorldRenderer). */
package net.minecraft;

public class class_761 {
}
