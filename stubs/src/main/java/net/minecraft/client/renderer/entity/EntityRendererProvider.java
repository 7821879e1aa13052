// Stand-in for Minecraft's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final EntityRenderDispatcher dispatcher;
        /**
         * Each context makes its own item and block renderers; Minecraft's hands out the game's
         * shared ones.
         */
        private final ItemRenderer itemRenderer = new ItemRenderer();
        private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();
        private final Font font;

        public Context(EntityRenderDispatcher dispatcher, Font font) {
            this.dispatcher = dispatcher;
            this.font = font;
        }

        public EntityRenderDispatcher m_174022_() { return dispatcher; }
        public ItemRenderer m_174025_() { return itemRenderer; }
        public BlockRenderDispatcher m_234597_() { return blockRenderDispatcher; }
        public Font m_174028_() { return font; }
    }
}
