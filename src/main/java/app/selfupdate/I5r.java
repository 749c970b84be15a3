/*
 * Plain mutable holder: public fields and no constructor, so each field starts null or false. Two
 * slots each of EAS and EAV sit side by side.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I5r {
    public I5x A00;
    public I5s A02;
    public I5w A04;
    public I5v A01;
    public EAS A08;
    public EAS A09;
    public boolean A0B;
    public boolean A0A;
    public I5z A05;
    public I5y A03;
    public EAV A06;
    public EAV A07;
}
