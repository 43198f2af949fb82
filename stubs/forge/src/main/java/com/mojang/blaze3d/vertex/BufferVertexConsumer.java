/* Stand-in for blaze3d's BufferVertexConsumer (SRG names). */
package com.mojang.blaze3d.vertex;

/**
 * Unlike Minecraft's, this interface has no default vertex writers.
 */
public interface BufferVertexConsumer extends VertexConsumer {
    VertexFormatElement m_6297_();

    void m_5751_();

    void m_5672_(int index, byte value);

    void m_5586_(int index, short value);

    void m_5832_(int index, float value);
}
