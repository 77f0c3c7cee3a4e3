// Stand-in for Bukkit's World: the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.entity.Entity;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    /**
     * Returns the live list, so removing from it takes the entity out of the world; Bukkit returns
     * a fresh list.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public List<Entity> getEntitiesByClasses(Class<?>... classes) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (Arrays.stream(classes).anyMatch(c -> c.isInstance(e))) {
                found.add(e);
            }
        }
        return found;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) throws ReflectiveOperationException {
        T entity = type.getDeclaredConstructor().newInstance();
        entity.teleport(location);
        entities.add(entity);
        return entity;
    }
}
