package com.seldara.better_soul_stone.util;

import com.seldara.better_soul_stone.BetterSoulStoneModMain;
import com.seldara.better_soul_stone.config.BetterSoulStoneConfig;
import com.seldara.better_soul_stone.item.base.BaseSoulStone;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class SoulStoneUtil {
    public static final Random CSDY_RANDOM = new Random();

    /**
     * The names of the classes in a package and its sub-packages, read from a classes folder or from
     * the jar the package lies in.
     */
    public static List<String> getClassNames(String packageName) {
        String packagePath = packageName.replace('.', '/');
        List<String> classNames = new ArrayList<>();
        try {
            for (URL url : Collections.list(SoulStoneUtil.class.getClassLoader().getResources(packagePath))) {
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String name = entry.getName();
                            if (name.startsWith(packagePath + "/") && name.endsWith(".class")) {
                                classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(file -> file.toString().endsWith(".class")).forEach(file -> {
                            String relative = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                            classNames.add(packageName + "." + relative.substring(0, relative.length() - 6));
                        });
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return classNames;
    }

    /**
     * Pops the stack out of the block at pos, as a broken block drops; nothing happens on the client.
     */
    public static void dropItemAt(Level level, BlockPos pos, ItemStack stack) {
        Block.m_49840_(level, pos, stack);
    }

    public static void spawnItemFromEntity(LivingEntity entity, ItemStack stack) {
        dropItemAt(entity.m_9236_(), entity.m_20183_(), stack);
    }

    /**
     * Rolls the target's own loot table once more and gives the drops to the player; what does not
     * fit in the inventory falls at the player's feet.
     */
    public static void dropStealLoot(LivingEntity target, Player player) {
        if (!(target.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81455_, target)
                .m_287286_(LootContextParams.f_81460_, target.m_20182_())
                .m_287286_(LootContextParams.f_81457_, player.m_269291_().m_269075_(player))
                .m_287235_(LootContextParamSets.f_81415_);
        for (ItemStack loot : level.m_7654_().m_278653_().m_278676_(target.m_5743_()).m_287195_(params)) {
            if (!player.m_150109_().m_36054_(loot)) {
                player.m_36176_(loot, false);
            }
        }
    }

    /**
     * Breaks any block, unbreakable and protected ones included, dropping what it drops; the place is
     * no longer protected. Only the server does it.
     */
    public static void forceBreakBlock(Level level, BlockPos pos, Player player) {
        if (level.f_46443_ || level.m_8055_(pos).m_60795_()) {
            return;
        }
        level.m_46953_(pos, true, player);
        BlockSoulStoneProtection.unprotect(level, pos);
    }

    /**
     * Whether the Curios slot that holds this very stack is set to render.
     */
    public static boolean isCurioSlotVisible(LivingEntity entity, ItemStack stack) {
        return CuriosApi.getCuriosInventory(entity)
                .map(handler -> handler.findFirstCurio(worn -> worn == stack).map(slot -> slot.slotContext().visible()).orElse(false))
                .orElse(false);
    }

    /**
     * For example "better_soul_stone:axe_soul_stone attribute.name.generic.attack_damage".
     */
    public static String makeModifierName(Item item, Attribute attribute) {
        return ForgeRegistries.ITEMS.getKey(item) + " " + attribute.m_22087_();
    }

    /**
     * Destroys the entity's worn soul stones, or every curio in true destruction mode. Ids on
     * BetterSoulStoneModMain.CLEAR_WHITE_LIST are kept either way.
     */
    public static void removeAllCuriosWithWhitelist(LivingEntity entity) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        CuriosApi.getCuriosInventory(entity).ifPresent(handler -> {
            for (ICurioStacksHandler stacksHandler : handler.getCurios().values()) {
                for (int i = 0; i < stacksHandler.getSlots(); i++) {
                    ItemStack stack = stacksHandler.getStacks().getStackInSlot(i);
                    if (stack.m_41619_()) {
                        continue;
                    }
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    if (id != null && BetterSoulStoneModMain.CLEAR_WHITE_LIST.contains(id.toString())) {
                        continue;
                    }
                    if (BetterSoulStoneConfig.trueDestructionMode || stack.m_41720_() instanceof BaseSoulStone) {
                        stacksHandler.getStacks().setStackInSlot(i, ItemStack.f_41583_);
                    }
                }
            }
        });
    }

    /**
     * Puts newStack in the first curio slot that holds oldItem. False when no slot holds it.
     */
    public static boolean tryReplaceCurioItem(Player player, Item oldItem, ItemStack newStack) {
        return CuriosApi.getCuriosInventory(player).resolve().flatMap(handler -> handler.findFirstCurio(stack -> stack.m_41720_() == oldItem)
                .flatMap(found -> handler.getStacksHandler(found.slotContext().identifier()).map(stacks -> {
                    stacks.getStacks().setStackInSlot(found.slotContext().index(), newStack);
                    return true;
                }))).orElse(false);
    }
}
