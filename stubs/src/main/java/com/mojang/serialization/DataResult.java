// Stand-in for DataFixerUpper's DataResult (library stand-in, not the real class): a result or an error message (with an optional partial result).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
	private final R result;
	private final Supplier<String> message;
	private final R partial;

	private DataResult(R result, Supplier<String> message, R partial) {
		this.result = result;
		this.message = message;
		this.partial = partial;
	}

	public static <R> DataResult<R> success(R result) {
		return new DataResult<>(result, null, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message, null);
	}

	public static <R> DataResult<R> error(Supplier<String> message, R partial) {
		return new DataResult<>(null, message, partial);
	}

	public static <R> DataResult<R> error(String message) {
		return error(() -> message);
	}

	public Optional<R> result() {
		return message == null ? Optional.ofNullable(result) : Optional.empty();
	}

	public Optional<PartialResult<R>> error() {
		return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message.get(), Optional.ofNullable(partial)));
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (message == null)
			return Optional.ofNullable(result);
		onError.accept(message.get());
		return Optional.ofNullable(partial);
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
		if (message == null)
			return success(f.apply(result));
		return new DataResult<>(null, message, partial == null ? null : f.apply(partial));
	}

	/**
	 * On an error the partial result is dropped and f is not called, unlike the library, which
	 * applies f to the partial result and joins the two error messages.
	 */
	@SuppressWarnings("unchecked")
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
		if (message == null)
			return f.apply(result);
		return new DataResult<>(null, message, null);
	}

	public DataResult<R> mapError(Function<String, String> f) {
		if (message == null)
			return this;
		Supplier<String> m = message;
		return new DataResult<>(null, () -> f.apply(m.get()), partial);
	}

	@Override
	public String toString() {
		return message == null ? "DataResult.success[" + result + "]" : "DataResult.error[" + message.get() + "]";
	}

	public record PartialResult<R>(String message, Optional<R> partialResult) {
	}
}
