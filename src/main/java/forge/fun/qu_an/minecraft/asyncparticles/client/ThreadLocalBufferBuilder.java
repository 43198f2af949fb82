/*
 * Lets several threads write vertices through one VertexConsumer, each into its own BufferBuilder.
 * begin installs a fresh ThreadLocal whose first access on a thread creates, starts and registers
 * a builder. Every vertex call delegates to the calling thread's builder. A thread can finish its
 * own builder with end, or take it unfinished with pollBuffer. The render thread then finishes
 * whatever is still registered with endAll, which also drops the ThreadLocal, so begin must run
 * again before further writes.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferVertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThreadLocalBufferBuilder implements BufferVertexConsumer {
    /**
     * Replaced on each begin and set to null by endAll; volatile so worker threads see the newest
     * ThreadLocal.
     */
    private volatile ThreadLocal<BufferBuilder> buffer;
    /**
     * Holds every builder created since it was last cleared, across all threads; endAll finishes
     * exactly these.
     */
    private final Set<BufferBuilder> bufferSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final int size;

    public ThreadLocalBufferBuilder(int size, int threads) {
        // Per-thread capacity is twice an even share, with integer division first: size 1000 and 4
        // threads give 1000/4 = 250, times 2 = 500; 1000 and 3 give 333 * 2 = 666.
        this.size = size / threads * 2;
    }

    @NotNull
    @Override
    public VertexFormatElement m_6297_() {
        // Like every delegate below, this calls buffer.get(), which on a thread's first use
        // creates and begins that thread's builder, so begin must have run first.
        return buffer.get().m_6297_();
    }

    @Override
    public void m_5751_() {
        buffer.get().m_5751_();
    }

    @Override
    public void m_5672_(int index, byte value) {
        buffer.get().m_5672_(index, value);
    }

    @Override
    public void m_5586_(int index, short value) {
        buffer.get().m_5586_(index, value);
    }

    @Override
    public void m_5832_(int index, float value) {
        buffer.get().m_5832_(index, value);
    }

    @NotNull
    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return buffer.get().m_5483_(x, y, z);
    }

    @NotNull
    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        return buffer.get().m_6122_(r, g, b, a);
    }

    @NotNull
    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return buffer.get().m_7421_(u, v);
    }

    @NotNull
    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return buffer.get().m_7122_(u, v);
    }

    @NotNull
    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return buffer.get().m_7120_(u, v);
    }

    @NotNull
    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return buffer.get().m_5601_(x, y, z);
    }

    @Override
    public void m_5752_() {
        buffer.get().m_5752_();
    }

    public void m_7404_(int r, int g, int b, int a) {
        buffer.get().m_7404_(r, g, b, a);
    }

    @Override
    public void m_141991_() {
        buffer.get().m_141991_();
    }

    /**
     * Finishes only the calling thread's builder and unregisters it, so endAll will not finish it
     * a second time; the thread's next write creates a new builder.
     */
    public @Nullable BufferBuilder.RenderedBuffer end() {
        var pop = buffer.get();
        if (pop == null) return null;
        try {
            return pop.m_231175_();
        } finally {
            bufferSet.remove(pop);
            buffer.remove();
        }
    }

    public void endAll(Consumer<BufferBuilder.RenderedBuffer> consumer) {
        // Finishing builders from several threads at once is limited to the render thread.
        if (!RenderSystem.isOnRenderThread()) {
            throw new IllegalStateException("Cannot call end() outside of render thread");
        }
        // Each builder still registered is finished, and its result is passed to the consumer.
        bufferSet.forEach(bufferBuilder -> consumer.accept(bufferBuilder.m_231175_()));
        bufferSet.clear();
        // Drops the ThreadLocal, so per-thread builders from this round are no longer reachable
        // through this object.
        buffer = null;
    }

    public void begin(VertexFormat.Mode mode, VertexFormat vertexFormat) {
        // Captures mode and format for this round; a thread that first writes after this call gets
        // a builder begun with them.
        buffer = ThreadLocal.withInitial(() -> {
            var b = new BufferBuilder(size);
            b.m_166779_(mode, vertexFormat);
            bufferSet.add(b);
            return b;
        });
    }

    /**
     * Hands back the calling thread's builder unfinished and unregisters it, so the caller must
     * finish it, and endAll will not.
     */
    public @Nullable BufferBuilder pollBuffer() {
        try {
            return this.buffer.get();
        } finally {
            // The second get() returns the same builder, because the thread-local value is removed
            // only on the next line.
            bufferSet.remove(this.buffer.get());
            buffer.remove();
        }
    }
}
