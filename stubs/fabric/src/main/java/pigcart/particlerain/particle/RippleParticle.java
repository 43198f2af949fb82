/* Stand-in for Particle Rain's ripple particle: a particle that moves like any other. */
package pigcart.particlerain.particle;

import net.minecraft.class_4003;
import net.minecraft.class_638;

public class RippleParticle extends class_4003 {
    public RippleParticle(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
