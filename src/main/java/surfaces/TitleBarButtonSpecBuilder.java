package surfaces;

/** The title bar button builder, as the confirmation screens name it. */
public class TitleBarButtonSpecBuilder extends app.selfupdate.TitleBarButtonSpecBuilder {
}
