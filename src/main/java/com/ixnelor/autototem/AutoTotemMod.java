/*
 * Keeps a Totem of Undying in the player's offhand and shows how many totems the player carries. A
 * single static enabled flag is shared by the chat commands, the F6 key handler, the tick handler
 * and the HUD counter. Each client tick, if the flag is on and the player is ready, the handler
 * finds the first totem in the inventory menu and swaps it into the offhand, then waits out a
 * short cooldown. The HUD element draws the totem count only while the flag is on.
 */
package com.ixnelor.autototem;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommands.literal;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

public class AutoTotemMod implements ClientModInitializer {

    public static final String MOD_ID = "autototem";
    /**
     * Starts true, so swapping and the counter are active from launch until a command or F6 turns
     * them off.
     */
    private static boolean enabled = true;
    private static KeyMapping toggleKey;

    // Ticks to wait after a swap before trying again
    private static int swapCooldown = 0;

    /**
     * One stack built once and reused by the HUD each frame, only as an icon.
     */
    private static final ItemStack TOTEM_ICON =
            new ItemStack(Items.TOTEM_OF_UNDYING);

    @Override
    public void onInitializeClient() {

        // register toggle key (F6)
        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.autototem.toggle",
                        GLFW.GLFW_KEY_F6,
                        KeyMapping.Category.MISC
                )
        );

        // /autototemon  /autototemoff  /autototem on|off
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // Each command sets the flag directly and returns 1 so the dispatcher counts the
            // command as successful.
            dispatcher.register(
                    literal("autototemon")
                            .executes(ctx -> {
                                enabled = true;
                                ctx.getSource().sendFeedback(Component.literal("§6[AutoTotem] §aEnabled"));
                                return 1;
                            })
            );

            dispatcher.register(
                    literal("autototemoff")
                            .executes(ctx -> {
                                enabled = false;
                                ctx.getSource().sendFeedback(Component.literal("§6[AutoTotem] §cDisabled"));
                                return 1;
                            })
            );

            // Gives a subcommand form that sets the same flag as the two single-word commands
            // above.
            dispatcher.register(
                    literal("autototem")
                            .then(literal("on")
                                    .executes(ctx -> {
                                        enabled = true;
                                        ctx.getSource().sendFeedback(Component.literal("§6[AutoTotem] §aEnabled"));
                                        return 1;
                                    })
                            )
                            .then(literal("off")
                                    .executes(ctx -> {
                                        enabled = false;
                                        ctx.getSource().sendFeedback(Component.literal("§6[AutoTotem] §cDisabled"));
                                        return 1;
                                    })
                            )
            );
        });

        ClientTickEvents.START_CLIENT_TICK.register(client -> {

            if (client == null) return;

            // handle F6 toggle
            if (toggleKey != null) {
                // The loop drains every queued press, so two presses in one tick cancel out.
                while (toggleKey.consumeClick()) {
                    // The toggle is read before the enabled check below, so F6 can turn the
                    // feature back on.
                    enabled = !enabled;

                    if (client.player != null) {
                        client.player.sendOverlayMessage(
                                Component.literal("§6[AutoTotem] " + (enabled ? "§aEnabled (F6)" : "§cDisabled"))
                        );
                    }
                }
            }

            // When disabled, the cooldown below is not decremented either, so any leftover
            // cooldown resumes once the feature is turned back on.
            if (!enabled) return;

            if (client.player == null || client.level == null || client.gameMode == null) return;
            if (!client.player.isAlive()) return;

            // don't run while chat open
            if (client.gui.screen() instanceof ChatScreen) return;

            // cooldown
            if (swapCooldown > 0) {
                // Trace: a swap sets 2. The next tick drops it to 1 and the tick after that to 0,
                // both returning early. The third tick after the swap scans again.
                swapCooldown--;
                return;
            }

            // already have offhand totem
            if (client.player.getOffhandItem().getItem() == Items.TOTEM_OF_UNDYING)
                return;

            // -1 marks that no totem was found, and then no swap or cooldown happens.
            int totemSlot = -1;

            // scan inventory (9–44 in survival inventory layout)
            for (int i = 9; i <= 44; i++) {
                ItemStack stack = client.player.inventoryMenu.getSlot(i).getItem();
                if (stack.getItem() == Items.TOTEM_OF_UNDYING) {
                    totemSlot = i;
                    break;
                }
            }

            if (totemSlot != -1) {
                // button 40 swaps the slot with the offhand
                client.gameMode.handleContainerInput(
                        client.player.inventoryMenu.containerId,
                        totemSlot,
                        40,
                        ContainerInput.SWAP,
                        client.player
                );

                // The cooldown covers the ticks before the offhand item updates on the client, so
                // the same slot is not swapped again.
                swapCooldown = 2; // 2 tick delay
            }
        });

        // totem counter HUD
        HudElementRegistry.addLast(
                Identifier.parse(MOD_ID + ":totem_counter"),
                (graphics, deltaTracker) -> {

                    Minecraft client = Minecraft.getInstance();

                    // Draws nothing when there is no player or the HUD is hidden.
                    if (client == null
                            || client.player == null
                            || client.gui.hud.isHidden())
                        return;

                    if (!enabled)
                        return;

                    // Sums stack counts over every slot the player's inventory container reports,
                    // so the number can differ from what the swap scan covers.
                    int totalTotems = 0;

                    for (int i = 0; i < client.player.getInventory().getContainerSize(); i++) {
                        ItemStack stack = client.player.getInventory().getItem(i);
                        if (stack.getItem() == Items.TOTEM_OF_UNDYING) {
                            totalTotems += stack.getCount();
                        }
                    }

                    int x = 6;
                    // The box is anchored to the bottom-left corner. With a GUI height of 240, y
                    // is 216, and the box spans 214 to 234 vertically and 4 to 44 horizontally.
                    int y = graphics.guiHeight() - 24;

                    // background
                    graphics.fill(x - 2, y - 2, x + 38, y + 18, 0x66000000);

                    // icon
                    graphics.item(TOTEM_ICON, x, y);

                    // count
                    String countText = "x" + totalTotems;
                    // A different colour is used when the count is zero, so the warning shows even
                    // when the icon is drawn.
                    int textColor = totalTotems > 0 ? 0xFFFFFFFF : 0xFFFF5555;

                    graphics.text(
                            client.font,
                            countText,
                            x + 18,
                            y + 4,
                            textColor,
                            true
                    );
                }
        );
    }
}
