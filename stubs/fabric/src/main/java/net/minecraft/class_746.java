/* Stand-in for Minecraft's client player (ClientPlayerEntity). */
package net.minecraft;

public class class_746 extends class_1297 {
}
