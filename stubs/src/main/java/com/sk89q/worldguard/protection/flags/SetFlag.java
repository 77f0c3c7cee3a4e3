// Stand-in for WorldGuard's SetFlag: "low,high" gives the set of both.
package com.sk89q.worldguard.protection.flags;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public class SetFlag<T> extends Flag<Set<T>> {
    private final Flag<T> subFlag;

    public SetFlag(String name, Flag<T> subFlag) {
        super(name);
        this.subFlag = subFlag;
    }

    @Override
    public Set<T> parseInput(String input) {
        // Empty input is not special-cased, so it reaches the sub-flag as one empty item;
        // WorldGuard's SetFlag gives an empty set.
        return Arrays.stream(input.split(",")).map(subFlag::parseInput).collect(Collectors.toSet());
    }
}
