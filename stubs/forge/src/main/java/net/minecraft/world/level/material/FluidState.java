/* Stand-in for Minecraft's FluidState (SRG names). */
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean m_164512_(Fluid other) {
        return fluid == other;
    }

    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }
}
