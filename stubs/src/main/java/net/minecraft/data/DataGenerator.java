// Stand-in for Minecraft's DataGenerator.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.output = new PackOutput(outputFolder);
    }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        T provider = factory.m_253250_(output);
        if (run) providers.add(provider);
        return provider;
    }

    /**
     * Every file is written without a hash cache, so unchanged outputs are written again; the game
     * skips them.
     */
    public void m_123917_() {
        providers.forEach(p -> p.m_213708_(CachedOutput.NO_CACHE).join());
    }
}
