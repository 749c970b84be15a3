package app.selfupdate;

/** An image resizer, as ServiceProvider hands one out (case 75). */
public interface FGp {
}
