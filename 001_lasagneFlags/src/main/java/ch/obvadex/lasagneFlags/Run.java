/*
 * Runs the entity gravity update, then schedules a new copy one tick later, so once started it
 * repeats every tick.
 */
package ch.obvadex.lasagneFlags;

import org.bukkit.scheduler.BukkitRunnable;

public class Run extends BukkitRunnable{

    public static main plugin;

    public Run(main manager){
        plugin = manager;
    }

    @Override
    public void run(){
        Events.updateEntityVelocity();
        new Run(plugin).runTaskLater(plugin, 1L);
    }
}
