// Stand-in for Minecraft's FoodProperties (host stand-in, not the real class).
package net.minecraft.world.food;

public class FoodProperties {
	private final int nutrition;

	FoodProperties(int nutrition) {
		this.nutrition = nutrition;
	}

	public int m_38744_() {
		return nutrition;
	}

	public static class Builder {
		private int nutrition;

		public Builder m_38760_(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		/** saturationMod: the stand-in keeps no saturation. */
		public Builder m_38758_(float saturationModifier) {
			return this;
		}

		/** alwaysEat: the stand-in eats whatever the food level. */
		public Builder m_38765_() {
			return this;
		}

		public FoodProperties m_38767_() {
			return new FoodProperties(nutrition);
		}
	}
}
