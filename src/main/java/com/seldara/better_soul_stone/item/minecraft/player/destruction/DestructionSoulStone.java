/*
 * A supreme soul stone that breaks blocks and strips living targets. Left-clicking a block
 * force-breaks it through SoulStoneUtil. Left-clicking or using the item on a living entity
 * resends and reassigns that entity's attributes, then calls SoulStoneUtil's whitelist-based curio
 * removal on it. A client-only nested subscriber wraps the baked models of every soul stone
 * reporting the type "destruction" with the destruction render type.
 */
package com.seldara.better_soul_stone.item.minecraft.player.destruction;

import com.seldara.better_soul_stone.annotation.SoulStoneItems;
import com.seldara.better_soul_stone.client.rendering.BetterSoulStoneRenderTypes;
import com.seldara.better_soul_stone.client.rendering.BetterSoulStoneWrappedBakedModel;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;
import com.seldara.better_soul_stone.item.base.BaseSupremeSoulStone;
import com.seldara.better_soul_stone.soul_stone.soul_stone_capability.ISoulStoneLeftClick;
import com.seldara.better_soul_stone.util.SoulStoneUtil;
import com.ibm.icu.impl.Pair;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@SoulStoneItems(id = "destruction_soul_stone")
public class DestructionSoulStone extends BaseSupremeSoulStone implements ISoulStoneLeftClick {

    @Override
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event, Player player, Level level, BlockPos pos, BlockState state, ItemStack stack) {
        SoulStoneUtil.forceBreakBlock(level, pos, player);
    }

    @Override
    public void onLeftClickEntity(AttackEntityEvent event, Player player, Entity target, ItemStack stack) {
        // Non-living targets such as item frames or projectiles are left alone.
        if (target instanceof LivingEntity livingEntity) {
            imagineBreaker(livingEntity);
            SoulStoneUtil.removeAllCuriosWithWhitelist(livingEntity);
        }
    }

    private static void imagineBreaker(LivingEntity entity) {
        // Runs only on the server, the side that owns attribute state and the player connection.
        if (entity.level().isClientSide) return;

        // Only a server player has a connection; it is sent the syncable attribute values for its
        // own entity id.
        if (entity instanceof ServerPlayer player) {
            player.connection.send(new ClientboundUpdateAttributesPacket(
                    entity.getId(), entity.getAttributes().getSyncableAttributes()
            ));
        }
        entity.getAttributes().assignValues(entity.getAttributes());
    }

    @Override
    public String getSoulStoneType() {
        // The nested model hook matches on this string, so changing it stops the render wrapping
        // for this item.
        return "destruction";
    }

    /**
     * Client-only subscriber on the mod event bus, since baked models exist only on the client.
     */
    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD, modid = "better_soul_stone")
    public static class ModelWrapper {
        @SubscribeEvent
        public static void onModelBake(ModelEvent.ModifyBakingResult event) {
            // Replacements are gathered first and written after the loop, so the model map is not
            // changed while forEach walks it.
            List<Pair<ResourceLocation, BakedModel>> replaced = new ArrayList<>();
            event.getModels().forEach((id, model) -> {
                // The model id's namespace and path are looked up as an item id, so only models
                // whose path names a registered item are considered; any variant part of the id
                // plays no role.
                Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath()));
                if (item instanceof BaseSoulStone soulStone && "destruction".equals(soulStone.getSoulStoneType())) {
                    replaced.add(Pair.of(id, new BetterSoulStoneWrappedBakedModel(model, BetterSoulStoneRenderTypes.getDestruction())));
                }
            });
            replaced.forEach(p -> {
                event.getModels().put(p.first, p.second);
                LogUtils.getLogger().debug("VVVVV Replaced: {}", p.first);
            });
        }
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The client reports success without changing anything; the target effects run only on the
        // server.
        if (player.level().isClientSide) return InteractionResult.SUCCESS;

        // Applies the same attribute step and curio removal as the left-click path, then sends the
        // player a fixed text and returns CONSUME.
        imagineBreaker(target);
        SoulStoneUtil.removeAllCuriosWithWhitelist(target);
        
        player.m_5661_(Component.m_237113_("毁灭"), true);
        return InteractionResult.CONSUME;
    }
}
