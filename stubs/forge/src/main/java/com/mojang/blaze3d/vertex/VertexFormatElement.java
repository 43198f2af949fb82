/* Stand-in for blaze3d's VertexFormatElement. */
package com.mojang.blaze3d.vertex;

public class VertexFormatElement {
}
