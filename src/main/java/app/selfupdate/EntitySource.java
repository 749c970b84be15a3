/*
 * Implementations decide how a name is split; callers get an immutable collection of its words.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableCollection;

/**
 * Breaks an entity's name into the words its phonetic codes are made of.
 */
public interface EntitySource {
    ImmutableCollection tokenize(String name);
}
