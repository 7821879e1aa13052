/*
 * Carries no data: when a client sends it, the server opens a crafting menu for the sending
 * player. encode writes nothing and decode returns a new instance, so the packet's arrival is the
 * whole message.
 */
package com.seldara.better_soul_stone.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraftforge.network.NetworkEvent;

public class OpenWorkbenchPacket {

    public static void encode(OpenWorkbenchPacket msg, FriendlyByteBuf buffer){

    }

    public static OpenWorkbenchPacket decode(FriendlyByteBuf buffer){
        return new OpenWorkbenchPacket();
    }

    /**
     * The menu is built inside enqueueWork so it runs on the main thread, while the packet is
     * marked handled right away. getSender can return null, and then nothing opens. The
     * CraftingMenu is bound to the player's own level and position through m_39289_, and it is
     * shown under the "container.crafting" title.
     */
    public static void handle(OpenWorkbenchPacket msg, Supplier<NetworkEvent.Context> ctx){
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if(player != null){
                player.m_5893_(new SimpleMenuProvider((id, inv, playerEntity) -> new CraftingMenu(id, inv, ContainerLevelAccess.m_39289_(player.m_9236_(), player.m_20183_())) {
                    // No crafting table block backs this menu, so it never closes on distance
                    @Override
                    public boolean m_6875_(Player playerEntity) {
                        return true;
                    }
                }, Component.m_237115_("container.crafting")));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
