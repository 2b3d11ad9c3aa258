// Stand-in for Fabric API's client commands, with the part of Brigadier that the mod calls.
package net.fabricmc.fabric.api.client.command.v2;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class ClientCommands {

    public static Builder literal(String name) { return new Builder(name); }

    public interface Command { int run(Context context); }

    public interface Source { void sendFeedback(Component message); }

    public static class Context {
        public Source getSource() { return message -> System.out.println("[chat] " + message.text()); }
    }

    public static class Builder {
        private final String name;
        // This branch's commands, under the words that reach each from here.
        private final Map<String, Command> commands = new HashMap<>();

        Builder(String name) { this.name = name; }

        public Builder then(Builder child) {
            child.commands.forEach((words, command) -> commands.put(name + " " + words, command));
            return this;
        }

        public Builder executes(Command command) { commands.put(name, command); return this; }
    }

    public static class Dispatcher {
        private final Map<String, Command> commands = new HashMap<>();

        public void register(Builder builder) { commands.putAll(builder.commands); }

        // Runs the command registered under exactly these words; anything else is an error.
        public void execute(String words) {
            Command command = commands.get(words);
            if (command == null) System.out.println("[chat] Unknown or incomplete command: " + words);
            else command.run(new Context());
        }
    }
}
