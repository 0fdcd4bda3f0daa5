// Stand-in for DataFixerUpper's K1 (library stand-in, not the real class): marker of a type constructor.
package com.mojang.datafixers.kinds;

public interface K1 {
}
