package forge.weather;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4d;
import org.joml.Vector3d;
import org.joml.Vector3f;
import org.joml.primitives.AABBd;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

/**
 * The two Particle Rain builds, and levels with a tilted ship or a plain floor, as the game would
 * set them up for the weather tests.
 */
public final class Weather {
    /** The ship's deck is tilted 30 degrees about z. */
    public static final Matrix4d SHIP_TO_WORLD = new Matrix4d().translation(0, 60, 0)
            .rotateZ(Math.toRadians(30)).translate(-1000.5, -65, -1000.5);
    /**
     * World up turned the same 30 degrees about z: about (-0.5, 0.866, 0), the deck's face normal
     * in world space.
     */
    public static final Vector3f DECK_NORMAL = new Vector3f(0, 1, 0).rotateZ((float) Math.toRadians(30));

    /**
     * Matches each build's particle constructor, so both builds can be driven alike.
     */
    public interface Spawner {
        Particle spawn(ClientLevel level, double x, double y, double z);
    }

    public record Build(String name, Spawner weather, Spawner rain, Spawner snow, Spawner ripple,
                        BiConsumer<Boolean, Boolean> ripplesAndSplashes) {
        /**
         * JUnit shows this in each parameterized test's name.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The empty anonymous subclasses let the base weather particle be created even where it is
     * abstract.
     */
    public static final List<Build> BUILDS = List.of(
            new Build("Particle Rain", (level, x, y, z) -> new pigcart.particlerain.particle.WeatherParticle(level, x, y, z) {
            }, pigcart.particlerain.particle.RainParticle::new, pigcart.particlerain.particle.SnowParticle::new,
                    pigcart.particlerain.particle.RippleParticle::new, (ripples, splashes) -> {
                // These config fields are static and outlive a test, so level() turns them back
                // on.
                pigcart.particlerain.ParticleRainClient.config.doRippleParticles = ripples;
                pigcart.particlerain.ParticleRainClient.config.doSplashParticles = splashes;
            }),
            new Build("Forge port", (level, x, y, z) -> new com.leclowndu93150.particlerain.particle.WeatherParticle(level, x, y, z) {
            }, com.leclowndu93150.particlerain.particle.RainParticle::new, com.leclowndu93150.particlerain.particle.SnowParticle::new,
                    com.leclowndu93150.particlerain.particle.RippleParticle::new, (ripples, splashes) -> {
                com.leclowndu93150.particlerain.ParticleRainClient.config.doRippleParticles = ripples;
                com.leclowndu93150.particlerain.ParticleRainClient.config.doSplashParticles = splashes;
            }));

    private Weather() {
    }

    public static List<Build> builds() {
        return BUILDS;
    }

    /** A new level with the weather flag on, the player in it, and an engine with no particles yet. */
    public static ClientLevel level() {
        // The client is one shared instance, so each level resets the player, the engine's level
        // and the particles made by earlier tests.
        ClientLevel level = new ClientLevel();
        level.weatherFlag = true;
        Minecraft.m_91087_().f_91074_ = new Entity();
        // The engine creates particles in this level, so splashes and ripples land beside the
        // particle that made them.
        Minecraft.m_91087_().f_91061_.level = level;
        Minecraft.m_91087_().f_91061_.particles.clear();
        // Ripples and splashes go back on for both builds, in case a test switched them off.
        BUILDS.forEach(build -> build.ripplesAndSplashes().accept(true, true));
        return level;
    }

    /** A 9 by 9 solid floor whose top is at y = 60. */
    public static ClientLevel floorLevel() {
        ClientLevel level = level();
        // Blocks at y = 59 from -4 to 4, so the top face at 60 covers x and z from -4 up to 5.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.solidBlocks.add(new BlockPos(x, 59, z));
            }
        }
        return level;
    }

    /** A ship whose 9 by 9 deck, with water on it when asked, is tilted under (0, 60, 0). */
    public static ClientLevel shipLevel(boolean water) {
        ClientLevel level = level();
        // Deck blocks at ship y = 64 (top 65), water one layer up; the ship's box below spans both
        // layers.
        for (int x = 996; x <= 1004; x++) {
            for (int z = 996; z <= 1004; z++) {
                level.solidBlocks.add(new BlockPos(x, 64, z));
                if (water) {
                    level.waterBlocks.add(new BlockPos(x, 65, z));
                }
            }
        }
        VSGameUtilsKt.addShip(level, new Ship(SHIP_TO_WORLD, new AABBd(996, 64, 996, 1005, 66, 1005)));
        return level;
    }

    /** The world position of a point in the ship's space. */
    public static Vec3 onShip(double x, double y, double z) {
        // Ship (1000.5, 65, 1000.5), the deck's top centre, maps to world (0, 60, 0).
        Vector3d world = SHIP_TO_WORLD.transformPosition(new Vector3d(x, y, z));
        return new Vec3(world.x, world.y, world.z);
    }

    public static Particle spawn(Spawner spawner, ClientLevel level, Vec3 at) {
        return spawner.spawn(level, at.f_82479_, at.f_82480_, at.f_82481_);
    }

    /** The vertex positions that the particle's render writes. */
    public static List<double[]> render(Particle particle) {
        // Beginning starts a fresh vertex list, so only this render's vertices come back: four per
        // quad, none when nothing is drawn.
        BufferBuilder buffer = new BufferBuilder(256);
        buffer.m_166779_(VertexFormat.Mode.QUADS, new VertexFormat());
        particle.m_5744_(buffer, new Camera(), 0);
        return buffer.m_231175_().vertices();
    }

    /** The unit normal of the one quad that the particle's render draws. */
    public static Vector3f quadNormal(Particle particle) {
        // Needs at least three vertices; an empty render makes get throw
        // IndexOutOfBoundsException.
        List<double[]> quad = render(particle);
        Vector3f first = edge(quad, 2);
        // (v2 - v0) x (v1 - v0): the sign follows the quad's winding.
        return first.cross(edge(quad, 1)).normalize();
    }

    private static Vector3f edge(List<double[]> quad, int corner) {
        return new Vector3f((float) (quad.get(corner)[0] - quad.get(0)[0]), (float) (quad.get(corner)[1] - quad.get(0)[1]),
                (float) (quad.get(corner)[2] - quad.get(0)[2]));
    }

    /** A field of the particle, read as the game's own code would see it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object particle, String name) {
        // Walks from the runtime class up, so fields declared on a superclass are found; the most
        // derived match wins.
        for (Class<?> type = particle.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed for protected and private fields.
                field.setAccessible(true);
                return (T) field.get(particle);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // No class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /** Particle Rain's own tick of the particle. */
    public static void tick(Particle particle) {
        try {
            // Called by reflection because Particle declares no tick; getMethod only finds a
            // public one, and a throw inside tick also comes out as IllegalStateException.
            particle.getClass().getMethod("tick").invoke(particle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static List<Particle> created() {
        // The engine's live list since the last level(), not a copy.
        return Minecraft.m_91087_().f_91061_.particles;
    }
}
