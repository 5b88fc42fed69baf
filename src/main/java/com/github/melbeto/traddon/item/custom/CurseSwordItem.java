/*
 * Defines a unique two-handed long sword on the HIGH_MAGISTEEL tier. Its tooltip changes when
 * shift is held, and whether it can be enchanted at a table is decided by each enchantment's own
 * check against this item.
 */
package com.github.melbeto.traddon.item.custom;

import com.github.manasmods.tensura.client.TensuraClient;
import com.github.manasmods.tensura.item.TensuraCreativeTab;
import com.github.manasmods.tensura.item.TensuraToolTiers;
import com.github.manasmods.tensura.item.templates.custom.TwoHandedLongSword;
import com.github.manasmods.tensura.util.TensuraRarity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class CurseSwordItem extends TwoHandedLongSword {
    public CurseSwordItem() {

        super(TensuraToolTiers.HIGH_MAGISTEEL, 4, -2.6F, 1.0 , 0.0  , 0.0  , 3, -2.8f, 100.0, 100.0 ,new Item.Properties().m_41491_(TensuraCreativeTab.GEAR).m_41486_().m_41497_(TensuraRarity.UNIQUE));

    }


    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // DistExecutor calls TensuraClient::shiftDown only on the client. On a dedicated server
        // the fallback supplies false, so the shift hint line is what gets added there.
        if (!(Boolean)DistExecutor.unsafeRunForDist(() -> TensuraClient::shiftDown, () -> () -> false)) {
            pTooltipComponents.add(Component.m_237115_("tooltip.tensura.press.shift").m_130940_(ChatFormatting.GRAY));
        } else {
            pTooltipComponents.add(Component.m_237115_("tooltip.tensura.iceblade.tooltip.shift").m_130940_(ChatFormatting.DARK_AQUA));
        }

        // This is added after either branch, so the long sword line always ends the tooltip.
        pTooltipComponents.add(Component.m_237115_("tooltip.tensura.long_sword.tooltip"));
    }

    /**
     * An enchantment is accepted only when its f_44672_ accepts this stack's item. The result
     * rests entirely on that check.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_.m_7454_(stack.m_41720_());
    }
}
