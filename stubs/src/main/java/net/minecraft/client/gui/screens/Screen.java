// Stand-in for Minecraft's Screen (host stand-in, not the real class): a plain screen with a title; nothing is drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {
	/** Host: whether Shift is held; tests set it. */
	public static boolean shiftDown = false;

	public Screen(Component title) {
	}

	public static boolean m_96638_() {
		return shiftDown;
	}
}
