/* Stand-in for Minecraft's vertex format (VertexFormat) and its draw mode. */
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        QUADS
    }
}
