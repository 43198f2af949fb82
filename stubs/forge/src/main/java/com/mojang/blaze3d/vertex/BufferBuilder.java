/*
 * Stand-in for blaze3d's BufferBuilder (SRG names): it records the vertex positions written between
 * begin (m_166779_) and end (m_231175_).
 */
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements BufferVertexConsumer {
    private List<double[]> vertices = new ArrayList<>();

    public BufferBuilder(int size) {
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = new ArrayList<>();
    }

    public RenderedBuffer m_231175_() {
        return new RenderedBuffer(vertices);
    }

    public record RenderedBuffer(List<double[]> vertices) {
    }

    /**
     * Only positions are kept here; the colour, texture, overlay, light and normal calls below
     * drop their data, unlike Minecraft's builder, which writes all of them to its buffer.
     */
    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
    }

    public void m_7404_(int r, int g, int b, int a) {
    }

    @Override
    public void m_141991_() {
    }

    @Override
    public VertexFormatElement m_6297_() {
        return null;
    }

    @Override
    public void m_5751_() {
    }

    @Override
    public void m_5672_(int index, byte value) {
    }

    @Override
    public void m_5586_(int index, short value) {
    }

    @Override
    public void m_5832_(int index, float value) {
    }
}
