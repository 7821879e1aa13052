// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootParams {
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(Map<LootContextParam<?>, Object> params) {
        this.params = params;
    }

    public <T> T get(LootContextParam<T> param) { return (T) params.get(param); }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel level() { return level; }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_287289_(LootContextParam<T> param, T value) {
            if (value != null) params.put(param, value);
            return this;
        }

        public <T> T get(LootContextParam<T> param) { return (T) params.get(param); }

        /**
         * The set is ignored here; the game throws when a parameter that the set requires is
         * missing.
         */
        public LootParams m_287235_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSet set) { return new LootParams(new HashMap<>(params)); }
    }
}
