// Stand-in for Minecraft's FoodData (host stand-in, not the real class).
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;

	public int m_38702_() {
		return foodLevel;
	}

	public void m_38705_(int level) {
		this.foodLevel = level;
	}

	// Host-only: eating adds nutrition (capped at 20).
	public void eat(int nutrition) {
		foodLevel = Math.min(foodLevel + nutrition, 20);
	}

	public void eat(FoodProperties food) {
		eat(food.m_38744_());
	}
}
