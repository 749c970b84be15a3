/*
 * An Initializable that also reports an InitDependency through getDependencyId.
 */
package app.selfupdate;

public interface DependentInitializer extends Initializable {
   InitDependency getDependencyId();
}
