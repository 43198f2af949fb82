/* Stand-in for Particle Rain's RippleParticle: a weather particle whose quad is turned to lie flat. */
package pigcart.particlerain.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

import org.joml.AxisAngle4d;
import org.joml.Quaternionf;

public class RippleParticle extends WeatherParticle {
    public RippleParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        renderRotatedQuad(buffer, camera, new Quaternionf(new AxisAngle4d(Math.PI / 2, -1, 0, 0)), partialTicks);
    }
}
