// Stand-in for Forge's LazyOptional.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final T value;

    private LazyOptional(T value) {
        this.value = value;
    }

    /**
     * Takes a ready value, unlike Forge's supplier-based of, so nothing is lazy or invalidatable.
     */
    public static <T> LazyOptional<T> of(T value) { return value == null ? empty() : new LazyOptional<>(value); }
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    public void ifPresent(Consumer<? super T> consumer) { if (value != null) consumer.accept(value); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return value == null ? empty() : of(mapper.apply(value)); }
    public T orElse(T other) { return value != null ? value : other; }
    public Optional<T> resolve() { return Optional.ofNullable(value); }
}
