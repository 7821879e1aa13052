// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final boolean requiresCorrectToolForDrops;

    protected BlockBehaviour(Properties properties) {
        this.requiresCorrectToolForDrops = properties.requiresTool;
    }

    public static class Properties {
        boolean requiresTool;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            // Copies only the needs-tool flag; the game copies all of the block's properties.
            p.requiresTool = block.requiresCorrectToolForDrops;
            return p;
        }

        public Properties m_60999_() {
            requiresTool = true;
            return this;
        }
    }
}
