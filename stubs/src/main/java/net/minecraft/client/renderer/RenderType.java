// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class RenderType extends RenderStateShard {
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_110691_(true));

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                      Runnable setupState, Runnable clearState) {
        // Format, mode, size and the setup and clear actions are dropped, so this type changes no
        // render state.
        super(name);
    }

    public static RenderType m_110451_() { return SOLID; }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                                       boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { }) {
            @Override public List<RenderStateShard> shards() { return state.shards; }
        };
    }

    public List<RenderStateShard> shards() { return List.of(); }

    public static final class CompositeState {
        final List<RenderStateShard> shards = new ArrayList<>();

        public static CompositeState m_110628_() { return new CompositeState(); }

        private CompositeState with(RenderStateShard shard) {
            shards.add(shard);
            return this;
        }

        public CompositeState m_173292_(RenderStateShard s) { return with(s); }
        public CompositeState m_110685_(RenderStateShard s) { return with(s); }
        public CompositeState m_110661_(RenderStateShard s) { return with(s); }
        public CompositeState m_173290_(RenderStateShard s) { return with(s); }
        public CompositeState m_110671_(RenderStateShard s) { return with(s); }
        public CompositeState m_110677_(RenderStateShard s) { return with(s); }
        public CompositeState m_110675_(RenderStateShard s) { return with(s); }
        public CompositeState m_110687_(RenderStateShard s) { return with(s); }
        /**
         * Returns the same builder rather than a finished state, unlike Minecraft, which builds a
         * separate state.
         */
        public CompositeState m_110691_(boolean outline) { return this; }
    }
}
