/*
 * Built from a Gyg, a Gyi, a GyG and a GyF; the class declares no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyU {
    public GyU(Gyg gyg, Gyi gyi, GyG gyG, GyF gyF) {
    }
}
