// Stand-in for DataFixerUpper's Applicative (library stand-in, not the real class).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends K1 {
	interface Mu extends K1 {
	}

	/** Combines the parts into one value built by ctor from the parts' values (in order). Stand-in helper behind Products.apply. */
	<R> App<F, R> apN(Function<Object[], R> ctor, List<? extends App<F, ?>> parts);
}
