package net.drameto.better_sword_trims.event;

import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.drameto.better_sword_trims.command.ReloadCommand;
import net.drameto.better_sword_trims.util.TrimEffectHelper;

public class ModEvents {
    public static void register() {
		// Register reload command
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			ReloadCommand.register(dispatcher);
		});
		
		// Register events
		ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
			onLivingDamage(entity, source);
			// Allow normal damage processing to continue
			return true;
		});
		
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Only entities of class_1309 get their bonus tags cleared here.
			if (entity instanceof class_1309 livingEntity) {
				// Handle experience drop
				handleExperienceDrop(livingEntity);
			}
		});
	}
	
	private static void onLivingDamage(class_1309 entity, class_1282 source) {

		// Returns early while TrimEffectHelper reports area damage in progress, so damage dealt by
		// a trim effect cannot trigger another trim effect.
		if (TrimEffectHelper.isApplyingAreaDamage()) {
			return;
		}

		// Uses the direct entity, so hits through a non-living entity such as a projectile never
		// apply trim effects.
		// A player's hits are already handled by the AttackEntityCallback listener, so only a mob's
		// hits apply trim effects here.
		if (source.method_5526() instanceof class_1309 attacker && !(attacker instanceof class_1657)) {
			class_1799 weapon = attacker.method_6047();
			if (!weapon.method_7960() && weapon.method_7909().toString().contains("sword")) {
				TrimEffectHelper.applyTrimEffect(weapon, entity, attacker);
			}
		}
	}

	private static void handleExperienceDrop(class_1309 entity) {
		// Check if entity was killed by a quartz sword
		Set<String> tags = entity.method_5752();
		// This clears the quartz tag so it does not stay on the entity after death.
		if (tags.contains("better_sword_trims:quartz_kill")) {
			// Double the experience drop
			// This is handled by the mixin targeting method_59923
			
			// Remove the tag
			entity.method_5738("better_sword_trims:quartz_kill");
		}
		
		// Check for extra experience from config
		String prefix = "better_sword_trims:extra_xp_";
		// The loop runs over a snapshot, so it never iterates the same set that the removal may
		// change.
		for (String tag : Set.copyOf(tags)) {
			if (tag.startsWith(prefix)) {
				// Extra XP will be handled by the mixin
				entity.method_5738(tag);
			}
		}
	}
}
