// Stand-in for Forge's ForgeConfigSpec.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private record ValueSpec(Object defaultValue, Predicate<Object> valid, String comment) { }

    private final Map<List<String>, ValueSpec> values;
    private CommentedConfig config;

    private ForgeConfigSpec(Map<List<String>, ValueSpec> values) {
        this.values = values;
    }

    @Override public void acceptConfig(CommentedConfig data) { config = data; }

    // Puts each missing or invalid entry back to its default and writes the comments; true if it changed anything.
    public boolean correct(CommentedConfig data) {
        // Keys in data that no spec entry names are left untouched here, whereas Forge's correct
        // also removes them.
        boolean changed = false;
        for (Map.Entry<List<String>, ValueSpec> e : values.entrySet()) {
            Object current = data.get(e.getKey());
            if (current == null || !e.getValue().valid.test(current)) {
                data.set(e.getKey(), e.getValue().defaultValue);
                changed = true;
            }
            if (e.getValue().comment != null) data.setComment(e.getKey(), e.getValue().comment);
        }
        return changed;
    }

    public static class Builder {
        private final Map<List<String>, ValueSpec> values = new LinkedHashMap<>();
        private final List<ConfigValue<?>> created = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        /**
         * A pending comment is not attached to the pushed section here, unlike Forge, so it
         * carries over to the next defined value.
         */
        public Builder push(String path) {
            currentPath.addAll(Arrays.asList(path.split("\\.")));
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String text) {
            comment = text.stripTrailing();
            return this;
        }

        private <T, V extends ConfigValue<T>> V define(String name, Object def, Predicate<Object> valid, V value) {
            values.put(((ConfigValue<?>) value).path, new ValueSpec(def, valid, comment));
            comment = null;
            created.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(currentPath);
            p.add(name);
            return p;
        }

        public <T> ConfigValue<T> define(String name, T def) {
            return define(name, def, o -> def.getClass().isInstance(o), new ConfigValue<>(this, path(name)));
        }

        public BooleanValue define(String name, boolean def) {
            return define(name, def, o -> o instanceof Boolean, new BooleanValue(this, path(name)));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return define(name, def, o -> o instanceof Integer i && i >= min && i <= max, new IntValue(this, path(name)));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return define(name, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max,
                    new DoubleValue(this, path(name)));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return define(name, def, o -> o instanceof List<?> l && l.stream().allMatch(elementValidator), new ConfigValue<>(this, path(name)));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(values));
            created.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final Builder parent;
        private final List<String> path;
        private ForgeConfigSpec spec;

        ConfigValue(Builder parent, List<String> path) {
            this.parent = parent;
            this.path = path;
        }

        public Builder next() { return parent; }

        public T get() {
            if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert(spec.config.get(path));
        }

        protected T convert(Object raw) { return (T) raw; }

    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path) { super(parent, path); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder parent, List<String> path) { super(parent, path); }
        @Override protected Integer convert(Object raw) { return ((Number) raw).intValue(); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder parent, List<String> path) { super(parent, path); }
        @Override protected Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
