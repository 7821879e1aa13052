// Stand-in for Minecraft's DataProvider.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> m_213708_(CachedOutput output);

    @FunctionalInterface
    interface Factory<T extends DataProvider> {
        T m_253250_(PackOutput output);
    }
}
