/*
 * Checks that ThreadLocalBufferBuilder gives each writing thread its own buffer. endAll, allowed
 * only on the render thread, builds all of them. end builds the caller's buffer alone, and
 * pollBuffer removes a buffer from endAll's reach. Writes come from the test thread and from new
 * threads, and each buffer is recognised by the x of its vertices.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ThreadLocalBufferBuilderTest {
    private final ThreadLocalBufferBuilder builder = new ThreadLocalBufferBuilder(1024, 2);

    @BeforeEach
    void begin() {
        // The test thread becomes the render thread here, which is what allows endAll on it and
        // refuses it on others.
        RenderSystem.initRenderThread();
        builder.begin(VertexFormat.Mode.QUADS, new VertexFormat());
    }

    private static <T> T onOtherThread(Supplier<T> work) {
        // A fresh thread per call means its write goes to a buffer separate from the test
        // thread's. join wraps any exception thrown there.
        return CompletableFuture.supplyAsync(work, runnable -> new Thread(runnable).start()).join();
    }

    /** The x of each vertex, one list per built buffer, sorted by their first x. */
    private List<List<Double>> endAllXs() {
        List<List<Double>> buffers = new ArrayList<>();
        // endAll gives no fixed order, so the buffers are sorted by first x. For example, [[2],
        // [1, 1]] turns into [[1, 1], [2]].
        builder.endAll(built -> buffers.add(built.vertices().stream().map(vertex -> vertex[0]).toList()));
        buffers.sort(Comparator.comparing(xs -> xs.get(0)));
        return buffers;
    }

    @Test
    void endAllBuildsOneBufferPerThread() {
        // The two writes of x 1 come from the same thread and end up in one buffer. The write of 2
        // gets its own buffer.
        builder.m_5483_(1, 0, 0);
        onOtherThread(() -> builder.m_5483_(2, 0, 0));
        builder.m_5483_(1, 0, 0);
        assertEquals(List.of(List.of(1.0, 1.0), List.of(2.0)), endAllXs());
    }

    @Test
    void endAllOnlyOnRenderThread() {
        // join wraps the IllegalStateException from endAll, hence the getCause check.
        Throwable thrown = assertThrows(Exception.class, () -> onOtherThread(() -> {
            builder.endAll(built -> {
            });
            return null;
        }));
        assertInstanceOf(IllegalStateException.class, thrown.getCause());
    }

    @Test
    void endFinishesOnlyTheCallingThread() {
        builder.m_5483_(3, 0, 0);
        onOtherThread(() -> builder.m_5483_(4, 0, 0));
        // end builds the test thread's buffer, holding 3. endAll afterwards still sees the other
        // thread's 4.
        assertEquals(3.0, builder.end().vertices().get(0)[0]);
        assertEquals(List.of(List.of(4.0)), endAllXs());
    }

    @Test
    void polledBufferIsLeftOutOfEndAll() {
        // After being polled, the other thread's buffer no longer appears in endAll. Built through
        // m_231175_, it still holds its vertex 5.
        BufferBuilder polled = onOtherThread(() -> {
            builder.m_5483_(5, 0, 0);
            return builder.pollBuffer();
        });
        builder.m_5483_(6, 0, 0);
        assertEquals(List.of(List.of(6.0)), endAllXs());
        assertEquals(5.0, polled.m_231175_().vertices().get(0)[0]);
    }
}
