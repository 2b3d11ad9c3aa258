// Stand-in for Fabric API's client command callback.
package net.fabricmc.fabric.api.client.command.v2;

import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {

    Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

    void register(ClientCommands.Dispatcher dispatcher, Object registryAccess);
}
