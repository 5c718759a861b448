// Stand-in for the Curios API: each player's slots, as the data packs on the class path declare them.
package top.theillusivec4.curios.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.stream.Stream;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CuriosApi {
    private static final Map<String, Integer> PLAYER_SLOTS = readPlayerSlots();
    private static final Map<Player, Optional<Inventory>> INVENTORIES = new WeakHashMap<>();

    public static Optional<Inventory> getCuriosInventory(Player player) {
        return INVENTORIES.computeIfAbsent(player, p -> {
            Map<String, StacksHandler> slots = new HashMap<>();
            PLAYER_SLOTS.forEach((id, size) -> slots.put(id, new StacksHandler(size)));
            return slots.isEmpty() ? Optional.empty() : Optional.of(new Inventory(slots));
        });
    }

    private static Map<String, Integer> readPlayerSlots() {
        Map<String, Integer> sizes = new HashMap<>();
        List<String> ids = new ArrayList<>();
        try {
            // Slots are read once, when the class loads, from every data folder on the class path;
            // Curios instead loads them from the data packs on each data reload.
            for (URL url : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException open) {
                    }
                }
                Path data = Path.of(uri);
                try (Stream<Path> files = Files.walk(data, 4)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        // data/<namespace>/curios/<slots|entities>/<id>.json
                        String[] parts = data.relativize(file).toString().split("/");
                        if (parts.length != 4 || !parts[1].equals("curios") || !parts[3].endsWith(".json")) {
                            continue;
                        }
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        if (parts[2].equals("slots")) {
                            sizes.put(parts[3].replace(".json", ""), json.has("size") ? json.get("size").getAsInt() : 1);
                        } else if (parts[2].equals("entities") && json.getAsJsonArray("entities").contains(new JsonPrimitive("player"))) {
                            json.getAsJsonArray("slots").forEach(slot -> ids.add(slot.getAsString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Integer> slots = new HashMap<>();
        ids.forEach(id -> slots.put(id, sizes.getOrDefault(id, 1)));
        return slots;
    }

    public record Inventory(Map<String, StacksHandler> slots) {
        public Optional<StacksHandler> getStacksHandler(String id) {
            return Optional.ofNullable(slots.get(id));
        }
    }

    public static final class StacksHandler {
        private final Stacks stacks;

        StacksHandler(int size) {
            stacks = new Stacks(size);
        }

        public Stacks getStacks() {
            return stacks;
        }
    }

    public static final class Stacks {
        private final ItemStack[] stacks;

        Stacks(int size) {
            stacks = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.EMPTY);
        }

        public ItemStack getStackInSlot(int slot) {
            return stacks[slot];
        }

        public void setStackInSlot(int slot, ItemStack stack) {
            stacks[slot] = stack;
        }
    }
}
