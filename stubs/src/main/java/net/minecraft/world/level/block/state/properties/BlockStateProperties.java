// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

public class BlockStateProperties {
    public static final Property<Integer> f_61426_ = new Property<>("power", IntStream.rangeClosed(0, 15).boxed().toList());
    public static final Property<Boolean> f_61448_ = new Property<>("powered", List.of(false, true));
    public static final Property<Boolean> f_61443_ = new Property<>("lit", List.of(false, true));
}
