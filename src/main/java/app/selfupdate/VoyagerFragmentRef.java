/*
 * Wraps a VoyagerEndpointFragment so VoyagerStateHolder can hold it.
 */
package app.selfupdate;

public final class VoyagerFragmentRef {
    public final VoyagerEndpointFragment fragment;

    public VoyagerFragmentRef(VoyagerEndpointFragment endpointFragment) {
        this.fragment = endpointFragment;
    }
}
