/* Stand-in for Minecraft's TextureSheetParticle: renders one quad at the particle's position. */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class TextureSheetParticle extends Particle {
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        renderRotatedQuad(buffer, camera, new Quaternionf(), partialTicks);
    }

    /** One quad, lying in its own x-y plane (facing +z) before the rotation. */
    protected void renderRotatedQuad(VertexConsumer buffer, Camera camera, Quaternionf rotation, float partialTicks) {
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] corner : corners) {
            // Unlike Minecraft, no partialTicks lerp or camera offset; fixed size 0.1.
            Vector3f vertex = new Vector3f(corner[0], corner[1], 0).rotate(rotation).mul(0.1F);
            buffer.m_5483_(f_107212_ + vertex.x, f_107213_ + vertex.y, f_107214_ + vertex.z).m_5752_();
        }
    }
}
