/*
 * Lets several threads write vertices into one logical buffer by giving each thread its own
 * class_287 builder behind the class_4584 interface. begin installs a fresh ThreadLocal whose
 * initializer creates and starts a builder and records it in bufferSet. Every delegating method
 * then forwards to the calling thread's builder. A thread can finish its own builder with end or
 * take it unfinished with pollBuffer, and both drop it from bufferSet. endAll, on the render
 * thread, finishes the remaining builders and clears the state. begin must run before any
 * delegating call, since buffer is null until then and again after endAll.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.util;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_287;
import net.minecraft.class_293;
import net.minecraft.class_296;
import net.minecraft.class_4584;
import net.minecraft.class_4588;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThreadLocalBufferBuilder implements class_4584 {

    /**
     * Volatile so worker threads see the ThreadLocal that begin or endAll most recently stored.
     */
    private volatile ThreadLocal<class_287> buffer;
    /**
     * Concurrent because builders are added from whichever thread first touches the ThreadLocal,
     * while end, pollBuffer and endAll remove them.
     */
    private final Set<class_287> bufferSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final int size;

    public ThreadLocalBufferBuilder(int size, int threads) {
        // Each per-thread builder gets twice an even share of the total; for example, size 1000
        // with 4 threads gives 1000 / 4 * 2 = 500. Integer division truncates, and a threads value
        // of zero throws ArithmeticException.
        this.size = (size / threads) * 2;
    }

    @Override
    public @NotNull class_296 method_22900() {
        return buffer.get().method_22900();
    }

    @Override
    public void method_1325() {
        buffer.get().method_1325();
    }

    @Override
    public void method_22896(int index, byte value) {
        buffer.get().method_22896(index, value);
    }

    @Override
    public void method_22898(int index, short value) {
        buffer.get().method_22898(index, value);
    }

    @Override
    public void method_22897(int index, float value) {
        buffer.get().method_22897(index, value);
    }

    @Override
    public @NotNull class_4588 method_22912(double x, double y, double z) {
        return buffer.get().method_22912(x, y, z);
    }

    @Override
    public @NotNull class_4588 method_1336(int r, int g, int b, int a) {
        return buffer.get().method_1336(r, g, b, a);
    }

    @Override
    public @NotNull class_4588 method_22913(float u, float v) {
        return buffer.get().method_22913(u, v);
    }

    @Override
    public @NotNull class_4588 method_22917(int u, int v) {
        return buffer.get().method_22917(u, v);
    }

    @Override
    public @NotNull class_4588 method_22921(int u, int v) {
        return buffer.get().method_22921(u, v);
    }

    @Override
    public @NotNull class_4588 method_22914(float x, float y, float z) {
        return buffer.get().method_22914(x, y, z);
    }

    @Override
    public void method_1344() {
        buffer.get().method_1344();
    }

    public void method_22901(int r, int g, int b, int a) {
        buffer.get().method_22901(r, g, b, a);
    }

    @Override
    public void method_35666() {
        buffer.get().method_35666();
    }

    @Nullable
    public class_287.class_7433 end() {
        class_287 builder = buffer.get();
        if (builder == null) {
            return null;
        }
        // The finally block unregisters the builder and clears this thread's slot even if
        // finishing throws, so endAll will not finish it again and the next call on this thread
        // starts a fresh builder.
        try {
            return builder.method_1326();
        } finally {
            bufferSet.remove(builder);
            buffer.remove();
        }
    }

    public void endAll(Consumer<class_287.class_7433> consumer) {
        if (!RenderSystem.isOnRenderThread()) {
            throw new IllegalStateException("Cannot call end() outside of render thread");
        }
        // Finishes every builder still registered and hands each result to consumer; builders
        // already taken by end or pollBuffer are not included.
        bufferSet.forEach(bufferBuilder -> consumer.accept(bufferBuilder.method_1326()));
        bufferSet.clear();
        // Dropping the ThreadLocal makes later delegating calls fail until begin is called again.
        buffer = null;
    }

    public void begin(class_293.class_5596 drawMode, class_293 vertexFormat) {
        // Builders are created lazily, one per thread on its first access after begin, each sized
        // by size and started with the given drawMode and vertexFormat.
        buffer = ThreadLocal.withInitial(() -> {
            class_287 builder = new class_287(size);
            builder.method_1328(drawMode, vertexFormat);
            bufferSet.add(builder);
            return builder;
        });
    }

    /**
     * Hands the calling thread's builder to the caller without finishing it. The finally block
     * reads the same builder again to unregister it and clear the slot, so the caller becomes
     * responsible for it.
     */
    @Nullable
    public class_287 pollBuffer() {
        try {
            return buffer.get();
        } finally {
            bufferSet.remove(buffer.get());
            buffer.remove();
        }
    }
}
