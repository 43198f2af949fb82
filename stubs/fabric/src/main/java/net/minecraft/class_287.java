/*
 * Stand-in for Minecraft's buffer builder (BufferBuilder): it records the vertex positions written
 * between begin (method_1328) and end (method_1326).
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 implements class_4584 {
    private List<double[]> vertices = new ArrayList<>();

    public class_287(int size) {
    }

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        vertices = new ArrayList<>();
    }

    public class_7433 method_1326() {
        return new class_7433(vertices);
    }

    public record class_7433(List<double[]> vertices) {
    }

    /**
     * Only positions are kept here; the colour, texture, overlay, light and normal calls below
     * drop their data, unlike Minecraft's builder, which writes all of them to its buffer.
     */
    @Override
    public class_4588 method_22912(double x, double y, double z) {
        vertices.add(new double[]{x, y, z});
        return this;
    }

    @Override
    public class_4588 method_1336(int r, int g, int b, int a) {
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        return this;
    }

    @Override
    public class_4588 method_22917(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22921(int u, int v) {
        return this;
    }

    @Override
    public class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    @Override
    public void method_1344() {
    }

    public void method_22901(int r, int g, int b, int a) {
    }

    @Override
    public void method_35666() {
    }

    @Override
    public class_296 method_22900() {
        return null;
    }

    @Override
    public void method_1325() {
    }

    @Override
    public void method_22896(int index, byte value) {
    }

    @Override
    public void method_22898(int index, short value) {
    }

    @Override
    public void method_22897(int index, float value) {
    }
}
