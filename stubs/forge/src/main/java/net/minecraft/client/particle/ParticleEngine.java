/*
 * Stand-in for Minecraft's ParticleEngine (SRG names): creates a particle through the provider
 * registered for its type, and keeps what it created. The splash is registered from the start.
 */
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;

public class ParticleEngine {
    private final Map<ParticleOptions, Provider> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public ClientLevel level;

    public ParticleEngine() {
        register(ParticleTypes.f_123761_, (level, x, y, z) -> new TextureSheetParticle(level, x, y, z) {
        });
    }

    public void register(ParticleOptions type, Provider provider) {
        providers.put(type, provider);
    }

    public Particle m_107370_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Provider provider = providers.get(options);
        if (provider == null) {
            return null;
        }
        // The velocity arguments are dropped, unlike Minecraft, which hands them to the provider.
        Particle particle = provider.create(level, x, y, z);
        particles.add(particle);
        return particle;
    }

    public interface Provider {
        Particle create(ClientLevel level, double x, double y, double z);
    }
}
