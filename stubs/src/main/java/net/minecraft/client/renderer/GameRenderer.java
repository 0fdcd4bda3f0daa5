// Stand-in for Minecraft's GameRenderer (host stand-in, not the real class): keeps the post effect and the item activation; nothing is drawn.
package net.minecraft.client.renderer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	@Nullable
	private PostChain postEffect;
	@Nullable
	private ItemStack itemActivation;

	/** loadEffect: drops the current effect, then loads the post-chain JSON assets/<ns>/<path> from the classpath; missing or unreadable leaves none. */
	public void m_109128_(ResourceLocation location) {
		this.m_109086_();
		String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
		try (InputStream in = GameRenderer.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return;
			JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			this.postEffect = new PostChain(location.toString());
		} catch (Exception e) {
			this.postEffect = null;
		}
	}

	public void m_109086_() {
		this.postEffect = null;
	}

	@Nullable
	public PostChain m_109149_() {
		return this.postEffect;
	}

	public void m_109113_(ItemStack stack) {
		this.itemActivation = stack;
	}

	/** Host: the stack of the last item activation shown, or null. */
	@Nullable
	public ItemStack getItemActivation() {
		return this.itemActivation;
	}
}
