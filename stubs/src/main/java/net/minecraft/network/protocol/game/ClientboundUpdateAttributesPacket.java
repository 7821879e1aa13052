// Stand-in for Minecraft's ClientboundUpdateAttributesPacket.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/**
 * The packet holds the instances themselves; the game copies their values into snapshots.
 */
public record ClientboundUpdateAttributesPacket(int entityId, Collection<AttributeInstance> attributes) implements Packet<ClientGamePacketListener> {
}
