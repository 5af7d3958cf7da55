// The start: does the host's part for the stand-in server in stubs/ and no more. It starts the server
// in the working folder, loads and enables the plug-in, then reads lines from standard input and prints
// what the console and each player receive.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.echo = System.out;
        JavaPlugin plugin = server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
            String[] w = line.trim().split("\\s+", 3);
            Player player = server.getPlayer(w[0]);
            if (w[0].isEmpty()) {
                continue;
            } else if (w[0].equals("join") && w.length > 1) {
                server.join(w[1]);
            } else if (w[0].equals("op") && w.length > 1) {
                server.op(w[1]);
            } else if (w[0].equals("bingo")) {
                // Only lines starting with bingo reach dispatchCommand as the console, while a
                // real server console dispatches every line, so a typed time set or weather clear
                // prints a question mark here.
                server.dispatchCommand(server.getConsoleSender(), line.trim());
            } else if (w[0].equals("tick") && w.length > 1) {
                server.tick(Integer.parseInt(w[1]));
            } else if (player == null || w.length < 2) {
                System.out.println("? " + line);
            } else if (w[1].equals("bingo")) {
                server.dispatchCommand(player, "bingo " + (w.length > 2 ? w[2] : ""));
            } else if (w[1].equals("pickup") && w.length > 2) {
                String[] item = w[2].split("\\s+");
                Material type = Material.matchMaterial(item[0]);
                if (type == null) {
                    System.out.println("? no such material: " + item[0]);
                } else {
                    server.pickup(player, new ItemStack(type, item.length > 1 ? Integer.parseInt(item[1]) : 1));
                }
            } else if (w[1].equals("slot") && w.length > 2) {
                server.selectSlot(player, Integer.parseInt(w[2]));
            } else if (w[1].equals("use")) {
                server.rightClick(player, null);
            } else if (w[1].equals("sign") && w.length > 2) {
                server.clickSign(player, w[2]);
            } else {
                System.out.println("? " + line);
            }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }
}
