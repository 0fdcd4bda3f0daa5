// Stand-in for DataFixerUpper's Products (library stand-in, not the real class): groups of record fields awaiting a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;

import java.util.List;
import java.util.function.Function;

public interface Products {
	@SuppressWarnings("unchecked")
	final class P1<F extends K1, T1> {
		private final App<F, T1> t1;

		public P1(App<F, T1> t1) {
			this.t1 = t1;
		}

		public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
			return instance.apN(a -> function.apply((T1) a[0]), List.of(t1));
		}
	}
}
