/* Stand-in for blaze3d's VertexFormat and its draw mode. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
