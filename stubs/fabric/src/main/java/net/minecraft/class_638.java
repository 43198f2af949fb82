/* Stand-in for Minecraft's client world (ClientWorld). */
package net.minecraft;

public class class_638 {
}
