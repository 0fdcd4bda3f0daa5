// Stand-in for Forge's CapabilityToken (host stand-in, not the real class): its subclass's type argument names the capability.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
	protected final String getType() {
		Type sup = getClass().getGenericSuperclass();
		if (sup instanceof ParameterizedType pt) {
			Type arg = pt.getActualTypeArguments()[0];
			if (arg instanceof Class<?> c)
				return c.getName();
			if (arg instanceof ParameterizedType p && p.getRawType() instanceof Class<?> c)
				return c.getName();
			return arg.getTypeName();
		}
		throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
	}

	@Override
	public String toString() {
		return "CapabilityToken[" + getType() + "]";
	}
}
