// Stand-in for DataFixerUpper's Products (library stand-in, not the real class): groups of record fields awaiting a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface Products {
	@SuppressWarnings("unchecked")
	final class P1<F extends K1, T1> {
		private final App<F, T1> t1;

		public P1(App<F, T1> t1) {
			this.t1 = t1;
		}

		public <T2> P2<F, T1, T2> and(App<F, T2> t2) {
			return new P2<>(t1, t2);
		}

		public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
			return instance.apN(a -> function.apply((T1) a[0]), List.of(t1));
		}
	}

	@SuppressWarnings("unchecked")
	final class P2<F extends K1, T1, T2> {
		private final App<F, T1> t1;
		private final App<F, T2> t2;

		public P2(App<F, T1> t1, App<F, T2> t2) {
			this.t1 = t1;
			this.t2 = t2;
		}

		public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) {
			return new P3<>(t1, t2, t3);
		}

		public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
			return instance.apN(a -> function.apply((T1) a[0], (T2) a[1]), List.of(t1, t2));
		}
	}

	@SuppressWarnings("unchecked")
	final class P3<F extends K1, T1, T2, T3> {
		private final App<F, T1> t1;
		private final App<F, T2> t2;
		private final App<F, T3> t3;

		public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
		}

		public <T4> P4<F, T1, T2, T3, T4> and(App<F, T4> t4) {
			return new P4<>(t1, t2, t3, t4);
		}

		public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
			return instance.apN(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2]), List.of(t1, t2, t3));
		}
	}

	@SuppressWarnings("unchecked")
	final class P4<F extends K1, T1, T2, T3, T4> {
		private final App<F, T1> t1;
		private final App<F, T2> t2;
		private final App<F, T3> t3;
		private final App<F, T4> t4;

		public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
			this.t1 = t1;
			this.t2 = t2;
			this.t3 = t3;
			this.t4 = t4;
		}

		public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> function) {
			return instance.apN(a -> function.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3]), List.of(t1, t2, t3, t4));
		}
	}
}
