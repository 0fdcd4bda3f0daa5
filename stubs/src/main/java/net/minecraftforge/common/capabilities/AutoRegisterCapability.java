// Stand-in for Forge's @AutoRegisterCapability (host stand-in, not the real class). A marker: every capability is known by its token here.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoRegisterCapability {
}
