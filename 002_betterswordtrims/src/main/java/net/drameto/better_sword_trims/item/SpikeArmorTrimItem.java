/*
 * Item named "Smithing Template" whose tooltip places six fixed lines ahead of whatever the
 * superclass adds, and whose display name ignores the stack and is the same styled text for every
 * stack.
 */
package net.drameto.better_sword_trims.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class SpikeArmorTrimItem extends class_1792 {
    public SpikeArmorTrimItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Add trim-specific description before the default tooltips
        tooltip.add(class_2561.method_43470("Spike Armor/Pickaxe Trim").method_27692(class_124.field_1080));
        // Empty text renders as a blank spacer between the title and the two label/value pairs.
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43470("Applies to:").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(" Armor and Tools").method_27692(class_124.field_1078));
        tooltip.add(class_2561.method_43470("Ingredients:").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43470(" Ingots & Crystals").method_27692(class_124.field_1078));
        
        // Call super to add the default tooltips after ours
        super.method_7851(stack, context, tooltip, type);
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The stack is never read, so every stack of this item shows this name regardless of its
        // components.
        return class_2561.method_43470("Smithing Template").method_27692(class_124.field_1068);
    }
}
