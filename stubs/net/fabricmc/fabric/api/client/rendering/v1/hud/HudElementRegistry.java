// Stand-in for Fabric API's HUD registry, with a renderer that prints what it draws.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class HudElementRegistry {

    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    public static void addLast(Identifier id, HudElement element) { ELEMENTS.add(element); }

    public interface HudElement { void render(Graphics graphics, Object deltaTracker); }

    public static class Graphics {
        public int guiHeight() { return 240; }

        public void fill(int x1, int y1, int x2, int y2, int color) { draw("fill " + x1 + "," + y1 + " " + x2 + "," + y2, color); }

        public void item(ItemStack stack, int x, int y) { System.out.println("[hud] item " + stack.getItem() + " " + x + "," + y); }

        public void text(Object font, String text, int x, int y, int color, boolean shadow) { draw("text " + text + " " + x + "," + y, color); }

        // Colours are ARGB; as in the game, one whose alpha byte is 0 draws nothing.
        private void draw(String what, int color) { if (color >>> 24 != 0) System.out.printf("[hud] %s %08x%n", what, color); }
    }
}
