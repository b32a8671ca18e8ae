/*
 * Appends a copy of one configured item stack to generated loot whenever the queried loot table's
 * id contains a configured substring. CODEC reads the inherited conditions plus the item and table
 * fields. The loot modifier framework tests those conditions before calling doApply, which edits
 * and returns the same list.
 */
package net.drameto.better_sword_trims.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class AddItemModifier extends LootModifier {
    /**
     * The serialized form needs an "item" stack and a "loot_table" string besides the conditions
     * read by codecStart, fed to the constructor in that order.
     */
    public static final MapCodec<AddItemModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            LootModifier.codecStart(inst).and(inst.group(
                    ItemStack.CODEC.fieldOf("item").forGetter(m -> m.item),
                    Codec.STRING.fieldOf("loot_table").forGetter(m -> m.targetLootTable)
            )).apply(inst, AddItemModifier::new)
    );

    private final ItemStack item;
    private final String targetLootTable;

    public AddItemModifier(LootItemCondition[] conditionsIn, ItemStack item, String targetLootTable) {
        super(conditionsIn);
        this.item = item;
        this.targetLootTable = targetLootTable;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(@NotNull ObjectArrayList<ItemStack> generatedLoot, @NotNull LootContext context) {
        ResourceLocation lootTableId = context.getQueriedLootTableId();
        // This is a substring test, not equality, so "chests/ancient_city" matches
        // "minecraft:chests/ancient_city" and any longer id containing it.
        if (lootTableId.toString().contains(targetLootTable)) {
            // Copied so that each roll gets its own stack and the stored template is never
            // changed.
            generatedLoot.add(this.item.copy());
        }
        return generatedLoot;
    }

    @Override
    public @NotNull MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
