/* Stand-in for Minecraft's entity (Entity). */
package net.minecraft;

public class class_1297 {
}
