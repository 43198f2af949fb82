/* Stand-in for Minecraft's buffer vertex consumer (BufferVertexConsumer). */
package net.minecraft;

public interface class_4584 extends class_4588 {
    class_296 method_22900();

    void method_1325();

    void method_22896(int index, byte value);

    void method_22898(int index, short value);

    void method_22897(int index, float value);
}
