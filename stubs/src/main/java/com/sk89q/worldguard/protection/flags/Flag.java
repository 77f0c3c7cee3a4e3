// Stand-in for WorldGuard's Flag: a name, and a value parsed from text.
package com.sk89q.worldguard.protection.flags;

public abstract class Flag<T> {
    private final String name;

    protected Flag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract T parseInput(String input);
}
