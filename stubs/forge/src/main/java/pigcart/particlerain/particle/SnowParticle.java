/* Stand-in for Particle Rain's SnowParticle: removed once on the ground. */
package pigcart.particlerain.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SnowParticle extends WeatherParticle {
    public SnowParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    @Override
    public void tick() {
        super.tick();
        if (f_107218_) {
            m_107274_();
        }
    }
}
