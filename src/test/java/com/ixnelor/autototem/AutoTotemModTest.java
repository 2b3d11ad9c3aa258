/*
 * Runs the game as a separate Java process on the same class path, feeds it a script of actions on
 * standard input, and compares everything it prints with expected chat, overlay, HUD and
 * sent-click lines. Each expectation is built from the shared fragments declared below.
 */
package com.ixnelor.autototem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoTotemModTest {

    /**
     * HUD stops at the count text's x position, so each expectation appends the count, the rest of
     * its position and its colour; NONE is a count of 0 in red.
     */
    static final String ON = "[chat] §6[AutoTotem] §aEnabled\n", OFF = "[chat] §6[AutoTotem] §cDisabled\n",
            HUD = "[hud] fill 4,214 44,234 66000000\n[hud] item totem_of_undying 6,216\n[hud] text x",
            NONE = HUD + "0 24,220 ffff5555\n", SENT = "[sent] container 0 slot ",
            F6 = "[overlay] §6[AutoTotem] §aEnabled (F6)\n";

    // The mod keeps its state in static fields, so each test starts the game afresh.
    static String play(String lines) throws Exception {
        Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.Minecraft").start();
        game.getOutputStream().write(lines.getBytes("UTF-8"));
        // Closing standard input ends the game's input loop, so the process exits and the read
        // below returns.
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void commands() throws Exception {
        assertEquals(OFF + ON + NONE + OFF + "[chat] Unknown or incomplete command: autototem\n" + ON + NONE,
                play("join\n/autototemoff\nhud\n/autototemon\nhud\n/autototem off\nhud\n/autototem\n/autototem on\nhud"));
    }

    @Test
    public void toggleKey() throws Exception {
        assertEquals(F6 + "[overlay] §6[AutoTotem] §cDisabled\n" + F6 + NONE, play("F6\ntick\njoin\nhud\nF6\ntick\nF6\nF6\ntick\nhud"));
    }

    @Test
    public void swap() throws Exception {
        assertEquals(SENT + "20 button 40 SWAP\n" + SENT + "9 button 40 SWAP\n" + OFF + ON + SENT + "36 button 40 SWAP\n",
                play("tick\njoin\ngive 36 1\ngive 20 1\ntick\ngive 45 0\ntick\ntick\ngive 9 1\ntick\ntick\ntick\ntick\n"
                        + "give 45 0\nchat\ntick\n/autototemoff\ntick\n/autototemon\ntick"));
    }

    @Test
    public void hud() throws Exception {
        // The expected count 6 is the totems in slots 45, 9 and 36 (1 + 2 + 3); after F1 the last
        // hud prints nothing.
        assertEquals(NONE + HUD + "6 24,220 ffffffff\n", play("join\nhud\ngive 45 1\ngive 9 2\ngive 36 3\nhud\nF1\nhud"));
    }
}
