// Stand-in for the game's server connection.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
    public void sendCommand(String command) { System.out.println("command: " + command); }
}
