// Stand-in for Forge's LazyOptional: a value from its supplier, until invalidated.
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private boolean valid = true;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    public boolean isPresent() {
        return supplier != null && valid;
    }

    public T orElse(T other) {
        // Calls the supplier on every call, while Forge's LazyOptional resolves it once and caches
        // the value.
        return isPresent() ? supplier.get() : other;
    }

    public void invalidate() {
        valid = false;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }
}
