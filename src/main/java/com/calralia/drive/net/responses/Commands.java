/*
 * Wraps a response whose data object holds an actions array of Command objects, and exposes that
 * list for iteration, counting and direct access.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.model.entities.Command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * "response" : {"data": {"actions": [...]}
 */
public class Commands extends OXResponse implements Iterable<Command> {
    @Expose
    @SerializedName("data")
    public final Data data = new Data();

    private Commands() {
    }

    @Override
    public Iterator<Command> iterator() {
        // The iterator, size, values and getCommands all use the same list, so a change made
        // through one is seen by the others.
        return data.commands.iterator();
    }

    public int size() {
        return data.commands.size();
    }

    public Collection<Command> values() {
        return data.commands;
    }

    /** The number of commands, as the dispatcher counts a batch. */
    public int count() {
        return size();
    }

    public List<Command> getCommands() {
        return data.commands;
    }

    /**
     * Mirrors the nested data object so Gson finds the actions array under it; the list stays
     * empty when actions is absent.
     */
    private static class Data {

        @Expose
        @SerializedName("actions")
        private final List<Command> commands = new ArrayList<Command>();

    }

}
