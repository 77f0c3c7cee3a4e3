// Stand-in for WorldGuard's EnumFlag: "low" gives LOW.
package com.sk89q.worldguard.protection.flags;

public class EnumFlag<T extends Enum<T>> extends Flag<T> {
    private final Class<T> type;

    public EnumFlag(String name, Class<T> type) {
        super(name);
        this.type = type;
    }

    @Override
    public T parseInput(String input) {
        // An unknown name throws IllegalArgumentException here, whereas WorldGuard's EnumFlag
        // reports it as an InvalidFlagFormat.
        return Enum.valueOf(type, input.trim().toUpperCase());
    }
}
