/*
 * One node of a linked chain of screen locations, each pointing up to its parent. Equality,
 * hashing and printing all walk the whole chain to the root. The three-argument constructor leaves
 * extraData null.
 */
package com.facebook.common.callercontext;

import java.util.Map;
import java.util.Objects;

/**
 * Where on screen a request comes from: one named node (tag and name, with optional extra data)
 * and the chain of its parent surfaces.
 */
public class ContextChain {
    public final String tag;
    public final String name;
    public final Map<String, Object> extraData;
    public final ContextChain parent;

    public ContextChain(String tag, String name, Map<String, Object> extraData, ContextChain parent) {
        this.tag = tag;
        this.name = name;
        this.extraData = extraData;
        this.parent = parent;
    }

    public ContextChain(String tag, String name, ContextChain parent) {
        this(tag, name, null, parent);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContextChain)) {
            return false;
        }
        ContextChain other = (ContextChain) o;
        // Two chains are equal only when every node up to the root matches, extra data included;
        // comparing the parents recurses.
        return Objects.equals(this.tag, other.tag) && Objects.equals(this.name, other.name)
                && Objects.equals(this.extraData, other.extraData) && Objects.equals(this.parent, other.parent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.tag, this.name, this.extraData, this.parent);
    }

    /** The chain from the root down, e.g. "p:Feed/obj:Actor". */
    @Override
    public String toString() {
        String node = this.tag + ":" + this.name;
        // The recursion prints the parent first, so the root ends up leftmost; a root node prints
        // just tag:name.
        return this.parent == null ? node : this.parent + "/" + node;
    }
}
