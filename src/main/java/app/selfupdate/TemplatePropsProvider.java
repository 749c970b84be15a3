/*
 * A single-method contract that returns a raw map of props for the template.
 */
package app.selfupdate;

import java.util.Map;

/** The props a screen's initial UI template is filled with. */
public interface TemplatePropsProvider {
    Map getTemplateProps();
}
