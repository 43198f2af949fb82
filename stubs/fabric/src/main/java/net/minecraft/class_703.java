/* Stand-in for Minecraft's particle (Particle): a position that moves. */
package net.minecraft;

public abstract class class_703 {
    public double x;
    public double y;
    public double z;

    protected class_703(class_638 world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Adds the deltas with no block collision, unlike Minecraft's particle move, which clips them.
     */
    public void method_3069(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }
}
