/*
 * Maps one int index to another int, with the mapping left to implementers.
 */
package app.selfupdate;

public interface IndexMapper {

    int mapIndex(int index);
}
