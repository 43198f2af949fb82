/* Stand-in for Particle Rain's WeatherParticle: moves by its velocity, then looks at the block below it. */
package pigcart.particlerain.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.BlockPos;

public abstract class WeatherParticle extends TextureSheetParticle {
    protected BlockPos pos;

    protected WeatherParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        pos = BlockPos.containing(x, y, z);
    }

    public void tick() {
        m_6257_(f_107215_, f_107216_, f_107217_);
        pos = BlockPos.containing(f_107212_, f_107213_ - 0.2, f_107214_);
    }
}
