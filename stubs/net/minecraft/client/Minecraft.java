// Stand-in for the game's client and its start, which loads the mod as Fabric Loader does.
package net.minecraft.client;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import org.lwjgl.glfw.GLFW;

/*
 * Plays standard input, one action a line:
 * join: the player enters a world with an empty inventory
 * /<command>: closes the chat screen if open and runs the command
 * F6: presses every key mapping bound to F6; F1: hides or shows the HUD; chat: opens the chat screen
 * give <slot> <count>: puts that many totems in that menu slot (0 empties it)
 * tick: one client tick; hud: draws every HUD element once
 */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Object level;
    public GameMode gameMode;
    public final Gui gui = new Gui();
    public final Object font = new Object();

    public static Minecraft getInstance() { return INSTANCE; }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        String entrypoint = new String(Minecraft.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), UTF_8)
                .replaceAll("(?s).*\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\".*", "$1");
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
        ClientCommands.Dispatcher dispatcher = new ClientCommands.Dispatcher();
        ClientCommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null));

        Minecraft client = INSTANCE;
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            if (line.startsWith("/")) {
                client.gui.screen = null;
                dispatcher.execute(line.substring(1));
            } else switch (words[0]) {
                case "join" -> {
                    client.player = new Player();
                    client.level = new Object();
                    client.gameMode = new GameMode();
                }
                case "F6" -> {
                    for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) if (mapping.key == GLFW.GLFW_KEY_F6) mapping.clicks++;
                }
                case "F1" -> client.gui.hud.hidden = !client.gui.hud.hidden;
                case "chat" -> client.gui.screen = new ChatScreen();
                case "give" -> client.player.inventoryMenu.slots[Integer.parseInt(words[1])] =
                        new ItemStack(Items.TOTEM_OF_UNDYING, Integer.parseInt(words[2]));
                case "tick" -> ClientTickEvents.START_CLIENT_TICK.forEach(listener -> listener.accept(client));
                case "hud" -> HudElementRegistry.ELEMENTS.forEach(element -> element.render(new HudElementRegistry.Graphics(), null));
            }
        }
    }

    public static class Player {
        public final Menu inventoryMenu = new Menu();

        public boolean isAlive() { return true; }

        public ItemStack getOffhandItem() { return inventoryMenu.slots[45]; }

        public Menu getInventory() { return inventoryMenu; }

        public void sendOverlayMessage(Component message) { System.out.println("[overlay] " + message.text()); }
    }

    // The survival inventory menu (9-35 main, 36-44 hotbar, 45 offhand), which serves as the inventory too.
    public static class Menu {
        public int containerId;
        private final ItemStack[] slots = new ItemStack[46];

        Menu() { Arrays.fill(slots, new ItemStack(null, 0)); }

        public int getContainerSize() { return slots.length; }

        public ItemStack getItem(int slot) { return slots[slot]; }

        public Slot getSlot(int slot) { return () -> slots[slot]; }
    }

    public interface Slot { ItemStack getItem(); }

    public static class GameMode {
        public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
            System.out.println("[sent] container " + containerId + " slot " + slot + " button " + button + " " + input);
            // Button 40 stands for the offhand.
            if (button == 40) Collections.swap(Arrays.asList(player.inventoryMenu.slots), slot, 45);
        }
    }

    public static class Gui {
        public final Hud hud = new Hud();
        private Object screen;

        public Object screen() { return screen; }
    }

    public static class Hud {
        private boolean hidden;

        public boolean isHidden() { return hidden; }
    }
}
