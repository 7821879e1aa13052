/*
 * Supplies two custom quad render types, "better" and "destruction", each built on first request
 * and cached in a static field. Both use the same vertex format, buffer size of 256, flags and
 * composite state, and differ only in their name and in which BetterSoulStoneShaders setup method
 * the shader shard points to. Extending RenderType lets the builders use inherited shard constants
 * without qualification, and the public constructor only forwards to the superclass.
 */
package com.seldara.better_soul_stone.client.rendering;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.inventory.InventoryMenu;

public class BetterSoulStoneRenderTypes extends RenderType {

    /**
     * Null until the matching getter first runs; after that, each getter returns the same instance
     * on every call.
     */
    private static RenderType Better;
    private static RenderType Destruction;

    public static RenderType getBetter()
    {
        if (Better == null)
        {
            // The texture shard binds the InventoryMenu texture constant with both flags false,
            // the same source the destruction type uses.
            Better = RenderType.m_173215_(
                    "better",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(new RenderStateShard.ShaderStateShard(BetterSoulStoneShaders::setupBetter))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false))
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110691_(true)
            );
        }
        return Better;
    }
    public static RenderType getDestruction()
    {
        if (Destruction == null)
        {
            // Identical to the better builder except for the name and the shader setup method, so
            // a change to the shared state has to be made in both.
            Destruction = RenderType.m_173215_(
                    "destruction",
                    DefaultVertexFormat.f_85812_,
                    VertexFormat.Mode.QUADS,
                    256,
                    true,
                    false,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(new RenderStateShard.ShaderStateShard(BetterSoulStoneShaders::setupDestruction))
                            .m_110685_(f_110139_)
                            .m_110661_(f_110110_)
                            .m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false))
                            .m_110671_(f_110152_)
                            .m_110677_(f_110154_)
                            .m_110691_(true)
            );
        }
        return Destruction;
    }



    /**
     * Only forwards every argument to RenderType; the getters above never call it.
     */
    public BetterSoulStoneRenderTypes(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }
}
