// Stand-in for Curios' ICurio (library stand-in, not the real class): only its nested types are used.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.sounds.SoundEvent;

public interface ICurio {
	record SoundInfo(SoundEvent soundEvent, float volume, float pitch) {
	}

	enum DropRule {
		DEFAULT, ALWAYS_KEEP, DESTROY
	}
}
