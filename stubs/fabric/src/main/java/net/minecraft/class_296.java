/* Stand-in for Minecraft's vertex format element (VertexFormatElement). */
package net.minecraft;

public class class_296 {
}
